/*
 * Reruns JobOfferModelCollector each time the activity reaches STARTED, and cancels it when the
 * activity drops below that state.
 */
package jp.co.solnevan.agent.pdt.android.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun JobOfferReceptionCollector(activity: JobOfferSeparationActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { JobOfferModelCollector(activity) }
}
