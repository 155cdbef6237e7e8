/*
 * Resets the front swipe card's position and rotation for each card-removal event, then refreshes
 * the subtitle and the activity's actions.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity

class JobOfferCardResetSetupJob(private val activity: JobOfferSeparationActivity) {

    /**
     * イベント受信時に前面カードの位置をリセットし表示を更新する
     */
    suspend fun setUp() {
        // Collects only while STARTED, cancelling on stop and restarting on start; setUp itself
        // stays suspended until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.removeCardEventFlow.collect {
                val frontCard = activity.frontSwipeCard
                // 現在カードの位置と回転をリセット
                frontCard.cardView.x = 0f
                frontCard.cardView.rotation = 0f

                // 文言更新
                activity.binding.subtitleText.text =
                    activity.viewModel.getSubtitleText()
                activity.updateActions()
            }
        }
    }
}
