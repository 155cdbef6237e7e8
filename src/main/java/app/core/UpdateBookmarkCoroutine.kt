package app.core

/**
 * ブックマーク更新結果をチャネルに送信する非同期処理
 * @property model モデル
 * @property request 結果データ
 */
internal class UpdateBookmarkCoroutine(
    private val model: EventStream,
    private val request: ApiRepository.ResultHolder
) {
    /**
     * コルーチン実装
     */
    suspend fun run() {
        // Suspends while model.channel cannot accept the value.
        model.channel.send(request)
    }
}
