/*
 * Carries one-off actions of the interview registration confirm screen as events, each with the
 * analytics event to record. The extension functions in this package emit into the ...Channel
 * flows, and the screen collects the matching ...Events flows.
 */
package app.interview

import analytics.AnalyticsEvent
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 面接登録確認画面ViewModel
 *
 */
class InterviewRegisterConfirmViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A MutableSharedFlow with default settings has no replay or buffer. Emit suspends until each
     * current collector takes the event, and with no collector the event is dropped.
     */
    val openConfirmDialogChannel = MutableSharedFlow<OpenConfirmDialogEvent>()
    val openConfirmDialogEvents: MutableSharedFlow<OpenConfirmDialogEvent> = openConfirmDialogChannel

    class OpenConfirmDialogEvent(val measurement: AnalyticsEvent)

    val submitChannel = MutableSharedFlow<SubmitEvent>()
    val submitEvents: MutableSharedFlow<SubmitEvent> = submitChannel

    class SubmitEvent(val measurement: AnalyticsEvent)

    val cancelChannel = MutableSharedFlow<CancelEvent>()
    val cancelEvents: MutableSharedFlow<CancelEvent> = cancelChannel

    class CancelEvent(val measurement: AnalyticsEvent)

    val externalLinkChannel = MutableSharedFlow<ExternalLinkEvent>()
    val externalLinkEvents: MutableSharedFlow<ExternalLinkEvent> = externalLinkChannel

    class ExternalLinkEvent(val uri: Uri, val measurement: AnalyticsEvent)
}
