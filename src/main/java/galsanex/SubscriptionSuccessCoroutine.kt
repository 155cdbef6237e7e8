/*
 * Shows the subscription result dialog for a GalsaNex fragment, then hands the calling coroutine
 * scope to CoroutineReleaser. The body runs inside repeatOnLifecycle(STARTED), so it runs when the
 * fragment reaches STARTED and is cancelled when the fragment drops below that state. The dialog
 * is built from the request and response DTOs, the job offer stored in the fragment arguments, and
 * transition extras read from the activity intent. The release call runs only after show() returns
 * without throwing.
 */
package galsanex

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.core.JobOfferSubscriptionModel
import app.coroutines.CoroutineReleaser
import helpers.ContentStripper
import app.text3.SearchParamFormatter
import app.text3.SubscriptionMessages
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexActivity
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.subscriptionSuccessCoroutine(
    fragment: GalsaNexFragment,
    result: JobOfferSubscriptionModel.SubscriptionRequest,
    screenName: String?
) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed and restarts the block each time
    // STARTED is reached again.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val subscriptionResponseDto = result.responseDto
        val subscriptionRequestDto = result.requestDto

        val args = fragment.requireArguments()
        // The arguments must hold a GalsaNex under this key. A missing value makes the
        // cast throw.
        val jobOffer = args.getSerializable("JobofferResponseDto") as GalsaNex
        // This is true when the host is either GalsaNexActivity or GalsaNexListActivity, and the
        // formatter receives that flag.
        val isComingFromDetail = fragment.activity is GalsaNexActivity ||
            fragment.activity is GalsaNexListActivity
        val searchParams = SearchParamFormatter.fromSearchFilter(
            jobOffer,
            fragment.context,
            isComingFromDetail
        )

        // A null activity or intent leaves both transition extras null, and they reach the builder
        // as null.
        val intent = fragment.activity?.intent
        val transitionSource = intent?.getStringExtra("ARG_KEY_TRANSITION_SOURCE_JOBOFFER")
        val transitionDisplay = intent?.getStringExtra("ARG_KEY_TRANSITION_SOURCE_DISPLAY")

        SubscriptionDialogFragment.Builder(fragment).apply {
            // Each SubscriptionMessages call here passes null as its first argument, together with
            // the response DTO.
            type = SubscriptionMessages.resolveDialogType(null, subscriptionResponseDto)
            dismissType = SubscriptionMessages.resolveStatusCode(null, subscriptionResponseDto)
            title = SubscriptionMessages.getDialogTitle(fragment.activity, null, subscriptionResponseDto).orEmpty()
            message = SubscriptionMessages.getSubscriptionMessage(fragment.activity, null, subscriptionResponseDto).orEmpty()
            // The request code is derived from the same dialog type as the type field, converted
            // by ContentStripper.toOrdinal.
            requestCode = ContentStripper.toOrdinal(SubscriptionMessages.resolveDialogType(null, subscriptionResponseDto))
            // The count is the number of comma-separated management numbers, so "A,B,C" gives 3;
            // an empty string still gives 1, because split returns one empty element.
            count = subscriptionRequestDto.jobofferManagementNos.split(",").size
            arrangedList = SubscriptionMessages.collectFirstPairs(subscriptionResponseDto)
            closedList = SubscriptionMessages.collectSecondPairs(subscriptionResponseDto)
            positiveLabel = SubscriptionMessages.getOkMessage(fragment.activity, null, subscriptionResponseDto)
            negativeLabel = SubscriptionMessages.getCancelMessage(fragment.activity, null, subscriptionResponseDto)
            labels = searchParams
            tags = SearchParamFormatter.fromJobOfferFilter(fragment.context, jobOffer)
            // The DTOs and the current tab index travel in a Bundle; a missing tab key reads as 0
            // from getInt.
            applyParams(
                Bundle().apply {
                    putSerializable("subscriptionResponseDto", subscriptionResponseDto)
                    putSerializable("subscriptionRequestDto", subscriptionRequestDto)
                    putInt(
                        "ARG_KEY_CURRENT_TAB_LAYOUT",
                        fragment.requireArguments().getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT")
                    )
                }
            )
            // This is null when the view model has no detail state.
            folderName = fragment.viewModel.detailState?.tab
            transitionSourceJobOffer = transitionSource
            transitionSourceDisplay = transitionDisplay
            pageName = screenName
            // The dialog cannot be cancelled and is shown under a fixed tag.
            cancelable = false
            tag = "DISP_DIALOG_TYPE_APPLY_COMP"
            show()
        }

        CoroutineReleaser.release(this@subscriptionSuccessCoroutine)
    }
}
