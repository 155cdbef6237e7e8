/*
 * Puts the front swipe card back for each swipe event from the view model, collecting only while
 * the activity is STARTED.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import kotlinx.coroutines.flow.collect

/**
 * スワイプカードの位置を戻す処理
 */
class JobOfferSeparationSwipeCollector(private val activity: JobOfferSeparationActivity) {

    /**
     * Suspends until the activity is destroyed. The emitted value is ignored, and only the arrival
     * of an event matters.
     */
    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.swipeEvents
                .collect {
                    activity.frontSwipeCard.apply {
                        // スワイプ済みのカードを元の位置と表示に戻す
                        if (isSwiped) {
                            resetPosition(true)
                            // The card's opacity is set back to fully visible here, separately
                            // from the position reset.
                            binding.cardView.alpha = 1.0f
                        }
                    }
                }
        }
    }
}
