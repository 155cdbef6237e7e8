/*
 * Drives the temporary password login screen. startLogin lets only one login run at a time and
 * hands it to OneTimePassLoginRunReset with this view model, while onLoginButtonClicked emits a
 * LoginIdle on loginProgressEvent. At construction the lazily cast PDTApplication supplies the
 * AppComponent, which yields the tracker, analytics manager, auth model and token store. Once
 * added to a lifecycle, siteCatalystObserver sends the login page event on each resume. Events go
 * through MutableSharedFlows, each paired with a read-only SharedFlow for collectors.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.core.AccessTokenStore
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.AuthModel
import app.contracts.LoginResult
import analytics.AnalyticsEvent
import di.AppComponent
import app.viewmodel2.OneTimePassLoginRunReset

import java.util.concurrent.atomic.AtomicBoolean

import jp.co.solnevan.agent.pdt.android.PDTApplication

class OneTimePassLoginViewModel(
    application: Application
) : AndroidViewModel(application) {

    class Idle
    class LoginIdle
    class IntentEvent(val intent: Intent?)
    class LoginSuccess(val dto: LoginResult)
    class LoginFailure(val dto: LoginResult)
    class LoginRetry(val dto: LoginResult)

    lateinit var siteCatalystModel: AnalyticsTracker
    lateinit var dorderiaModel: AnalyticsManager
    lateinit var authModel: AuthModel
    lateinit var sessionModel: AccessTokenStore

    private val pdtApplication: PDTApplication by lazy(
        PdtApplicationProvider(application)
    )

    init {
        val component: AppComponent =
            pdtApplication.applicationComponent as AppComponent
        siteCatalystModel = component.analyticsTrackerProvider.get()
        dorderiaModel = component.dorderiaModelProvider.get()
        authModel = component.authModelProvider.get()
        sessionModel = component.accessTokenStoreProvider.get()
    }

    /**
     * Private so only this class emits; outside code sees it as loginProgressEvent.
     */
    private val _completionEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<LoginIdle>()
    val loginProgressEvent: kotlinx.coroutines.flow.SharedFlow<LoginIdle> =
        _completionEvents

    val resendEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<LoginRetry>()
    val resendEventsPublic: kotlinx.coroutines.flow.SharedFlow<LoginRetry> =
        resendEvents

    val logoutEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<Idle>()
    val logoutEventsPublic: kotlinx.coroutines.flow.SharedFlow<Idle> =
        logoutEvents

    val errorEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<LoginFailure>()
    val errorEventsPublic: kotlinx.coroutines.flow.SharedFlow<LoginFailure> =
        errorEvents

    val navigationEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<LoginSuccess>()
    val navigationEventsPublic: kotlinx.coroutines.flow.SharedFlow<LoginSuccess> =
        navigationEvents

    val dialogEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<IntentEvent>()
    val dialogEventsPublic: kotlinx.coroutines.flow.SharedFlow<IntentEvent> =
        dialogEvents

    val siteCatalystObserver =
        SendSiteCatalystLifecycleObserver()

    val loginDisabled = AtomicBoolean(false)
    val loginInProgress = AtomicBoolean(false)

    // Starts the login at most once at a time; returns false when it is disabled or already running.
    fun startLogin(): Boolean {
        // Checked first, so a disabled login returns without claiming the in-progress flag.
        if (loginDisabled.get()) {
            return false
        }

        // Only one caller can flip the flag from false to true: of two overlapping calls, the
        // first passes and the second returns false here.
        if (!loginInProgress.compareAndSet(false, true)) {
            return false
        }

        // The run is tied to viewModelScope, so it is cancelled when the view model is cleared;
        // startLogin returns true before the run finishes.
        viewModelScope.launch {
            OneTimePassLoginRunReset(this@OneTimePassLoginViewModel)()
        }

        return true
    }

    /**
     * Launched because emit suspends; if nothing collects loginProgressEvent, the LoginIdle is
     * dropped.
     */
    fun onLoginButtonClicked() {
        viewModelScope.launch {
            _completionEvents.emit(LoginIdle())
        }
    }

    var timestamp: Long = 0L

    /**
     * Inner so onResume can read the private pdtApplication and the tracking models.
     */
    inner class SendSiteCatalystLifecycleObserver
        : DefaultLifecycleObserver {

        override fun onResume(
            owner: LifecycleOwner
        ) {
            // A pending resume flag gets HOME_OPEN_APP pushed before the tracker reset. The login page
            // event is always sent.
            if (pdtApplication.consumeResumeFlag()) {
                siteCatalystModel.trackPushAsync(
                    AnalyticsEvent.HOME_OPEN_APP,
                    pdtApplication
                )
                dorderiaModel.resetTracker()
            }

            siteCatalystModel.track(
                AnalyticsEvent.TEMP_PASSWORD_LOGIN_P,
                null
            )
        }
    }

    class PdtApplicationProvider(
        private val application: Application
    ) : () -> PDTApplication {

        override fun invoke(): PDTApplication =
            application as PDTApplication
    }
}
