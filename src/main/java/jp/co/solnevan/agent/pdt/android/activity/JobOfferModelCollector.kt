/*
 * Subscribes the activity to the view model's subscription results, attaching a new
 * JobOfferSeparationStateHandler observer, bound to the activity's lifecycle, to each LiveData
 * handed over.
 */
package jp.co.solnevan.agent.pdt.android.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import bookmark.SubscriptionResult
import jp.co.solnevan.agent.pdt.android.viewModel.observeLiveData

suspend fun JobOfferModelCollector(activity: JobOfferSeparationActivity) {
    val model = activity.getViewModel()
    model.observeLiveData(activity) { ld: LiveData<SubscriptionResult> ->
        val handler = JobOfferSeparationStateHandler(
            activity
        )
        val observerWrapper = Observer(handler)
        ld.observe(activity, observerWrapper)
    }
}
