/*
 * Builds and shows a NonAppliedResultDialogFragment from an ApplyNotEvent, then passes the scope
 * to CoroutineReleaser. Applied results come from the response's result, and failures come from
 * its prefList plus the applyNotItems.
 */
package galsanex

import app.core.JobOfferNonAppliedModel.ApplyNotEvent
import app.coroutines.CoroutineReleaser
import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import kotlinx.coroutines.CoroutineScope

class ShowNonAppliedDialogCoroutine(
    private val fragment: GalsaNexFragment,
    private val fragmentId: String,
    private val applyParams: ApplyNotEvent,
    private val scope: CoroutineScope
) {

    operator fun invoke() {
        val builder = NonAppliedResultDialogFragment.Builder(fragment).apply {
            requestCode = 258
            val jobOfferIdList = fragmentId
            // The fragmentId string is what the builder receives as jobofferList.
            jobofferList = jobOfferIdList

            setAppliedResults(applyParams.response.result)
            // Failure rows combine two sources: the prefList carried in the response and the
            // applyNotItems held on the event itself.
            setFailureResults(applyParams.response.prefList, applyParams.applyNotItems)
            isJobofferList = false
            catalystPageName = null
            catalystFolderType = null
            catalystIsMatching = false
        }
        builder.apply {
            tag = "NonAppliedResultDialogFragment"
            isMultiNonApply = false
        }.show()
        // This runs right after show returns, not after the dialog is dismissed.
        CoroutineReleaser.release(scope)
    }
}
