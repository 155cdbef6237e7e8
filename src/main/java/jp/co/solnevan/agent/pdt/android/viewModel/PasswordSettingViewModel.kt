/*
 * Holds the dependencies, password rules and event flows of the password setting screen.
 * Construction casts the Application to PDTApplication lazily and takes the tracker, analytics
 * manager, token store and auth model from its AppComponent. letterPattern and digitPattern each
 * test for one ASCII letter or one digit anywhere in a string. Once added to a lifecycle,
 * siteCatalystObserver sends PASSWORD_SETTING_P on each resume. Each event type has a
 * MutableSharedFlow whose read-only view is published under a screen-level name.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.core.AccessTokenStore
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.AuthModel
import app.contracts.SessionInfo
import analytics.AnalyticsEvent
import di.AppComponent

import java.util.concurrent.atomic.AtomicBoolean

import jp.co.solnevan.agent.pdt.android.PDTApplication

class PasswordSettingViewModel(
    application: Application
) : AndroidViewModel(application) {

    class Idle
    class SaveIdle
    class IntentEvent(val intent: Intent?)
    class SaveSuccess(val dto: SessionInfo)
    class SaveFailure(val dto: SessionInfo)
    class SaveRetry(val dto: SessionInfo)

    lateinit var siteCatalystModel: AnalyticsTracker
    lateinit var dorderiaModel: AnalyticsManager
    lateinit var sessionModel: AccessTokenStore
    lateinit var authModel: AuthModel

    /**
     * Created before pdtApplication is declared, which works because the observer reads it only
     * when onResume runs.
     */
    val siteCatalystObserver =
        SendSiteCatalystLifecycleObserver()

    private val pdtApplication: PDTApplication by lazy(
        PdtApplicationProvider(application)
    )

    /**
     * Used with matches, the surrounding .* means one ASCII letter anywhere is enough: abc1 and 1a
     * match, 1234 does not; the dot skips line breaks, so text containing one fails.
     */
    val letterPattern = Regex(".*[a-zA-Z].*")

    init {
        val component: AppComponent =
            pdtApplication.applicationComponent as AppComponent
        siteCatalystModel = component.analyticsTrackerProvider.get()
        dorderiaModel = component.dorderiaModelProvider.get()
        sessionModel = component.accessTokenStoreProvider.get()
        authModel = component.authModelProvider.get()
    }

    /**
     * The same shape for a digit: pass1 matches and password does not.
     */
    val digitPattern = Regex(".*\\d.*")

    val saveInFlight = AtomicBoolean(false)
    val saveInProgress = AtomicBoolean(false)

    val saveIdleFlow =
        kotlinx.coroutines.flow.MutableSharedFlow<SaveIdle>()
    val saveEventsPublic: kotlinx.coroutines.flow.SharedFlow<SaveIdle> =
        saveIdleFlow

    /**
     * Published as toastEventsPublic; the public names in this block differ from the names of the
     * flows behind them.
     */
    val saveSuccessFlow =
        kotlinx.coroutines.flow.MutableSharedFlow<SaveSuccess>()
    val toastEventsPublic: kotlinx.coroutines.flow.SharedFlow<SaveSuccess> =
        saveSuccessFlow

    val saveFailureFlow =
        kotlinx.coroutines.flow.MutableSharedFlow<SaveFailure>()
    val dialogEventsPublic: kotlinx.coroutines.flow.SharedFlow<SaveFailure> =
        saveFailureFlow

    val idleFlow =
        kotlinx.coroutines.flow.MutableSharedFlow<Idle>()
    val errorEventsPublic: kotlinx.coroutines.flow.SharedFlow<Idle> =
        idleFlow

    val saveRetryFlow =
        kotlinx.coroutines.flow.MutableSharedFlow<SaveRetry>()
    val navigationEventsPublic: kotlinx.coroutines.flow.SharedFlow<SaveRetry> =
        saveRetryFlow

    val finishEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<IntentEvent>()
    val finishEventsPublic: kotlinx.coroutines.flow.SharedFlow<IntentEvent> =
        finishEvents

    var timestamp: Long = 0L

    /**
     * Inner so onResume can read the private pdtApplication.
     */
    inner class SendSiteCatalystLifecycleObserver
        : DefaultLifecycleObserver {

        override fun onResume(
            owner: LifecycleOwner
        ) {
            // A pending resume flag gets HOME_OPEN_APP pushed before the tracker reset.
            // PASSWORD_SETTING_P is always sent.
            if (pdtApplication.consumeResumeFlag()) {
                siteCatalystModel.trackPushAsync(
                    AnalyticsEvent.HOME_OPEN_APP,
                    pdtApplication
                )
                dorderiaModel.resetTracker()
            }

            siteCatalystModel.track(
                AnalyticsEvent.PASSWORD_SETTING_P,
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
