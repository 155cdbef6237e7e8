/*
 * Passes the result of a job offer subscription request on to a GalsaNexFragment. Each handler
 * launches a coroutine in the fragment's lifecycleScope and does its work inside
 * repeatOnLifecycle(STARTED), so fragment and dialog calls run only while the view is started. The
 * success handler sends the search condition to the view model's job search request, with a
 * SearchResultCallback for the result. The error and 403 handlers first dismiss the progress
 * dialog and start the apply flow, then report. Each handler's last step hands its launched
 * coroutine to CoroutineReleaser.
 */
package galsanex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.contracts.SearchConditionsResponse
import app.core.JobOfferSubscriptionModel
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import kotlinx.coroutines.launch
import app.coroutines.CoroutineReleaser
import viewmodel.JobOfferDetailViewModel

/**
 * 求人詳細画面にて類似求人の検索条件取得の結果を受け取るリスナー。
 *
 * 成功の場合は検索条件で検索を依頼し、403及びErrorの場合はプログレスダイアログを閉じて結果を反映します。
 *
 * @param subscriptionEvent 購読イベントの情報
 */
class JobOfferSubscriptionListener(
    private val fragment: GalsaNexFragment,
    private val subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest
) : JobOfferDetailViewModel.SubscriptionCallback {

    override fun onErrorProcess(subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest) {
        fragment.lifecycleScope.launch {
            // The block starts once the lifecycle reaches STARTED, is cancelled if the lifecycle
            // drops below it, and runs again on the next return to STARTED.
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.mProgressDialog.dismissAfterStart()
                fragment.startApplyFlow()
                // Uses the event given to this call, not the one held since construction.
                fragment.onApplyResult(subscriptionEvent)
                CoroutineReleaser.release(this@launch)
            }
        }
    }

    override fun onSuccessProcess(
        subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest,
        searchCondition: SearchConditionsResponse
    ) {
        fragment.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 検索には生成時に受け取ったイベントを使う
                fragment.viewModel.jobSearchListRequest(
                    this@JobOfferSubscriptionListener.subscriptionEvent,
                    searchCondition,
                    SearchResultCallback(fragment)
                )
                CoroutineReleaser.release(this@launch)
            }
        }
    }

    override fun onError403Process(
        subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest,
        searchCondition: SearchConditionsResponse
    ) {
        fragment.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.mProgressDialog.dismissAfterStart()
                fragment.startApplyFlow()
                // The completion report comes before the token-expired dialog, which gets the
                // search condition from this callback.
                fragment.reportApplyCompletion(subscriptionEvent)
                fragment.showAccessTokenExpiredDialog(searchCondition)
                CoroutineReleaser.release(this@launch)
            }
        }
    }
}
