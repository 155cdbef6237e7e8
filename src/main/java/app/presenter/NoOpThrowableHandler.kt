/*
 * Throwable callback that ignores every error passed to it.
 */
package app.presenter

object NoOpThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // 何もしない（エラー処理なし）
    }
}
