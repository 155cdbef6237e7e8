/*
 * Listens to the left-button event flow and, when the front card is swiped, animates it back and
 * sets its root view to full opacity.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity

/**
 * STARTED の間イベントを受け取り、スワイプ状態の前面カードを元に戻す
 */
class JobOfferReceptionSetupJob(private val activity: JobOfferSeparationActivity) {

    suspend fun setUp() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.leftButtonEventFlow.collect {
                // カードがスワイプ状態の場合は元に戻す
                val frontCard = activity.frontSwipeCard
                // An unswiped card is left untouched, so repeated presses do nothing.
                if (frontCard.isSwiped) {
                    frontCard.restoreCard(animate = true)
                    frontCard.binding.cardRoot.alpha = 1.0f
                }
            }
        }
    }
}
