/*
 * A Play Core OnCompleteListener that finishes the calling BrowseIntentActivity once the review
 * task completes, whether it succeeded or not.
 */
package app.review

import app.reception.FinishActivityRunnable
import helper.ReviewCallback
import jp.co.solnevan.agent.pdt.android.activity.BrowseIntentActivity
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

/**
 * Told when the review flow ends, shown or not: the screen that asked for it closes, once, as
 * ReviewRequestListener closes it when no review can be had.
 */
class JobOfferItem(private val callback: ReviewCallback) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // The callback must be a BrowseIntentActivity; any other ReviewCallback throws
        // ClassCastException.
        val browseActivity = callback as BrowseIntentActivity
        // compareAndSet lets only the first caller through. If atomicBoolean is already true, this
        // completion does nothing.
        if (browseActivity.atomicBoolean.compareAndSet(false, true)) {
            // The delayed runnable checks isFinishing, so after the finish just below it does
            // nothing.
            browseActivity.mainHandler.postDelayed(FinishActivityRunnable(browseActivity), 1000L)
            browseActivity.finish()
        }
    }
}
