/*
 * Only sets hasLoaded to true. Page numbers are left untouched, and calling it again changes
 * nothing.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

/**
 * 応募済み一覧の追加読み込みの後処理。成功でも失敗でも呼ばれ、一覧を読み込み済みにする
 * （失敗時のページの戻しはビューモデルが済ませている）。
 */
internal class AdditionalLoadErrorAction(
    private val viewModel: JobOfferAppliedListViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.hasLoaded = true
    }
}
