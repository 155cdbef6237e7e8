/*
 * Carries the count, tab and mode; the getters only rename them, and isOnSecondTab is true only
 * for tabPosition 1.
 */
package galsanex

/**
 * 一覧の選択 (削除) モードが変わったことを知らせるイベント.
 */
class SelectModeChangedEvent(
    val selectCount: Int,
    val tabPosition: Int,
    val requestCode: String,
    val selectMode: Boolean
) {
    val isSelectMode: Boolean get() = selectMode
    val selectedCount: Int get() = selectCount
    val isOnSecondTab: Boolean get() = tabPosition == 1
}
