/*
 * delay starts at 0 and fragmentId at null until the sender sets them.
 */
package event

/**
 * 詳細の取得を始めたときに流れる. delay (ms) 後に進行表示を出す. fragmentId は取得元の画面.
 */
class LoadingIndicatorEvent {
    var delay: Int = 0
    var fragmentId: String? = null
}
