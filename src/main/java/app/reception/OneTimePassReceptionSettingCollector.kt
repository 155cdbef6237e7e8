/*
 * Reports resend outcomes from the one-time-pass login view model. Collection runs only while the
 * activity is STARTED. Each LoginRetry's dto is checked, and an error message is built only for
 * responses that are neither a response error nor a success. That message is then handed to a
 * DeferredTabAction posted on the main thread after a delay.
 */
package app.reception

import util.isSuccess
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassLoginActivity
import jp.co.solnevan.agent.pdt.android.fragment.search.DeferredTabAction
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassLoginViewModel
import kotlinx.coroutines.flow.FlowCollector
import helper.ActivityHelper

class OneTimePassReceptionSettingCollector(private val activity: OneTimePassLoginActivity) {

    // アクティビティの状態が「開始」の間だけ、以下のOneTimePassErrorCollectorを自動で開始・終了します
    suspend fun collect() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        OneTimePassErrorCollector(activity).collect()
    }

    // ViewModelのresendEventsPublicイベントを監視し、エラーメッセージがあれば少し遅らせて通知します
    private class OneTimePassErrorCollector(private val activity: OneTimePassLoginActivity) {
        suspend fun collect(): Nothing = activity.viewModel.resendEventsPublic.collect(OneTimePassErrorToast(activity))

        private class OneTimePassErrorToast(private val activity: OneTimePassLoginActivity) :
            FlowCollector<OneTimePassLoginViewModel.LoginRetry> {
            // エラー通知
            override suspend fun emit(value: OneTimePassLoginViewModel.LoginRetry) {
                with(value.dto) {
                    // Both response errors and successes end here silently, so only the remaining
                    // responses reach the message below.
                    if (PDTApplication.isResponseError(this) || isSuccess(this)) {
                        return
                    }

                    // The internal-error string is the fallback text passed to buildErrorMessage;
                    // if it returns null, nothing is posted.
                    ActivityHelper.buildErrorMessage(
                        activity.applicationContext,
                        this,
                        activity.getString(R.string.message_api_login_error_internal)
                    )?.let {
                        // The 1500 ms post goes through a main-looper Handler, outside the
                        // collecting coroutine, so it still runs if collection is cancelled during
                        // the delay.
                        Handler(Looper.getMainLooper()).postDelayed(DeferredTabAction(0, 1, it), 1500)
                    }
                }
            }
        }
    }

}
