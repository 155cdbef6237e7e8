/*
 * Throwable callback that discards every error it is given.
 */
package app.presenter

object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // 何もしない（エラー時の処理なし）
    }
}
