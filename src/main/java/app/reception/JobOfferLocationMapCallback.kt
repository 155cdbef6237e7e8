/*
 * Handles a location-map dialog event by showing the apply-confirm dialog for the loaded job
 * offer, but only when the event's consume() yields a non-null value.
 */
package app.reception

import app.viewmodel2.JobofferLocationMapDialogViewModel
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity

class JobOfferLocationMapCallback(private val activity: JobOfferLocationMapActivity) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        event as JobofferLocationMapDialogViewModel.ConsumableEvent<*>
        if (event.consume() != null) {
            // Shows nothing if no job offer response has loaded yet.
            activity.showApplyConfirmDialog(activity.getViewModel().jobOfferResponse.value ?: return)
        }
    }
}
