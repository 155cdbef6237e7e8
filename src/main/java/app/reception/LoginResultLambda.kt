/*
 * Routes a LoginResult to view-model emitters and collectors, running inside the activity's
 * lifecycleScope. It drops responses whose timestamp differs from the model's, and each remaining
 * branch clears isRequesting. The branch is chosen by success, presence of messages, access token
 * and loginAuthenticationResultCode. Follow-up work is launched in viewModelScope without being
 * awaited.
 */
package app.reception

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.viewModel.LoginErrorCollector
import jp.co.solnevan.agent.pdt.android.viewModel.LoginResultCollector
import jp.co.solnevan.agent.pdt.android.viewModel.LoginDialogDismissEmitter
import jp.co.solnevan.agent.pdt.android.viewModel.LoginResultHandlingCollector2
import jp.co.solnevan.agent.pdt.android.viewModel.LoginCompleteEmitter
import jp.co.solnevan.agent.pdt.android.viewModel.LoginResultHandlingCollector4
import jp.co.solnevan.agent.pdt.android.viewModel.LoginErrorDialogEmitter
import jp.co.solnevan.agent.pdt.android.viewModel.TempPasswordIssueCollector
import analytics.LoginStatusEvent
import app.contracts.LoginResult
import helper.ActivityHelper
import util.isSuccess
import kotlinx.coroutines.launch

internal class LoginResultLambda(private val activity: LoginActivity) :
    Function1<LoginResult, Unit> {
    override operator fun invoke(response: LoginResult) {
        activity.lifecycleScope.launch {
            val model = activity.viewModel
            // Only a response that matches the current request is handled
            if (model.timestamp == response.timestamp) {
                // The dismiss emitter is launched for every matching response, before any branch
                // is chosen.
                model.viewModelScope.launch { LoginDialogDismissEmitter(model)() }
                val succeeded = isSuccess(response)
                val isRequesting = model.isRequesting
                // A failed response with no messages is handled as a generic login error.
                if (!succeeded && !ActivityHelper.hasMessages(response)) {
                    model.viewModelScope.launch { LoginErrorCollector(model, response).handle() }
                    isRequesting.set(false)
                } else {
                    if (isSuccess(response)) {
                        // The token path needs a successful response with no messages and a
                        // non-empty token; otherwise control falls through to the code checks
                        // below.
                        if (response.messageList.isNullOrEmpty() && response.accessToken.isNotEmpty()) {
                            val token = response.accessToken
                            val loginStatus = response.loginAuthenticationResultCode
                            // Code "2" stores a full access token and completes login, while "1"
                            // stores a one-time token; any other code stores no token but still
                            // takes the rest of this path.
                            if (loginStatus == "2") {
                                model.loginStateModel.saveAccessToken(token)
                                model.viewModelScope.launch { LoginCompleteEmitter(model)() }
                                KarteTracker.identifyLogin(LoginStatusEvent.LOGIN, null)
                            } else if (loginStatus == "1") {
                                model.loginStateModel.saveOneTimeAccessToken(token)
                                model.viewModelScope.launch { LoginResultCollector(model).handle() }
                            }
                            // A missing firstLogin preference defaults to true, so it counts as a
                            // first login; this code never writes the preference.
                            if (model.siteCatalystModel.preferences.prefs.getBoolean("firstLogin", true)) {
                                Adjust.trackEvent(AdjustEvent("4acziu"))
                            }
                            isRequesting.set(false)
                            model.viewModelScope.launch { LoginResultHandlingCollector2(model, response)() }
                            // Returning here skips the code "0" and error-dialog checks below.
                            return@launch
                        }
                    }
                    // Reached for failures that carry messages, or for successes with messages or
                    // an empty token; code "0" leads to the temporary password flow, and anything
                    // else shows the error dialog.
                    if ("0" == response.loginAuthenticationResultCode) {
                        model.viewModelScope.launch { TempPasswordIssueCollector(model).handle() }
                        isRequesting.set(false)
                        model.viewModelScope.launch { LoginResultHandlingCollector4(model, response)() }
                    } else {
                        isRequesting.set(false)
                        model.viewModelScope.launch { LoginErrorDialogEmitter(model, response)() }
                    }
                }
            }
        }
    }
}
