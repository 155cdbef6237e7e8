/*
 * Consumes the one-shot event from the map dialog view model as a BaseResponse and, when that is
 * not null, shows the result and finishes the activity.
 */
package app.reception

import app.contracts.BaseResponse
import helper.ActivityHelper
import app.viewmodel2.JobofferLocationMapDialogViewModel
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity

class JobOfferMapResultHandler(val activity: JobOfferLocationMapActivity) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        val event = p0 as JobofferLocationMapDialogViewModel.ConsumableEvent<*>
        val state = event.consume() as BaseResponse?
        if (state != null) {
            ActivityHelper.showResultAndFinish(activity, activity.supportFragmentManager, state)
        }
    }
}
