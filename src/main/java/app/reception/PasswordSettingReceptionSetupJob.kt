/*
 * For each navigation event while STARTED, builds an error message from the event's response and,
 * when one is produced, posts a DeferredTabAction carrying it to the main thread 1.5 seconds
 * later.
 */
package app.reception

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.PasswordSettingActivity
import jp.co.solnevan.agent.pdt.android.fragment.search.DeferredTabAction

class PasswordSettingReceptionSetupJob(private val activity: PasswordSettingActivity) {

    suspend fun setUp() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.navigationEventsPublic.collect { event ->
                val application = activity.application as PDTApplication
                // エラーメッセージを取得できた場合は遅延して投稿する
                if (!PDTApplication.isResponseError(event.dto)) {
                    val msg = ActivityHelper.buildErrorMessage(
                            activity.applicationContext,
                            event.dto,
                            activity.getString(R.string.message_api_password_setting_error_internal))
                    // A null message means nothing is posted.
                    if (msg != null) {
                        // The Handler on the main looper runs the action on the UI thread after
                        // 1500 ms; the post is not tied to the lifecycle, so it still runs if the
                        // activity stops meanwhile.
                        Handler(Looper.getMainLooper()).postDelayed(
                            DeferredTabAction(0, 1, msg), 1500)
                    }
                }
            }
        }
    }
}
