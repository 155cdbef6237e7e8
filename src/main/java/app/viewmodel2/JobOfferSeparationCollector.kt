package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.contracts.ApplicationListResponse
import app.contracts.BaseResponse
import app.joboffer.cache.JobOfferCache
import app.request.BookmarkRequests.BookmarkResponseHolder
import app.text3.SearchParamFormatter
import app.usecase.delegate.BookmarkRequestSender
import helper.ActivityHelper
import bookmark.BookmarkResultHolder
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
	, private val resultLiveData: MutableLiveData<BookmarkResultHolder>
) : FlowCollector<BookmarkResponseHolder> {

	private val context: Context = activity

	override suspend fun emit(value: BookmarkResponseHolder) {
		val result: BookmarkResultHolder
		val response: BaseResponse = value.response
		// 自分が出したリクエストの応答だけを扱う
		if (!viewModel.appliedTimes.remove(response.timestamp)) {
			return
		}

		// Force logout is checked first, so it wins over any other error status.
		if(ActivityHelper.isForceLogout(response)){
			result = BookmarkResultHolder(BookmarkResultStatus.ForceLogout, value, null,null)

		}
		else if (!ActivityHelper.isSuccess(response) || value.response.applyCompleteFlg != "1") {
			result = BookmarkResultHolder(BookmarkResultStatus.OtherError, value, null,null)
		}
		else {
			val applicationList: ApplicationListResponse = value.response

			// Stays null unless a matching separated offer is found below.
			var cacheKey: String? = null
			BookmarkRequestSender(context).also { sender ->
				sender.loadKey()?.apply {
					sender.cache().save(this, value)
				}
			}
			// The numbers are comma-separated; only the first one is evicted from JobOfferCache.
			val jobNumbers = value.request.jobofferManagementNos.split(",")
			jobNumbers.firstOrNull()?.let { JobOfferCache.instance.remove(it) }

			// メッセージ作成
			val targetNum = jobNumbers.size
            // Null lists count as 0. Example: 3 targets with 1 expired and 1 applied leaves 1, so
            // a message is built; 2 removed out of 2 gives none.
            val removeNum = (applicationList.expiredList?.size ?: 0) + (applicationList.appliedList?.size ?: 0)
			val message   = if (targetNum - removeNum > 0) {
				val jobOffer = viewModel.appliedJobOffers.firstOrNull { jobOffer ->
					jobNumbers.contains(jobOffer.jobofferManagementNo)
				}
				if (jobOffer != null) {
					cacheKey = SearchParamFormatter.formatCacheKey(jobOffer, context)
					// The matched offer is removed so a later response cannot match it again.
					SearchParamFormatter.formatMessage(jobOffer, context)
						.also { viewModel.appliedJobOffers.remove(jobOffer) }
				}
				else null
			}
			else null

			result = BookmarkResultHolder(BookmarkResultStatus.Success, value, cacheKey,message)
		}
		resultLiveData.k(result)
	}
}
