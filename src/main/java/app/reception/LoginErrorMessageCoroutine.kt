/*
 * Turns one LoginErrorEvent into an error message for the user by checking its login result
 * against three mutually exclusive conditions, tried in order. In the first case the message is
 * posted to EventBus as a short ToastMessage. In the other two it is wrapped in a
 * DeferredTabAction and run on the main looper 1500 ms later. A result that matches none of the
 * conditions produces no message. Despite its name, invokeSuspend is a plain function;
 * LoginStateEmitter calls it on the main dispatcher.
 */
package app.reception

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.fragment.search.DeferredTabAction
import jp.co.solnevan.agent.pdt.android.viewModel.LoginViewModel
import helper.ActivityHelper
import util.isSuccess
import app.net.StringUtils
import org.greenrobot.eventbus.EventBus
import app.snackbar.ToastMessage

class LoginErrorMessageCoroutine(
        private val activity: LoginActivity,
        private val loginState: LoginViewModel.LoginErrorEvent,
) {
    fun invokeSuspend() {
        val application = activity.application as PDTApplication
        val loginResult = loginState.result

        // First case: the result has no messages and does not count as a success.
        if (!ActivityHelper.hasMessages(loginResult) &&
                !isSuccess(loginResult)) {
            val errorMessage = ActivityHelper.buildErrorMessage(
                    application,
                    loginResult,
                    application.getString(R.string.message_api_login_error_internal),
            )
            // Both a null message and an empty one are dropped, so a blank toast is never shown.
            if (errorMessage != null && StringUtils.isNotEmpty(errorMessage)) {
                val msg = ToastMessage()
                msg.message = errorMessage
                msg.duration = Toast.LENGTH_SHORT
                EventBus.getDefault().post(msg)
            }
        } else if (ActivityHelper.hasMessages(loginResult) &&
                (loginResult.messageList == null || loginResult.messageList.isEmpty()) &&
                !StringUtils.isEmpty(loginResult.accessToken)) {
            // Second case: hasMessages is true, but messageList is null or empty and an access
            // token is present. This case and the third build the message from the application
            // context rather than the application.
            val errorMessage = ActivityHelper.buildErrorMessage(
                    application.applicationContext,
                    loginResult,
                    application.getString(R.string.message_api_login_error_internal),
            )
            if (errorMessage != null) {
                // The message is not shown now; the action runs 1500 ms later on the main thread.
                Handler(Looper.getMainLooper()).postDelayed(DeferredTabAction(0, 1, errorMessage), 1500)
            }
        } else if (StringUtils.equals("0", loginResult.loginAuthenticationResultCode)) {
            val errorMessage = ActivityHelper.buildErrorMessage(
                    application.applicationContext,
                    loginResult,
                    application.getString(R.string.message_api_login_error_internal),
            )
            if (errorMessage != null) {
                Handler(Looper.getMainLooper()).postDelayed(DeferredTabAction(0, 1, errorMessage), 1500)
            }
        }
    }
}
