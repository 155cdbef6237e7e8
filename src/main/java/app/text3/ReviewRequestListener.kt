/*
 * Handles the result of a review-info request. On success it launches the in-app review flow for
 * the activity. On failure it finishes the browsing activity instead.
 */
package app.text3

import android.app.Activity
import app.reception.FinishActivityRunnable
import app.review.JobOfferItem
import helper.ReviewCallback
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import jp.co.solnevan.agent.pdt.android.activity.BrowseIntentActivity
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.TaskExecutors
import tasks.CompleteListenerEntry
import com.google.android.play.core.tasks.Task

class ReviewRequestListener(
    private val reviewManager: ReviewManager,
    private val activity: Activity,
    private val callback: ReviewCallback
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(request: Task<ReviewInfo>) {
        if (!request.isSuccessful) {
            // 終了処理は一度だけ行う
            val browseActivity = callback as BrowseIntentActivity
            // compareAndSet lets only the first caller that flips the flag post the runnable and
            // finish, so repeated failures never finish twice.
            if (browseActivity.atomicBoolean.compareAndSet(false, true)) {
                browseActivity.mainHandler.postDelayed(FinishActivityRunnable(browseActivity), 1000L)
                browseActivity.finish()
            }
            return
        }
        val reviewInfo: ReviewInfo = request.result
        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
        flow.b.a(CompleteListenerEntry(TaskExecutors.MAIN_THREAD, JobOfferItem(callback)))
        flow.c()
    }
}
