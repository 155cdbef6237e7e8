/*
 * Loads similar-job search conditions for a job offer, but only when the view model's arguments
 * enable it. The fetch runs through the nested class with async and is awaited at once. A
 * force-logout response posts a ForceLogoutEvent on EventBus, an unsuccessful response is dropped,
 * and a successful one is posted to the view model's LiveData.
 */
package app.viewmodel2

import app.contracts.SearchConditionsResponse
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

// ════════════════════════════════════════════════════════════════
// 類似求人の検索条件を取得する
//
//	表示指定がある場合だけ取得する
// ════════════════════════════════════════════════════════════════
class SimilarJobOfferSearchLoader(
	private val scope: CoroutineScope
	, private val viewModel: GalsaNexViewModel
	, private val searchCondition: GalsaNex
) {
	suspend operator fun invoke() {
		// arguments must be non-null here, or the !! throws.
		val detail = viewModel.arguments!!
		// A missing key defaults to false, so nothing is fetched unless the flag is set.
		val displayFlg = detail.getBoolean(
			"ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false
		)

		if (!displayFlg) return

		val deferred = scope.async {
			SimilarJobOfferResponseFetch(viewModel,searchCondition)()
		}

		val response = deferred.await()
		// Force logout is checked first and ends the method before the success check.
		if (ActivityHelper.isForceLogout(response)) {
			EventBus.getDefault()
				.post(GalsaNexViewModel.ForceLogoutEvent(response))
			return
		}

		if (!ActivityHelper.isSuccess(response)) return

		// The property's value is itself the LiveData that receives postValue, which can be called
		// from any thread.
		with(viewModel.similarJobOfferSearchConditionLiveData.value) {
			postValue(response)
		}
	}

	class SimilarJobOfferResponseFetch(
		private val viewModel: GalsaNexViewModel
		, private val searchCondition: GalsaNex
	) {
		/**
		 * Asks the repository for conditions keyed by the offer's management number and contract
		 * generation number.
		 */
		suspend operator fun invoke() : SearchConditionsResponse{
			val facade = viewModel.galsaNexRepository()
			return facade.fetchSimilarSearchConditions(
				searchCondition.jobofferManagementNo
				, searchCondition.contractGenerationNo
			)
		}
	}
}
