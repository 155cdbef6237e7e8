/*
 * Handles a question link click in the applied list. It builds analytics parameters from the item:
 * its management number, a search-condition label, a tag pattern and, when found, its list
 * position. It tracks the click event with them. Then it emits a ClickQuestionLinkEvent with an
 * empty Bundle on actionEvents. The top-level function constructs and invokes the class in one
 * suspend call.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.putIntPair
import app.text3.SearchParamFormatter
import app.contracts.JobofferListResponse as JobOfferResponseDto

/**
 * 質問リンククリック時の処理
 */
internal class OnClickQuestionLinkCoroutine(
  private val itemDto: JobOfferResponseDto.JobofferItem,
  private val viewModel: JobOfferAppliedListViewModel,
) {
  suspend operator fun invoke() {
    val jobOfferId = itemDto.jobofferManagementNo

    val querySearchLabel1 = SearchParamFormatter.fromSearchConditions(itemDto, viewModel.context, true)
    val querySearchLabel2: String = SearchParamFormatter.getJobOfferTagPattern(itemDto, viewModel.context)

    // The same jobOfferId goes under both &&c11 and &&v11, and querySearchLabel1 under both &&c30
    // and &&v81.
    viewModel.analyticsTracker.track(AnalyticsEvent.JOBOFFER_APPLIED_POST_P_LABEL_CLICK, HashMap<String, Any?>().apply {
      put("&&c11", jobOfferId)
      put("&&v11", jobOfferId)

      put("&&c30", querySearchLabel1)
      put("&&c31", querySearchLabel2)

      put("&&v81", querySearchLabel1)

      // A null management number is looked up as an empty string; a negative index adds no
      // position entries.
      val position = viewModel.indexOfJobOffer(jobOfferId ?: "")
      if (position >= 0) {
        putIntPair(position, this, "&&c64", position, "&&v80")
      }
    })

    // リンククリックを通知
    viewModel.actionEvents.emit(
      JobOfferAppliedListViewModel.ClickQuestionLinkEvent(JobOfferAppliedListViewModel.Action.CLICK_QUESTION_LINK, Bundle())
    )
  }
}

/** [OnClickQuestionLinkCoroutine] の関数の形 (JobOfferAppliedDtoHandler が呼ぶ) */
internal suspend fun onClickQuestionLinkCoroutine(
  itemDto: JobOfferResponseDto.JobofferItem,
  viewModel: JobOfferAppliedListViewModel,
) = OnClickQuestionLinkCoroutine(itemDto, viewModel)()
