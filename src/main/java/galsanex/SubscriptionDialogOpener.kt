/*
 * Shows a non-cancelable subscription result dialog for a GalsaNex job offer each time the
 * fragment reaches STARTED. The outer class only wraps the lifecycle loop; the inner shower reads
 * the offer from the fragment arguments, derives filter labels, tags and the tab folder from the
 * view model, fills a SubscriptionDialogFragment builder from the request's response DTO, shows it
 * and then passes the coroutine scope to CoroutineReleaser. The same arguments bundle supplies
 * both the offer and the tab index, so the fragment must be created with them.
 */
package galsanex

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.core.JobOfferSubscriptionModel.SubscriptionRequest
import app.dto.SessionData
import helpers.ContentStripper
import app.text3.SearchParamFormatter
import app.text3.SubscriptionMessages
import app.coroutines.CoroutineReleaser
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexActivity
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import kotlinx.coroutines.CoroutineScope

class SubscriptionDialogOpener(
    private val scope: CoroutineScope,
    private val fragment: GalsaNexFragment,
    private val subscription: SubscriptionRequest,
    private val tag: String,
) {

    suspend fun run() {
        // Because the shower's run does not suspend, the block finishes right after showing the
        // dialog, so the dialog is built and shown again on every later return to STARTED while
        // this call stays suspended.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val shower = SubscriptionDialogShower(
                tag,
                fragment,
                subscription,
                scope,
            )
            shower.run()
        }
    }

    class SubscriptionDialogShower(
        private val tag: String,
        private val fragment: GalsaNexFragment,
        private val subscription: SubscriptionRequest,
        private val scope: CoroutineScope,
    ) {

        fun run() {
            val responseDto = subscription.responseDto
            // requireArguments throws IllegalStateException when the fragment has no arguments,
            // and the cast throws if the stored value is not a GalsaNex.
            val jobOffer = fragment.requireArguments()
                .getSerializable("JobofferResponseDto") as GalsaNex
            // True only for the two GalsaNex activity hosts; any other host, or no activity at
            // all, gives false.
            val inDetailActivity =
                fragment.getActivity() is GalsaNexActivity
                        || fragment.getActivity() is GalsaNexListActivity

            val fromFilter = SearchParamFormatter.fromFilterOrNull(
                fragment.getViewModel().getSearchKeyword(),
                jobOffer,
                fragment.getContext(),
                inDetailActivity,
            )
            val fromListOrFilter = SearchParamFormatter.fromListOrFilter(
                fragment.getViewModel().getSearchKeyword(),
                fragment.getViewModel().getSelectedItems(),
                jobOffer,
                fragment.getContext(),
            )
            // A missing tab key yields -1 here, which later goes to getTabFor; the params bundle
            // reads the same key without a default, so a missing key puts 0 there instead.
            val tabIndex = fragment.requireArguments().getInt(
                "ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT",
                -1,
            )

            // Both extras are null when the fragment is detached or the intent lacks them, and the
            // builder receives them unchanged.
            val jobofferDate = fragment.getActivity()?.intent?.getStringExtra("ARG_KEY_TRANSITION_SOURCE_JOBOFFER")
            val searchNameDispName = fragment.getActivity()?.intent?.getStringExtra("ARG_KEY_TRANSITION_SOURCE_DISPLAY")

            activity@ run {
                val builder = SubscriptionDialogFragment.Builder(fragment)
                builder.type = SubscriptionMessages.resolveDialogType(null as SessionData?, responseDto)
                builder.dismissType = SubscriptionMessages.resolveStatusCode(null as SessionData?, responseDto)
                builder.title = SubscriptionMessages.getDialogTitle(
                    fragment.getActivity(),
                    null as SessionData?,
                    responseDto,
                )
                // The double bang throws NullPointerException if the message lookup returns null,
                // so the dialog is never shown without a message.
                builder.message = SubscriptionMessages.getSubscriptionMessage(
                    fragment.getActivity(),
                    null as SessionData?,
                    responseDto,
                )!!
                builder.requestCode = ContentStripper.toOrdinal(
                    SubscriptionMessages.resolveDialogType(null as SessionData?, responseDto),
                )
                builder.positiveLabel = SubscriptionMessages.getOkMessage(
                    fragment.getActivity(),
                    null as SessionData?,
                    responseDto,
                )
                builder.negativeLabel = SubscriptionMessages.getCancelMessage(
                    fragment.getActivity(),
                    null as SessionData?,
                    responseDto,
                )
                builder.labels = fromFilter
                builder.tags = fromListOrFilter
                // The dialog receives both DTOs and the tab index through this bundle via
                // applyParams.
                val params = Bundle().apply {
                    putSerializable(
                        "subscriptionResponseDto",
                        responseDto,
                    )
                    putSerializable(
                        "subscriptionRequestDto",
                        subscription.requestDto,
                    )
                    putInt(
                        "ARG_KEY_CURRENT_TAB_LAYOUT",
                        fragment.requireArguments().getInt(
                            "ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT",
                        ),
                    )
                }
                builder.applyParams(params)
                builder.recommendType = fragment.getViewModel().getState()?.getKey()
                builder.transitionSourceJobOffer = jobofferDate
                builder.transitionSourceDisplay = searchNameDispName
                // Inside run, this refers to the shower, so the page name is the tag given to the
                // opener.
                builder.pageName = this.tag
                builder.cancelable = false
                builder.folderName = fragment.getViewModel().getTabFor(tabIndex)
                builder.tag = "DISP_DIALOG_TYPE_APPLY_COMP"
                builder.show()
                // The scope is handed over only after show returns; if any step above throws, this
                // line is not reached.
                CoroutineReleaser.release(this.scope)
                return@run
            }
        }
    }
}
