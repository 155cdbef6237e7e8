/*
 * Shows a non-cancelable dialog listing the given subscription job offers once the detail fragment
 * is at least STARTED. It reads the response object and the similar-job flag from the fragment
 * arguments and picks a page name from the view model and those flags. It takes the
 * transition-source extras from the host activity's intent and the recommend type from the view
 * model state. All of these go, with the list, into the dialog's argument bundle, and the dialog
 * is shown on the fragment's child fragment manager.
 */
package galsanex

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import bookmark.SubscriptionJobOfferData
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionJobofferListDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import java.io.Serializable

/**
 * 求人詳細画面
 * 応募求人一覧ダイアログを表示する
 */
class SubscriptionDialogCoroutine(
    private val fragment: GalsaNexFragment,
    private val subscriptionJobOfferList: List<SubscriptionJobOfferData>,
) {

    suspend fun run() {
        // withStateAtLeast waits until STARTED, then runs this non-suspending block at once, so
        // the dialog is shown while that state holds.
        fragment.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            // requireArguments throws when the fragment has no arguments, and the cast throws if
            // the entry is absent or of another type.
            val responseDto = fragment.requireArguments().getSerializable("JobofferResponseDto") as GalsaNex
            val jobSearchDetail = responseDto.isJobSearchDetail
            val jobRecommendDetail = responseDto.isJobRecommendDetail
            val isComeFromSimilarJob = fragment.requireArguments().getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false)

            // Branches are tried top to bottom, and the first match wins. A recommend-detail view
            // model beats every flag, and a search detail reached from a similar job gets the
            // similar name only because that case comes before the plain jobSearchDetail branch.
            val pageName = when {
                fragment.viewModel.isRecommendDetail() -> {
                    "JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL"
                }
                jobRecommendDetail -> {
                   "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL"

                }
                isComeFromSimilarJob && jobSearchDetail -> {
                   "SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL"

                }
                fragment.viewModel.isHistoryJoboffer  -> {
                    "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL"

                }
                jobSearchDetail -> {
                    "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL"

                }
                else -> {
                    "JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL"
                }
            }
            // Each extra is null when the fragment has no activity or the intent lacks that key,
            // and putString then stores null.
            val transitionSrcJoboffer =
                fragment.activity?.intent?.getStringExtra("ARG_KEY_TRANSITION_SOURCE_JOBOFFER")
            val transitionSrcDisplay = fragment.activity?.intent?.getStringExtra("ARG_KEY_TRANSITION_SOURCE_DISPLAY")
            // This is the child manager, so the dialog is owned by this fragment.
            val parentFragmentManager = fragment.childFragmentManager
            // 申込み完了後に表示されるダイアログのレコメンド種別を取得
            val recommendType = fragment.viewModel.state?.recommendType

            val dialog = SubscriptionJobofferListDialogFragment()
            dialog.isCancelable = false
            val bundle = Bundle()
            // This cast throws at runtime unless the list's concrete class is Serializable.
            bundle.putSerializable("ARG_SUBSCRIPTION_JOBOFFER_LIST", subscriptionJobOfferList as Serializable)
            bundle.putString("ARG_SITECATALYST_PAGENAME_KEY", pageName)
            bundle.putString("ARG_SITECATALYST_RECOMMEND_TYPE_KEY", recommendType)
            bundle.putString("ARG_KEY_TRANSITION_SOURCE_JOBOFFER", transitionSrcJoboffer)
            bundle.putString("ARG_KEY_TRANSITION_SOURCE_DISPLAY", transitionSrcDisplay)
            dialog.arguments = bundle
            dialog.show(parentFragmentManager,"DISP_DIALOG_TYPE_APPLY_COMP")
        }
    }
}
