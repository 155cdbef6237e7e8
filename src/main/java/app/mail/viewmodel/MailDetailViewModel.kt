/*
 * Holds the state and one-shot screen events for a mail detail screen. The screen sets mailDetail
 * and jobOfferManagementNo, and actions such as reply, cancel tracking and activity results become
 * values emitted on MutableSharedFlows that the screen collects. Each flow is created with no
 * replay and no buffer. A value emitted while nothing collects is dropped, and while collectors
 * exist the emit suspends inside viewModelScope until each has taken it. Analytics calls go
 * through the tracker fetched in init, using the parameter map that the companion's
 * buildAnalyticsParams builds.
 */
package app.mail.viewmodel

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.core.AnalyticsTracker
import app.mail.MailBookmarkResponseDto
import app.mail.MailResponse
import app.preference.MailSendConfirmHolder
import app.text3.SearchParamFormatter
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class MailDetailViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * While this is null, sendReply and trackReplyCancel both do nothing.
     */
    var mailDetail: MailResponse? = null
    /**
     * Added to the cancel tracking parameters only when it is non-empty.
     */
    var jobOfferManagementNo: String? = null

    lateinit var siteCatalystModel: AnalyticsTracker

    init {
        // The cast requires the Application to be the app class whose component is an
        // AppComponent; any other type throws ClassCastException when the view model is
        // constructed.
        siteCatalystModel =
            ((app as PDTApplication).applicationComponent as AppComponent).analyticsTrackerProvider.get()
    }

    // 連続クリック抑止用フラグ
    private val isRunning = AtomicBoolean(false)

    // 500ms 以内の連続クリックでは false を返す
    fun startIsRunOnClick(): Boolean {
        // Only the caller that flips the flag from false to true gets true. For example, a tap at
        // 0 ms returns true, a tap at 200 ms fails the compare and returns false, the coroutine
        // clears the flag at about 500 ms, and a tap at 600 ms returns true again.
        return if (isRunning.compareAndSet(false, true)) {
            viewModelScope.launch {
                delay(500L)
                isRunning.set(false)
            }
            true
        } else false
    }

    /**
     * Holds a Lazy, so callers read .value, and the holder is built on that first read using the
     * application context.
     */
    val preferenceHelper = lazy { MailSendConfirmHolder(getApplication()) }

    val lazyLiveData = lazy { MutableLiveData<MailBookmarkResponseDto>() }

    // 画面側へ通知するイベント
    private val eventFlow1 = MutableSharedFlow<ShowMailEvent>()
    /**
     * The same instance is exposed rather than a read-only view, so holders of this property can
     * emit as well as collect.
     */
    val detailLoadedEventFlow = eventFlow1

    private val eventFlow2 = MutableSharedFlow<ViewEvent>()
    val addAttachmentClickEventFlow = eventFlow2

    class ViewEvent(val view: View)

    private val eventFlow3 = MutableSharedFlow<JobOfferNoEvent>()
    val jobOfferEventFlow = eventFlow3

    class UriEvent(val uriString: String)

    private val eventFlow4 = MutableSharedFlow<ReplyEvent>()
    val eventFlow4Shared = eventFlow4

    class MailSendEvent(val mailTitle: String?, val mailBody: String?, val htmlFlag: Boolean)

    val mailSendConfirmFlow = MutableSharedFlow<MailSendEvent>()

    class MessageIdEvent(val messageId: String)

    private val eventFlow6 = MutableSharedFlow<MessageIdEvent>()
    val addDeleteClickEventFlow = eventFlow6
    class ShowMailEvent

    class RecipientEvent(val address: String?)

    private val eventFlow7 = MutableSharedFlow<RecipientEvent>()
    val recipientClickEventFlow = eventFlow7

    class ReplyEvent

    private val eventFlow8 = MutableSharedFlow<MailDeleteEvent>()
    val eventFlow8Shared = eventFlow8

    class MailDeleteEvent

    class JobOfferNoEvent(val jobOfferManagementNo: String)

    private val eventFlow9 = MutableSharedFlow<UriEvent>()
    val eventFlow9Shared = eventFlow9

    class JobOfferCancelEvent(val jobOfferManagementNo: String)
    private val activityResultFlow = MutableSharedFlow<ActivityResultEvent>()
    val activityResultFlowShared = activityResultFlow

    private val eventFlow11 = MutableSharedFlow<JobOfferCancelEvent>()
    val jobOfferCancelEventFlow = eventFlow11

    /**
     * Builds a reply confirmation event from the current mail and the given title; nothing is
     * emitted when mailDetail is null or its sender is empty.
     */
    fun sendReply(mailTitle: String?) {

        mailDetail?.let { mail ->
            if (app.net.StringUtils.isEmpty(mail.messageFrom)) {
                // This is a non-local return through the inline let, so it leaves sendReply
                // itself.
                return
            } else {
                val contentTypeCode = mail.contentTypeCode
                // HTML 以外の本文は 25000 文字までに切り詰める
                val mailBody = mail.body?.let { body ->
                    val maxLength = 25000
                    // A 30000-character plain-text body is cut to its first 25000 characters,
                    // while a body with contentTypeCode "1" is kept whole at any length; a null
                    // body stays null.
                    if (contentTypeCode != "1" && body.length > maxLength) {
                        body.substring(0, maxLength)
                    } else {
                        body
                    }
                }

                // emit is suspending, so it runs in a coroutine; the caller returns before any
                // collector receives the event.
                viewModelScope.launch {
                    mailSendConfirmFlow.emit(
                        MailSendEvent(
                            mailTitle,
                            mailBody,
                            contentTypeCode == "1"
                        )
                    )
                }
            }

        }
    }

    /**
     * Tracks a cancelled reply with the common mail parameters plus the cancel marker and, when
     * present, the job offer number.
     */
    fun trackReplyCancel() {
        mailDetail?.let { mail ->
            val paramsMap = buildAnalyticsParams(mail, getApplication())
            paramsMap["&&c29"] = "cancel"
            // The null test lets the !! below pass even though the property is a mutable var.
            if (app.net.StringUtils.isNotEmpty(jobOfferManagementNo) && jobOfferManagementNo != null) {
                paramsMap["&&c33"] = jobOfferManagementNo!!
            }
            siteCatalystModel.track(
                AnalyticsEvent.MAIL_DETAIL_REPLY_FIXED_PHASE,
                paramsMap as Map<String, Any>
            )
        }
    }

    /**
     * Forwards the result Intent, which may be null, unchanged to collectors of
     * activityResultFlowShared.
     */
    fun onActivityResultJobOffer(intent: Intent?) {
        viewModelScope.launch {
            activityResultFlow.emit(
                ActivityResultEvent(intent)
            )
        }
    }
    class ActivityResultEvent(val intent: Intent?)

    companion object {

        /**
         * パラメータを取得
         *
         * @param paramName urlString から取り除く文字列
         * @param urlString URL文字列
         * @return jobofferManagementNo の値。無い場合は null
         */
        @JvmStatic
        internal fun parseJobOfferManagementNo(paramName: String, urlString: String): String? {
            // Example: with paramName "x?" and urlString "x?a=1&jobofferManagementNo=123", the
            // replace leaves "a=1&jobofferManagementNo=123", the map becomes {a=1,
            // jobofferManagementNo=123}, and the function returns "123". Every occurrence of
            // paramName is removed, not only a leading one.
            val paramMap: MutableMap<String, String> = HashMap()

            var paramString = urlString.replace(paramName, "")
            for (param in paramString.split("&".toRegex()).toTypedArray()) {
                // A part such as "k=v=w" splits into three pieces and a bare "k" into one, so both
                // are stored as k→k. A later duplicate key overwrites an earlier one.
                val pair = param.split("=".toRegex()).toTypedArray()
                if (pair.size == 2) {
                    paramMap[pair[0]] = pair[1]
                } else {
                    // 要素数が2でない場合はキーを値としても使う
                    paramMap[pair[0]] = pair[0]
                }
            }

            // If the key appears without "=", the value returned is the key name itself.
            if (paramMap.containsKey("jobofferManagementNo")) {
                return paramMap["jobofferManagementNo"]
            }
            return null
        }

        @JvmStatic
        internal fun buildAnalyticsParams(
            mail: MailResponse,
            application: Application
        ): LinkedHashMap<String, Any?> {
            val paramsMap = LinkedHashMap<String, Any?>()
            // The received-time text is formatted from the mail's process day and time.
            paramsMap["&&c26"] = SearchParamFormatter.getMailReceivedTimeString(application, mail.messageProcessDay, mail.messageProcessTime)
            // The flag is "1" only when inAppPriorityDisplayCode equals "1"; every other value
            // gets "0".
            if (app.net.StringUtils.equals("1", mail.inAppPriorityDisplayCode)) {
                paramsMap["&&c28"] = "1"
            } else {
                paramsMap["&&c28"] = "0"
            }
            return paramsMap
        }
    }
}
