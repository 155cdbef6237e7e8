/*
 * Turns a successful keep (folder move) into a follow-up feedback dialog. emitBookmarkFeedback
 * runs on the view model, filters the keep response and pushes a BookmarkResult into resultFlow.
 * collect runs from the fragment and reads that flow. It drops results that arrive while the
 * fragment is neither started nor resumed. It then opens a reason dialog or a rating dialog,
 * chosen by the experiment group, and the ORIGINAL and OTHER groups get no dialog.
 */
package galsanex

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.repository.BookmarkFeedbackRepository
import app.viewmodel2.GalsaNexViewModel
import bookmark.BookmarkFeedbackData
import bookmark.JobOfferEvent
import bookmark.JobOfferType
import helper.ActivityHelper
import experiment.ExperimentConfig
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialog
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig

internal class GalsaNexReceptionCollector(
    private val fragment: GalsaNexFragment,
) {
    /**
     * Must run in a coroutine. A result that is dropped is not replayed later: the lambda returns
     * for that value and collection waits for the next one.
     */
    suspend fun collect() {
        fragment.viewModel.resultFlow.collect { result ->
            // Results are only handled while the fragment is started or resumed.
            val galsaNexResult = if (fragment.lifecycle.currentState == Lifecycle.State.STARTED || fragment.lifecycle.currentState == Lifecycle.State.RESUMED) result else null
            // This is null when the fragment is below STARTED or the result has no feedback data,
            // and in both cases the value is skipped.
            val feedback = galsaNexResult?.feedbackData ?: return@collect
            // Both transition sources are copied from the hosting activity's intent into the
            // dialog arguments. Each is null if the fragment has no activity or the extra is
            // absent.
            val isBookmarkDetailTransition = fragment.activity?.intent?.getStringExtra("ARG_KEY_TRANSITION_SOURCE_JOBOFFER")
            val isBookmarkDetailTransition2 = fragment.activity?.intent?.getStringExtra("ARG_KEY_TRANSITION_SOURCE_DISPLAY")
            val b = fragment.parentFragmentManager
            // A config value other than the four known strings, an unset one included, maps to
            // OTHER. Like ORIGINAL, OTHER matches no branch below. For example,
            // "080_BOOKMARK_FB_D_DEGREE" gives DEGREE and the rating dialog.
            val bookmarkFeedbackVariant = when (ExperimentConfig.getString("080_BOOKMARK_FB")) {
                "080_BOOKMARK_FB_A_ORIGINAL" -> AbTestConfig.BookmarkFeedbackVariant.ORIGINAL

                "080_BOOKMARK_FB_B_REASON" -> AbTestConfig.BookmarkFeedbackVariant.REASON

                "080_BOOKMARK_FB_C_REASON_F" -> AbTestConfig.BookmarkFeedbackVariant.REASON_F

                "080_BOOKMARK_FB_D_DEGREE" -> AbTestConfig.BookmarkFeedbackVariant.DEGREE
                else -> AbTestConfig.BookmarkFeedbackVariant.OTHER
            }
            when {
                // Both reason groups share one dialog. This bundle and the DEGREE bundle use the
                // same keys, so a key changed here must change there and in the dialog that reads
                // it.
                bookmarkFeedbackVariant == AbTestConfig.BookmarkFeedbackVariant.REASON || bookmarkFeedbackVariant == AbTestConfig.BookmarkFeedbackVariant.REASON_F -> {
                    val jobOfferData = feedback.getJobOfferData()
                    val folderName = feedback.getFolderName()
                    val jobOfferType = feedback.jobOfferType
                    val arguments = Bundle()
                    arguments.putSerializable("KEY_FOLDER_MOVE_RESPONSE", jobOfferData)
                    arguments.putSerializable("KEY_JOBOFFER_TYPE", jobOfferType)
                    arguments.putString("KEY_DEFAULT_ERROR_MESSAGE", folderName)
                    arguments.putString("ARG_KEY_TRANSITION_SOURCE_JOBOFFER", isBookmarkDetailTransition)
                    arguments.putString("ARG_KEY_TRANSITION_SOURCE_DISPLAY", isBookmarkDetailTransition2)
                    val basePopup = BookmarkFeedbackReasonDialog()
                    basePopup.setArguments(arguments)
                    // The dialog is shown on the parent fragment manager with no tag.
                    basePopup.show(b, null)
                }

                bookmarkFeedbackVariant == AbTestConfig.BookmarkFeedbackVariant.DEGREE -> {
                    val jobOfferData2 = feedback.getJobOfferData()
                    val folderName2 = feedback.getFolderName()
                    val jobOfferType2 = feedback.jobOfferType
                    val arguments2 = Bundle()
                    arguments2.putSerializable("KEY_FOLDER_MOVE_RESPONSE", jobOfferData2)
                    arguments2.putSerializable("KEY_JOBOFFER_TYPE", jobOfferType2)
                    arguments2.putString("KEY_DEFAULT_ERROR_MESSAGE", folderName2)
                    arguments2.putString("ARG_KEY_TRANSITION_SOURCE_JOBOFFER", isBookmarkDetailTransition)
                    arguments2.putString("ARG_KEY_TRANSITION_SOURCE_DISPLAY", isBookmarkDetailTransition2)
                    // Same arguments as the reason branch; only the dialog class differs.
                    val basePopup2 = BookmarkFeedbackRatingDialog()
                    basePopup2.setArguments(arguments2)
                    basePopup2.show(b, null)
                }
            }
        }
    }
}

/**
 * キープ (フォルダ移動) の結果を詳細の resultFlow に流す (GalsaNexReceptionCollector が受ける)。キープに成功し、
 * AB テストのグループがこの求人にまだフィードバックを求めるとき (BookmarkFeedbackRepository) だけ流す。
 */
internal suspend fun GalsaNexViewModel.emitBookmarkFeedback(event: JobOfferEvent, jobOfferType: JobOfferType) {
    val data = BookmarkFeedbackData(event, jobOfferType)
    val response = data.getJobOfferData()
    // A response without a management number emits nothing, because the repository check is keyed
    // by that id.
    val jobOfferId = response.jobofferManagementNo ?: return
    // Only a successful move whose folder type code is the string "1" can ask for feedback. A
    // failed response or any other code returns early.
    if (!ActivityHelper.isSuccess(response) || "1" != response.folderTypeCode) return
    // A new repository is built from the application on every call, and it decides whether this
    // job offer still gets feedback.
    if (BookmarkFeedbackRepository(getApplication()).isShowBookmarkFeedback(jobOfferId)) {
        resultFlow.emit(GalsaNexViewModel.BookmarkResult(data))
    }
}
