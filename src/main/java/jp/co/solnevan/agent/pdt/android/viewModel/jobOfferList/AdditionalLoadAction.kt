/*
 * Runs before the next page loads. For example, with currentPage 2, startPage becomes 2 and
 * currentPage becomes 3.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

/**
 * 応募済み一覧の追加読み込みの前処理。今のページを戻り先に残し、次のページを読むようにする。
 */
internal class AdditionalLoadAction(
    private val viewModel: JobOfferAppliedListViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.startPage = viewModel.currentPage
        viewModel.currentPage += 1
    }
}
