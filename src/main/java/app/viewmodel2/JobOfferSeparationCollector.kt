/*
 * Collects subscription responses from a flow and writes a SubscriptionResult for each handled one
 * to resultLiveData. Only responses whose timestamp the view model recorded in appliedTimes are
 * handled, and each timestamp is consumed once. A successful response updates browsing history
 * when a portal token exists and evicts the cached job offer. It may also build a message and
 * cache key from a matching applied job offer, which is then removed from the view model's list.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.JobOfferSubscriptionModel.SubscriptionRequest
import app.contracts.ApplicationListResponse
import app.contracts.BaseResponse
import app.joboffer.cache.JobOfferCache
import app.text3.SearchParamFormatter
import app.usecase.delegate.BookmarkRequestSender
import helper.ActivityHelper
import bookmark.SubscriptionResult
import bookmark.BookmarkResultStatus
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import jp.co.solnevan.agent.pdt.android.viewModel.JobOfferSeparationViewModel
import kotlinx.coroutines.flow.FlowCollector

// ════════════════════════════════════════════════════════════════
// 求人票切り離しの応答を処理する
// ════════════════════════════════════════════════════════════════
class JobOfferSeparationCollector(
	private val viewModel: JobOfferSeparationViewModel
	, activity: JobOfferSeparationActivity
	, private val resultLiveData: MutableLiveData<SubscriptionResult>
) : FlowCollector<SubscriptionRequest> {

	private val context: Context = activity

	override suspend fun emit(value: SubscriptionRequest) {
		val result: SubscriptionResult
		val response: BaseResponse = value.responseDto
		// 自分が出したリクエストの応答だけを扱う
		if (!viewModel.appliedTimes.remove(response.timestamp)) {
			return
		}

		if(ActivityHelper.isForceLogout(response)){
			result = SubscriptionResult(BookmarkResultStatus.ForceLogout, value, null,null)

		}
		else if (!ActivityHelper.isSuccess(response) || value.responseDto.applyCompleteFlg != "1") {
			result = SubscriptionResult(BookmarkResultStatus.OtherError, value, null,null)
		}
		else {
			val applicationList: ApplicationListResponse = value.responseDto

			var cacheKey: String? = null
			BookmarkRequestSender(context).also { sender ->
				sender.portalToken()?.apply {
					sender.browsingHistoryRepository().applyUpdateEvent(this, value)
				}
			}
			// secondCode holds comma-separated job numbers. A null value becomes an empty string,
			// which splits to one empty element, so targetNum is always at least 1.
			val jobNumbers = value.requestDto.secondCode.orEmpty().split(",")
			// Only the first job number is evicted from the cache.
			jobNumbers.firstOrNull()?.let { JobOfferCache.instance.removeByNumbers(it) }

			// メッセージ作成
			val targetNum = jobNumbers.size
            val removeNum = (applicationList.expiredList?.size ?: 0) + (applicationList.appliedList?.size ?: 0)
			// For example, three numbers with one expired and one applied give 3 − 2 = 1, which is
			// greater than 0, so a message is built. If every number was removed, the message and
			// cacheKey stay null.
			val message   = if (targetNum - removeNum > 0) {
				val jobOffer = viewModel.appliedJobOffers.firstOrNull { jobOffer ->
					jobNumbers.contains(jobOffer.jobofferManagementNo)
				}
				if (jobOffer != null) {
					cacheKey = SearchParamFormatter.savedBadgeTags(jobOffer, context)
					SearchParamFormatter.savedFeatureTags(jobOffer, context)
						.also { viewModel.appliedJobOffers.remove(jobOffer) }
				}
				else null
			}
			else null

			result = SubscriptionResult(BookmarkResultStatus.Success, value, cacheKey,message)
		}
		// Assigning value directly, unlike postValue, must happen on the main thread.
		resultLiveData.value = result
	}
}
