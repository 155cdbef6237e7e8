package app.reception

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.util.EventTracker
import jp.co.solnevan.agent.pdt.android.viewModel.LoginErrorCollector
import jp.co.solnevan.agent.pdt.android.viewModel.LoginFailureCollector
import jp.co.solnevan.agent.pdt.android.viewModel.LoginResultCollector
import jp.co.solnevan.agent.pdt.android.viewModel.LoginSuccessCollector
import jp.co.solnevan.agent.pdt.android.viewModel.LoginTokenSavedCollector
import jp.co.solnevan.agent.pdt.android.viewModel.StatusZeroCollector
import jp.co.solnevan.agent.pdt.android.viewModel.StatusZeroResultCollector
import jp.co.solnevan.agent.pdt.android.viewModel.TempTokenSavedCollector
import analytics.LoginStatusEvent
import app.contracts.LoginResult
import app.status.ResponseStatus
import kotlinx.coroutines.launch

internal class LoginResultLambda(private val activity: LoginActivity) :
    Function1<LoginResult, Unit> {
    override operator fun invoke(response: LoginResult) {
        activity.lifecycleScope.launch {
            val model = activity.viewModel
            // Only a response that matches the current request is handled
            if (model.requestId == response.requestId) {
                model.viewModelScope.launch(block = LoginResultCollector(model, null))
                val succeeded = ResponseStatus.isSuccess(response)
                val isRequesting = model.isRequesting
                // A failure that is not recoverable ends the request here. A recoverable one falls
                // through to the status checks below.
                if (!succeeded && !ResponseStatus.isRecoverable(response)) {
                    model.viewModelScope.launch(block = LoginErrorCollector(model, response, null))
                    isRequesting.set(false)
                } else {
                    if (ResponseStatus.isSuccess(response)) {
                        // A success carrying errors or an empty token is not treated as a login
                        // and falls through to the status checks.
                        if (response.errors.isNullOrEmpty() && response.token.isNotEmpty()) {
                            val token = response.token
                            val loginStatus = response.loginStatus
                            // Status "2" stores a full login token and "1" a temporary one. Any
                            // other status stores nothing but still completes as a success.
                            if (loginStatus == "2") {
                                model.loginStateModel.saveLoginToken(token)
                                model.viewModelScope.launch(block = LoginTokenSavedCollector(model, null))
                                EventTracker.track(LoginStatusEvent.LOGIN, null)
                            } else if (loginStatus == "1") {
                                model.loginStateModel.saveTempToken(token)
                                model.viewModelScope.launch(block = TempTokenSavedCollector(model, null))
                            }
                            // A missing flag counts as true, so this fires until the flag is
                            // stored as false.
                            if (model.siteCatalystModel.preferences.sharedPreferences.getBoolean("firstLogin", true)) {
                                Adjust.trackEvent(AdjustEvent("4acziu"))
                            }
                            isRequesting.set(false)
                            model.viewModelScope.launch(block = LoginSuccessCollector(model, response, null))
                            // This return skips the status zero and failure handling below.
                            return@launch
                        }
                    }
                    if ("0" == response.loginStatus) {
                        model.viewModelScope.launch(block = StatusZeroCollector(model, null))
                        isRequesting.set(false)
                        model.viewModelScope.launch(block = StatusZeroResultCollector(model, response, null))
                    } else {
                        model.viewModelScope.launch(block = LoginFailureCollector(model, response, null))
                    }
                }
            }
        }
    }
}
