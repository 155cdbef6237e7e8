/*
 * Backs the temporary password issue form, keeping mail, name and birth date in SavedStateHandle
 * LiveData so they come back under their keys after recreation, and mirroring the birth date as
 * display text. During construction the lazily cast PDTApplication supplies the AppComponent,
 * which yields the tracker, analytics manager and auth model. Once the host adds
 * siteCatalystObserver to a lifecycle, each resume sends the page event. Each event type has a
 * MutableSharedFlow for emitting, paired with a read-only SharedFlow view for collecting.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.app.Application
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map

import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.AuthModel
import app.contracts.AccountInfo
import app.net.StringUtils
import analytics.AnalyticsEvent
import di.AppComponent

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import jp.co.solnevan.agent.pdt.android.PDTApplication

class OneTimePassCreateViewModel(
    application: Application,
    savedState: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Marker and payload types carried by the flows below; the first three hold no data, the next
     * three wrap an AccountInfo.
     */
    class Idle
    class Loading
    class Closed
    class TempPasswordSuccess(val dto: AccountInfo)
    class TempPasswordFailure(val dto: AccountInfo)
    class TempPasswordRetry(val dto: AccountInfo)
    class BooleanEvent(val flag: Boolean)
    class IntentEvent(val intent: Intent?)
    class UriEvent(val linkUri: Uri)

    lateinit var siteCatalystModel: AnalyticsTracker
    lateinit var dorderiaModel: AnalyticsManager
    lateinit var authModel: AuthModel

    /**
     * Resolved on first read, which happens in init; the Application must be a PDTApplication or
     * the cast throws ClassCastException and construction fails.
     */
    val pdtApplication: PDTApplication by lazy(
        PdtApplicationProvider(application)
    )

    init {
        val component: AppComponent = pdtApplication.applicationComponent as AppComponent
        siteCatalystModel = component.analyticsTrackerProvider.get()
        dorderiaModel = component.dorderiaModelProvider.get()
        authModel = component.authModelProvider.get()
    }

    /**
     * No replay or buffer is set, so emit suspends until every current collector takes the value,
     * and an event sent while nothing collects is dropped.
     */
    val resendEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<Idle>()
    val progressDialogEvent: kotlinx.coroutines.flow.SharedFlow<Idle> =
        resendEvents

    val loginEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<BooleanEvent>()
    val loginEventsPublic: kotlinx.coroutines.flow.SharedFlow<BooleanEvent> =
        loginEvents

    val logoutEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<Closed>()
    val logoutEventsPublic: kotlinx.coroutines.flow.SharedFlow<Closed> =
        logoutEvents

    val errorEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<Loading>()
    val errorEventsPublic: kotlinx.coroutines.flow.SharedFlow<Loading> =
        errorEvents

    val navigationEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<TempPasswordRetry>()
    val navigationEventsPublic: kotlinx.coroutines.flow.SharedFlow<TempPasswordRetry> =
        navigationEvents

    val dialogEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<TempPasswordFailure>()
    val dialogEventsPublic: kotlinx.coroutines.flow.SharedFlow<TempPasswordFailure> =
        dialogEvents

    val toastEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<TempPasswordSuccess>()
    val toastEventsPublic: kotlinx.coroutines.flow.SharedFlow<TempPasswordSuccess> =
        toastEvents

    val finishEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<IntentEvent>()
    val finishEventsPublic: kotlinx.coroutines.flow.SharedFlow<IntentEvent> =
        finishEvents

    val submitEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<UriEvent>()
    val submitEventsPublic: kotlinx.coroutines.flow.SharedFlow<UriEvent> =
        submitEvents

    // Formats the birth date for display; an unset date gives an empty string.
    object LocalDateFormatter : (LocalDate?) -> String {

        /**
         * Month and day are single-letter fields, so month 3 day 5 ends in 3/5 with no leading
         * zeros; Locale.US fixes the locale instead of using the device default.
         */
        override fun invoke(value: LocalDate?): String {
            val result =
                value?.format(
                    DateTimeFormatter.ofPattern(
                        "yyyy/M/d",
                        Locale.US
                    )
                )
            // A null date leaves result null, which orEmpty turns into an empty string.
            return result.orEmpty()
        }
    }

    val siteCatalystObserver = SendSiteCatalystLifecycleObserver()
    val submitInFlight = AtomicBoolean(false)

    var timestamp: Long = 0L

    /**
     * The empty initial value applies only when the handle holds nothing under this key; a
     * restored value takes precedence.
     */
    val tempPasswordMail: MutableLiveData<String> =
        savedState.getLiveData("TEMP_PW_MAIL", "")

    val tempPasswordName: MutableLiveData<String> =
        savedState.getLiveData("TEMP_PW_NAME", "")

    /**
     * No initial value, so this stays unset until the form or a restore writes a date.
     */
    val birthDate: MutableLiveData<LocalDate> =
        savedState.getLiveData("BIRTH_DATE")

    /**
     * The formatter runs each time birthDate is set, so a null written there shows as an empty
     * string.
     */
    val birthDateText: LiveData<String> =
        birthDate.map(LocalDateFormatter)

    /**
     * The result depends on the birth date, mail and name together; the formatted date is only
     * passed to StringUtils.isNotEmpty and is never shown.
     */
    fun isFormValid(): Boolean {
        // Null when no birth date is set; a set date gets padded month and day, so month 3 day 5
        // ends in 03/05.
        val dateText =
            birthDate.value?.format(
                DateTimeFormatter.ofPattern(
                    "yyyy/MM/dd",
                    Locale.US
                )
            )

        return StringUtils.isNotEmpty(dateText) &&
            StringUtils.isNotEmpty(tempPasswordMail.value) &&
            StringUtils.isNotEmpty(tempPasswordName.value)
    }

    /**
     * Inner so onResume can reach the enclosing pdtApplication and tracking models; it does
     * nothing until added to a lifecycle.
     */
    inner class SendSiteCatalystLifecycleObserver
        : DefaultLifecycleObserver {

        // A pending resume flag gets HOME_OPEN_APP pushed before the tracker reset. The page event below
        // is sent in either case.
        override fun onResume(
            owner: LifecycleOwner
        ) {
            if (pdtApplication.consumeResumeFlag()) {
                siteCatalystModel.trackPushAsync(
                    AnalyticsEvent.HOME_OPEN_APP,
                    pdtApplication
                )
                dorderiaModel.resetTracker()
            }

            siteCatalystModel.track(
                AnalyticsEvent.TEMP_PASSWORD_ISSUE_P,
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

    companion object {
        const val FLAG_NONE = 0
    }
}
