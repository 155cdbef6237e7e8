/*
 * Builds the app-wide dependency graph and starts third-party SDKs when the process starts, then
 * acts as a main-thread EventBus subscriber. Error and result events become ToastMessage or
 * ToastAlert posts, or DeferredTabAction runnables run 1500 ms later. Career sheet events update
 * the shared careerSheetState and post validity events back onto the bus. The lateinit models must
 * be assigned in onCreate before foreground callbacks, logout or any handler that reads them.
 * Several AtomicBoolean flags are consumed with compareAndSet, so each true value is reported only
 * once.
 */
package jp.co.solnevan.agent.pdt.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDexApplication
import adapters.RetrofitServiceFactory
import app.adjust.AdjustAttributionListener
import app.api.ApiResult
import app.api.ResponseMessages
import app.api.ResultMessages
import binding.ModuleBinding
import bookmark.ShowToastFolderMoveEvent
import bookmark.ShowToastJobSearchFolderMoveEvent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.google.android.gms.internal.measurement.InterviewScheduleModule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import analytics.JobFeedHelper
import analytics.LoginStatusEvent
import contextual.ContextBinding
import dagger.internal.DoubleCheck
import app.error.SdsException
import di.ApiServiceProvider
import di.AppComponent
import di.AuthModule
import di.CacheConfig
import di.CacheModule
import di.ComponentHolder
import di.ConfigModule
import di.ContextModule
import di.CryptoModule
import di.DatabaseModule
import di.EventHolderAdapterOrStreamProvider
import di.FlagModule
import di.JobSearchOrBrowsingHistoryProvider
import di.KarteModule
import di.LoaderConfig
import di.NavigationModule
import di.NetworkModule
import di.OfferAdapterModule
import di.PreferenceModule
import di.RestAdapterProvider
import di.SdsNoticeOrAccessTokenProvider
import di.ServiceBindingProvider
import di.ServiceCallProvider
import di.ServiceClientProvider
import di.ServiceEndpointProvider
import di.StorageModule
import di.SubscriptionModule
import di.ViewModelModule
import careersheet.ItemUpdateEvent
import careersheet.RefreshEvent
import events.ApiErrorEvent
import app.snackbar.ToastEvent
import careersheet.UnenteredVisibilityEvent
import experiment.ExperimentConfig
import app.util.CacheFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import helper.ActivityHelper
import io.karte.android.KarteApp
import io.karte.android.inappmessaging.InAppMessaging
import io.karte.android.variables.Variables
import app.text3.KarteInAppMessageDelegate
import app.text3.SharedPreferencesProvider
import app.text3.TodoListType
import app.text3.VariablesData
import app.text3.VariablesFetchEvent
import app.text3.VariablesFetchListener
import app.text3.WidthLimitFilter
import lifecycle.AppLifecycleModelFactory
import linking.LinkedBinding
import math.IndexMath
import math.PairBinding
import app.core.AccessTokenStore
import app.core.AnalyticsTracker
import app.core.ApiRepository
import app.core.AppLifecycleModel
import app.core.CaInterviewRepository
import app.core.ContactCaRepository
import app.core.ForegroundTracker
import app.core.JobSearchRepository
import app.core.MailModel
import app.core.PassCodeLockManager
import app.core.SdsNoticeState
import modules.ApiModule
import modules.SdsModule
import modules.SingleBinding
import network.HttpClientFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import preference.AbTestTarget
import app.preference.TodoABTestPreferenceHelper
import analytics2.AnalyticsConfig
import app.contracts.BaseResponse
import app.contracts.EmptyResponse
import app.contracts.ResumeInfo
import app.savestate.helper.ClearSaveInstanceStateCoroutine
import app.savestate.helper.SaveInstanceStateHelper
import service.ServiceFactory
import snackbar.ToastAlert
import app.snackbar.ToastMessage
import app.init.AnalyticsCallback
import app.init.InitAbTestTimeoutJob
import app.joboffer.cache.ResumeFormBuilder
import state.FormStateStore
import state.InputStateStore
import state.JobSearchState
import state.SessionFlags
import app.net.AesCipher
import app.net.StringUtils
import visibility.VisibilityModelFactory
import visibility.VisibilityModule
import wiring.ModelBinding
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsActivity
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionData
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData
import jp.co.solnevan.agent.pdt.android.fragment.career.CareerFormHolder
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetDetailFragment
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetFragment
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerState
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.DeferredTabAction
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import java.io.OutputStream
import java.io.PrintStream
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Application object that registers itself with EventBus in onCreate and takes its main-thread
 * events, holds the app-wide models resolved from AppComponent, and listens for foreground and
 * background changes through applicationVisibilityModel.
 */
class PDTApplication : MultiDexApplication(), ForegroundTracker.ForegroundListener {

    // 何も書き出さない出力先
    class NullOutputStream : OutputStream() {
        /**
         * Drops every byte. A PrintStream over this stream therefore discards all output; onCreate
         * points both System.out and System.err at it.
         */
        override fun write(b: Int) {

        }
    }

    /**
     * One PrintStream instance serves as both standard output and standard error once onCreate
     * swaps them in.
     */
    @JvmField
    val stdoutStream: PrintStream = PrintStream(NullOutputStream())
    /**
     * Assigned in onCreate only after every provider on the AppComponent has been set. logout
     * reads it back through activity.application to reach the providers.
     */
    lateinit var applicationComponent: AppComponent
    /**
     * These models are filled from the component's providers near the end of onCreate. Reading any
     * of them earlier throws UninitializedPropertyAccessException, so foreground listeners are
     * registered only after the assignments.
     */
    lateinit var applicationVisibilityModel: ForegroundTracker
    lateinit var appLifecycleModel: AppLifecycleModel
    lateinit var settingModel: PassCodeLockManager
    lateinit var sdsModel: SdsNoticeState
    lateinit var loginStateModel: AccessTokenStore
    lateinit var jobOfferModel: ApiRepository
    lateinit var jobSearchModel: JobSearchRepository
    lateinit var mailModel: MailModel
    lateinit var contactCAModel: ContactCaRepository
    lateinit var caInterviewGetInfoModel: CaInterviewRepository
    lateinit var siteCatalystModel: AnalyticsTracker

    /**
     * consumeLoginFlag reads and resets this in one atomic step, so a true value is handed to only
     * one caller.
     */
    @JvmField
    val loginFlag = AtomicBoolean(false)
    /**
     * Reset inside consumeBackFromBackground, but only when the back-from-background flag was also
     * true at that moment.
     */
    @JvmField
    val logoutFlag = AtomicBoolean(false)
    /**
     * consumeResumeFlag reads and resets it atomically, in the same way as loginFlag.
     */
    @JvmField
    val resumeFlag = AtomicBoolean(false)
    @JvmField
    val backgroundFlag = AtomicBoolean(false)
    /**
     * Starts false. startBackgroundInit sets true on cache hit, fetch success, fetch failure
     * and timeout.
     */
    @JvmField
    val appForegroundState = MutableLiveData<Boolean>(false)
    @JvmField
    val searchFlag = AtomicBoolean(false)
    /**
     * logout resets careerFlag and interviewFlag to false; searchFlag and mailFlag are left as
     * they are.
     */
    @JvmField
    val careerFlag = AtomicBoolean(false)
    @JvmField
    val interviewFlag = AtomicBoolean(false)
    @JvmField
    val mailFlag = AtomicBoolean(false)
    /**
     * Shared career sheet state that the career event handlers below both mutate and read. All
     * those handlers run on the main thread, so their updates never interleave.
     */
    @JvmField
    val careerSheetState = ResumeFormBuilder.DEFAULT
    @JvmField
    val formStateStore = FormStateStore
    @JvmField
    val inputStateStore = InputStateStore
    /**
     * Its scope launches ClearSaveInstanceStateCoroutine once in onCreate and again on each
     * logout.
     */
    @JvmField
    val saveInstanceStateHelper = SaveInstanceStateHelper()
    @JvmField
    var pendingLoginId: String? = null
    @JvmField
    var pendingMessage: String? = null
    @JvmField
    var pendingIntent: Intent? = null
    /**
     * Holds the timeout coroutine started by startBackgroundInit. cancelInitTask cancels it if it
     * is active and always sets it back to null.
     */
    @JvmField
    var initTask: Job? = null
    /**
     * Set once in onForeground when the job offer filter has expired. Nothing shown here resets
     * it, so later foreground events skip the expiry check.
     */
    @JvmField
    var abTestChecked: Boolean = false

    /**
     * Forwards the message as a ToastMessage with duration 0, only when it is non-null and passes
     * StringUtils.isNotBlank. The handlers for MailListFragment.ErrorMessageEvent and ToastEvent
     * below do the same conversion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: InterviewRegisterFragment.ErrorEvent) {
        val message = event.message
        // The null check comes first so that Kotlin smart-casts message to String before it is
        // assigned to the toast.
        if (message != null && StringUtils.isNotBlank(message)) {
            val eventBus = EventBus.getDefault()
            val toastEvent = ToastMessage()
            toastEvent.message = message
            toastEvent.duration = 0
            eventBus.post(toastEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MailListFragment.ErrorMessageEvent) {
        val message = event.message
        if (message != null && StringUtils.isNotBlank(message)) {
            val eventBus = EventBus.getDefault()
            val toastEvent = ToastMessage()
            toastEvent.message = message
            toastEvent.duration = 0
            eventBus.post(toastEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ToastEvent) {
        val message = event.message
        if (message != null && StringUtils.isNotBlank(message)) {
            val eventBus = EventBus.getDefault()
            val toastEvent = ToastMessage()
            toastEvent.message = message
            toastEvent.duration = 0
            eventBus.post(toastEvent)
        }
    }

    /**
     * Does not show anything right away. A new main-looper Handler runs DeferredTabAction with
     * this message 1500 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OpinionDemandsActivity.MessageEvent) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(DeferredTabAction(0, 1, event.message), 1500L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: InterviewRegisterFragment.CompletionEvent) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(DeferredTabAction(0, 1, event.message), 1500L)
    }

    /**
     * Picks the message for the deferred action. A server error with its own non-blank message
     * uses that message. Any other response, or a blank message, falls back to the
     * message_api_logaout string resource.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(response: EmptyResponse) {
        val message: String?
        if (ActivityHelper.isServerError(response)
            && StringUtils.isNotBlank(response.message)
        ) {
            message = response.message
        } else {
            message = getString(R.string.message_api_logaout)
        }
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(DeferredTabAction(0, 1, message), 1500L)
    }

    /**
     * ResultMessages.resultMessage gets the default internal-error string as its fallback. A toast
     * is posted only if the resulting text is non-null and non-blank.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ApiResult<*>) {
        val message = getString(R.string.message_api_default_notice_error_internal)
        val toastMessage = ResultMessages.resultMessage(this, event, message)
        if (toastMessage != null && StringUtils.isNotBlank(toastMessage)) {
            val eventBus = EventBus.getDefault()
            val toastEvent = ToastMessage()
            toastEvent.message = toastMessage
            toastEvent.duration = 0
            eventBus.post(toastEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MailModel.ShowUpdateBookmarkSnackBarEvent) {
        val response = event.responseDto

        // HTTP forbidden responses end here silently, before any message is built.
        if (ResponseMessages.isHttpForbidden(response)) {
            return
        }

        val context = applicationContext
        // The event supplies its own default message, and errorMessage may use it when the
        // response carries none.
        val message = ResponseMessages.errorMessage(
            context, response,
            event.defaultErrorMessage
        )
        // メッセージがある場合は表示する
        if (StringUtils.isNotBlank(message)) {
            val eventBus = EventBus.getDefault()
            val toastEvent = ToastMessage()
            toastEvent.message = message
            toastEvent.duration = 0
            eventBus.post(toastEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ApiErrorEvent) {
        // An event without a response is ignored completely; no toast and no delayed action
        // follow.
        val result = event.response
        if (result == null) {
            return
        }
        val toastMessage =
            ActivityHelper.buildErrorMessage(applicationContext, result, event.message)

        // エラーを一度遅延させてからトーストで表示
        if (event.delayed) {
            // In the delayed path the built message goes to DeferredTabAction as it is, without
            // the non-blank check that the immediate path below applies.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                DeferredTabAction(0, 1, toastMessage),
                1500L
            )
        } else {
            if (toastMessage != null && StringUtils.isNotBlank(toastMessage)) {
                val eventBus = EventBus.getDefault()
                val toastEvent = ToastMessage()
                toastEvent.message = toastMessage
                toastEvent.duration = 0
                eventBus.post(toastEvent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Only the headline on the shared state changes. No validity event is posted here.
        careerSheetState.headline = event.headline
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WorkCareerSheetFragment.SaveFormEvent) {
        // Replaces the whole resume object. FlagTextEvent and SheetDataEvent then mutate this new
        // object in place.
        careerSheetState.resume = event.formData
    }

    /**
     * Recomputes the form's input flags and posts two events in order. First comes
     * WorkCareerState, with isEnabled meaning any input exists and isVisible meaning every
     * required field for the template is filled. Then comes WorkCareerState.Snapshot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CareerFormHolder) {
        val s = careerSheetState
        // refreshInputFlags must run before the all*Set flags are read, or they reflect the previous
        // form state.
        s.refreshInputFlags()
        val eventBus = EventBus.getDefault()
        val formStateEvent = WorkCareerState()
        // isEnabled only reflects whether anything was entered at all; it does not depend on the
        // template code.
        formStateEvent.isEnabled = s.hasAnyInput()

        // 様式ごとの必須項目がすべて入力済みかどうか
        var valid = false
        // Code "1" needs nine flags. "2" also needs allEnvToolsSet. "3" also needs
        // allBusinessContentSet. Any other code, including null, leaves isVisible false.
        if (StringUtils.isEqual(s.summaryCode, "1")) {
            // 【基本】
            if (s.allCompanyNamesSet
                && s.allStartPeriodsSet
                && s.allWorkingTermEndPeriodsSet
                && s.allJobFlagsSet
                && s.allRepStartPeriodsSet
                && s.allRepEndPeriodsSet
                && s.allPostFlagsSet
                && s.allRepWorksSet
                && s.selfPrEntered
            ) {
                valid = true
            }
        } else if (StringUtils.isEqual(s.summaryCode, "2")) {
            // 【IT】
            if (s.allCompanyNamesSet
                && s.allStartPeriodsSet
                && s.allWorkingTermEndPeriodsSet
                && s.allJobFlagsSet
                && s.allRepStartPeriodsSet
                && s.allRepEndPeriodsSet
                && s.allPostFlagsSet
                && s.allRepWorksSet
                && s.allEnvToolsSet
                && s.selfPrEntered
            ) {
                valid = true
            }
        } else if (StringUtils.isEqual(s.summaryCode, "3")) {
            // 【営業・営業事務】
            if (s.allCompanyNamesSet
                && s.allStartPeriodsSet
                && s.allWorkingTermEndPeriodsSet
                && s.allJobFlagsSet
                && s.allBusinessContentSet
                && s.allRepStartPeriodsSet
                && s.allRepEndPeriodsSet
                && s.allPostFlagsSet
                && s.allRepWorksSet
                && s.selfPrEntered
            ) {
                valid = true
            }
        }
        // Worked example: summaryCode "2" with all nine basic flags true but allEnvToolsSet false
        // leaves valid false, so isVisible is false. Under code "1" the same flags would give
        // true.
        formStateEvent.isVisible = valid
        eventBus.post(formStateEvent)

        // EventBus.getDefault returns the same bus instance, so the Snapshot is posted after the
        // WorkCareerState on the same bus.
        val snapshotEventBus = EventBus.getDefault()
        val valueEvent = WorkCareerState.Snapshot(s.hasAnyInput())
        snapshotEventBus.post(valueEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CareerFormHolder.ValueHolder) {
        // Lighter than the CareerFormHolder handler. It refreshes the flags and posts only the
        // Snapshot, never a visibility decision.
        val s = careerSheetState
        s.refreshInputFlags()
        val eventBus = EventBus.getDefault()
        val valueEvent = WorkCareerState.Snapshot(s.hasAnyInput())
        eventBus.post(valueEvent)
    }

    /**
     * Stores one item's validity, then re-evaluates the whole set. An unrecognized item type
     * changes nothing but still posts an UnenteredVisibilityEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ItemUpdateEvent) {
        val s = careerSheetState
        val type = event.itemType
        val value = event.enabled
        // Items are matched by reference with ===, so only the exact ItemType constants from
        // CareerItemTypes select a field.
        if (type === CareerItemTypes.ItemType.ITEM_CURRENT_JOB) {
            // 現在
            s.currentJobValid = value
        } else if (type === CareerItemTypes.ItemType.ITEM_WORKING_TERM_START) {
            // 開始
            s.workingTermStartValid = value
        } else if (type === CareerItemTypes.ItemType.ITEM_WORKING_TERM_END) {
            // 終了
            s.workingTermEndValid = value
        } else if (type === CareerItemTypes.ItemType.ITEM_COMPANY_NAME) {
            // 会社名
            s.companyNameValid = value
        } else if (type === CareerItemTypes.ItemType.ITEM_BUSINESS_CONTENT) {
            // 業態
            s.businessContentValid = value
        } else if (type === CareerItemTypes.ItemType.ITEM_CURRENT_POST) {
            // 役職
            s.currentPostValid = value
        } else if (type === CareerItemTypes.ItemType.ITEM_REP_TERM_START) {
            // 担当開始
            s.repTermStartValid = value
        } else if (type === CareerItemTypes.ItemType.ITEM_REP_TERM_END) {
            // 担当終了
            s.repTermEndValid = value
        } else if (type === CareerItemTypes.ItemType.ITEM_REP_WORK) {
            // 業務概要
            s.repWorkValid = value
        } else if (type === CareerItemTypes.ItemType.ITEM_ENV_TOOL) {
            // 環境・ツール
            s.envToolValid = value
        }

        // The per-item check needs a different set for each code. Code "1" needs eight item flags,
        // "3" adds businessContentValid, and "2" adds envToolValid. Unlike the form-level check,
        // selfPr is not part of it. The branches run in the order 1, 3, 2, but a code can match
        // only one of them.
        val eventBus = EventBus.getDefault()
        var valid = false
        if (StringUtils.isEqual(s.summaryCode, "1")) {
            // 【基本】
            if (s.companyNameValid
                && s.workingTermStartValid
                && s.workingTermEndValid
                && s.currentJobValid
                && s.repTermStartValid
                && s.repTermEndValid
                && s.currentPostValid
                && s.repWorkValid
            ) {
                valid = true
            }
        } else if (StringUtils.isEqual(s.summaryCode, "3")) {
            // 【営業・営業事務】
            if (s.companyNameValid
                && s.workingTermStartValid
                && s.workingTermEndValid
                && s.currentJobValid
                && s.businessContentValid
                && s.repTermStartValid
                && s.repTermEndValid
                && s.currentPostValid
                && s.repWorkValid
            ) {
                valid = true
            }
        } else if (StringUtils.isEqual(s.summaryCode, "2")) {
            // 【IT】
            if (s.companyNameValid
                && s.workingTermStartValid
                && s.workingTermEndValid
                && s.currentJobValid
                && s.repTermStartValid
                && s.repTermEndValid
                && s.envToolValid
                && s.currentPostValid
                && s.repWorkValid
            ) {
                valid = true
            }
        }
        // hidden takes the overall validity. When every required item for the template is valid,
        // the unentered indicator is hidden. Any code other than "1", "2" or "3" leaves hidden
        // false.
        val event2 = UnenteredVisibilityEvent()
        event2.hidden = valid
        eventBus.post(event2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WorkCareerSheetFragment.FlagTextEvent) {
        // true routes the text to jobHistorySummary and false routes it to selfPr.
        val flag = event.flag
        val s = careerSheetState
        val text = event.text
        if (flag) {
            // Only the stored text changes here. The input flags are not refreshed and nothing is
            // posted, so the next CareerFormHolder or ValueHolder event picks up the change.
            s.resume.jobHistorySummary = text
        } else {
            s.resume.selfPr = text
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WorkCareerSheetDetailFragment.SheetDataEvent) {
        val s = careerSheetState
        val ev = event.sheetData
        // mode is used as the index into the job history list of the current template, so it must
        // be within that list's bounds.
        val position = ev.mode
        var jh: ResumeInfo.JobHistory? = null

        // The template code decides which list is indexed: "1" uses the common list, "3" the sales
        // list, "2" the IT list. Any other code leaves jh null, and the method only refreshes
        // flags and posts a Snapshot.
        if (StringUtils.isEqual(s.resume.jobHistoryDocTemplate, "1")) {
            jh = s.resume.jobHistoryCommonFmtList.get(position)
        }

        if (StringUtils.isEqual(s.resume.jobHistoryDocTemplate, "3")) {
            jh = s.resume.jobHistorySalesFmtList.get(position)
        }

        if (StringUtils.isEqual(s.resume.jobHistoryDocTemplate, "2")) {
            jh = s.resume.jobHistoryItFmtList.get(position)
        }

        if (jh != null) {
            // Copies six fields from the submitted form onto the stored entry. jobHistoryDescrList
            // is assigned, not copied element by element, so the entry and the form share one list
            // object afterward.
            val ja = ev.form
            jh.companyName = ja.companyName
            jh.workingTermStartPeriod = ja.workingTermStartPeriod
            jh.workingTermEndPeriod = ja.workingTermEndPeriod
            jh.currentJobFlag = ja.currentJobFlag
            jh.businessContent = ja.businessContent
            jh.jobHistoryDescrList = ja.jobHistoryDescrList
        }
        // Flags are refreshed after the copy, so the Snapshot posted below reflects the edited
        // entry.
        s.refreshInputFlags()
        val eventBus = EventBus.getDefault()
        val valueEvent = WorkCareerState.Snapshot(s.hasAnyInput())
        eventBus.post(valueEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WidthLimitFilter.FilterResult) {
        // A true flag sends the text as a ToastAlert, and false sends it as a ToastMessage. Both
        // use duration 0 and both skip null or blank text.
        val result = event.flag
        val message = event.text
        if (result) {
            if (message != null && StringUtils.isNotBlank(message)) {
                val eventBus = EventBus.getDefault()
                val alertEvent = ToastAlert()
                alertEvent.message = message
                alertEvent.duration = 0
                eventBus.post(alertEvent)
            }
        } else {
            if (message != null && StringUtils.isNotBlank(message)) {
                val eventBus = EventBus.getDefault()
                val toastEvent = ToastMessage()
                toastEvent.message = message
                toastEvent.duration = 0
                eventBus.post(toastEvent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AdjustAttributionListener.AttributionEvent) {
        // アドキャンペーン情報を設定
        val logAd = siteCatalystModel
        val name = AnalyticsEvent.GET_AD_INFO
        val map = LinkedHashMap<String, Any>()
        // Joins the four attribution values with underscores. For example, tracker "a", campaign
        // "b", adGroup "c" and creative "d" give "a_b_c_d", which is stored under the key "&&v67".
        val i =
            event.data.trackerName.value + "_" + event.data.campaign.value + "_" + event.data.adGroup.value + "_" + event.data.creative.value
        map["&&v67"] = i

        // ログを送信
        logAd.track(name, map)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: VariablesFetchEvent) {
        for (todoListType in TodoListType.values()) {
            // Karte変数からキャンペーンIDと短縮IDを取得
            val logKarte = siteCatalystModel
            val name = AnalyticsEvent.GET_KARTE_SERVICE_ID
            // A fresh map is built on each pass, so values from one type never carry into the next
            // call.
            val map = LinkedHashMap<String, Any?>()
            val todoListTypeKey = todoListType.key
            // Variables.get is called three times for the same key, once each for the campaign ID,
            // the shortened ID and the string value.
            val variablesData = VariablesData(
                Variables.get(todoListTypeKey).campaignId,
                Variables.get(todoListTypeKey).shortenId,
                Variables.get(todoListTypeKey).getString("")
            )
            val campaignId: String? = variablesData.campaignId
            // The campaign ID and shortened ID are each sent twice, as "&&c66" and "&&v82" and as
            // "&&c67" and "&&v83". Null values are allowed because the map is typed Any?.
            map["&&c66"] = campaignId
            val shortenId: String? = variablesData.shortenId
            map["&&c67"] = shortenId
            map["&&v82"] = campaignId
            map["&&v83"] = shortenId

            // ログを送信
            logKarte.track(name, map)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastFolderMoveEvent) {
        val r = event.event
        // A session error ends handling before the request code or message is looked at.
        if (ActivityHelper.isSessionError(r.response)) {
            return
        }
        // Code: 50 の場合は表示しない
        if (r.requestCode == 50) {
            return
        }

        // Even after passing both guards, a toast appears only when the result reports a message
        // and the built text is non-blank.
        if (r.hasMessage) {
            val context = applicationContext
            val toastMessage = ActivityHelper.buildErrorMessage(
                context, r.response, r.message
            )
            if (toastMessage != null && StringUtils.isNotBlank(toastMessage)) {
                val eventBus = EventBus.getDefault()
                val toastEvent = ToastMessage()
                toastEvent.message = toastMessage
                toastEvent.duration = 0
                eventBus.post(toastEvent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastJobSearchFolderMoveEvent) {
        val r = event.event
        // Session errors are silenced here (the session dialog tells them)
        if (ActivityHelper.isSessionError(r.result)) {
            return
        }
        // a move the server made, with no message of its own, needs no toast
        if (ActivityHelper.isValidResponse(r.result) && StringUtils.isEmpty(r.result.message)) {
            return
        }

        val context = applicationContext
        // The final text comes from buildErrorMessage, which takes the result together with the
        // event's own message.
        val toastMessage = ActivityHelper.buildErrorMessage(
            context, r.result, r.message
        )
        if (toastMessage != null && StringUtils.isNotBlank(toastMessage)) {
            val eventBus = EventBus.getDefault()
            val toastEvent = ToastMessage()
            toastEvent.message = toastMessage
            toastEvent.duration = 0
            eventBus.post(toastEvent)
        }
    }

    override fun onForeground() {
        // Because && short-circuits, isFilterExpired is no longer called once abTestChecked is
        // true.
        if (!abTestChecked && jobOfferModel.isFilterExpired()) {
            abTestChecked = true
        }
    }

    override fun onBackground() {
        // Runs on every move to the background and records a new filter timestamp on the job offer
        // model.
        jobOfferModel.updateFilterTimeStamp()
    }

    /**
     * Logs the user out by clearing local state in a fixed sequence. It removes two search
     * preference keys and clears saved instance state in the background. It then wipes the auth
     * token preferences, empties the model caches and session flags, tells Karte about the logout,
     * resets the shared search conditions and removes all cookies.
     */
    fun logout(activity: Activity) {
        val context0 = applicationContext
        // lazy runs the provider once, so both editors below work on the same SharedPreferences
        // instance.
        val preferences = lazy(SharedPreferencesProvider(context0))
        val editor = (preferences.value as SharedPreferences).edit()
        editor.remove("job_search_job_offer_corp_list_fragment_data")
        editor.apply()

        val editorResearch = (preferences.value as SharedPreferences).edit()
        editorResearch.remove("job_search_job_offer_corp_list_fragment_data_research")
        editorResearch.apply()

        val context = applicationContext
        val clearTask = ClearSaveInstanceStateCoroutine(Dispatchers.IO, context)
        // The clear task is launched but not awaited, so logout carries on and may return before
        // the saved state is gone.
        saveInstanceStateHelper.scope.launch { clearTask.run() }

        // clear() drops every key in the auth token preferences. commit writes synchronously, so
        // the token is gone from storage before the next step runs.
        loginStateModel.pdtAuthAccessTokenPreferenceHelper.preferences.edit().clear().commit()
        // The in-memory offer cache is emptied here, and initCache is called on it again a few
        // steps later.
        jobOfferModel.cacheData.clear()
        jobOfferModel.memoryCache.prefs.edit().remove("joboffer").commit()
        // This key is removed with apply, which writes asynchronously, while the neighbouring
        // removals use commit.
        jobOfferModel.memoryCache.prefs.edit().remove("bookmark").apply()
        mailModel.mMailCache.clear()
        mailModel.mBadgePreferenceHelper.prefs.edit().remove("mail").commit()
        jobSearchModel.mainConditionMaster = null
        jobSearchModel.secondConditionMaster = null
        jobSearchModel.thirdConditionMaster = null
        JobSearchState.clear()
        jobSearchModel.cache.clear()
        sdsModel.notificationInfoList = null
        sdsModel.versionInfoList = null
        settingModel.lockTimer.cancel()
        contactCAModel.cachedResult = null
        jobOfferModel.initCache()
        caInterviewGetInfoModel.info = null
        // The job seeker numbers are overwritten with empty strings rather than removed, and
        // committed synchronously.
        siteCatalystModel.preferences.prefs.edit().putString("jobSeekerNum", "")
                .commit()
        siteCatalystModel.preferences.prefs.edit()
                .putString("jobSeekerRepresentBranchNum", "").commit()
        siteCatalystModel.setCorpListLoginShow(false)
        careerFlag.set(false)
        interviewFlag.set(false)
        // Marks the session singleton inactive as well as the per-screen flags above.
        SessionFlags.getInstance().active = false
        KarteTracker.identifyLogin(LoginStatusEvent.LOG_OUT, null)

        // 検索・ログイン状態のモデルを取得しておく
        ((activity.application as PDTApplication).applicationComponent as AppComponent).let {
            it.jobSearchModelProvider.get()
            it.loginStateModelProvider.get()
        }
        ((activity.application as PDTApplication).applicationComponent as AppComponent).let {
            it.jobSearchModelProvider.get()
            it.loginStateModelProvider.get()
        }
        ((activity.application as PDTApplication).applicationComponent as AppComponent).let {
            it.jobSearchModelProvider.get()
            it.loginStateModelProvider.get()
        }

        // 検索条件クリア
        val segment = JobSearchConditionSegmentAndMasterData(null, null, null, null).segment
        // A JobSearchConditionSegmentAndMasterData built from nulls supplies the segment and the
        // job, industry and location masters. Copying them into the shared conditionDataData
        // resets the search conditions to whatever that constructor gives for empty input.
        JobSearchConditionData.conditionDataData.segment = segment
        val conditionData = JobSearchConditionSegmentAndMasterData(null, null, null, null)
        JobSearchConditionData.conditionDataData.jobMaster = conditionData.jobMaster
        JobSearchConditionData.conditionDataData.industryMaster = conditionData.industryMaster
        JobSearchConditionData.conditionDataData.locationMaster = conditionData.locationMaster

        // Cookie をクリアする
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * Returns early while a previous initTask exists and it is still active. Otherwise it either
     * reuses cached experiments or starts a fetch raced against a timeout job. Every path ends in
     * appForegroundState.setValue(true).
     */
    fun startBackgroundInit() {
        val task = initTask
        if (task != null && task.isActive) {
            return
        }
        // Both outcomes set appForegroundState to true and cancel the timeout job. Whichever of
        // fetch or timeout finishes first releases the waiting state, and the other one later sets
        // true again.
        val callback = object : ExperimentConfig.FetchCallback {
            override fun onSuccess() {
                appForegroundState.setValue(true)
                cancelInitTask()
            }

            override fun onFailure() {
                appForegroundState.setValue(true)
                cancelInitTask()
            }
        }
        // 取得済みの設定が有効期間内であれば再取得しない
        if (ExperimentConfig.experiments.size > 0
            && System.currentTimeMillis() - ExperimentConfig.lastFetchTime < ExperimentConfig.cacheDuration
        ) {
            // Cache hit: the experiments are non-empty and the last fetch is newer than
            // cacheDuration milliseconds. An empty experiments collection always forces a new
            // fetch, however recent lastFetchTime is.
            appForegroundState.setValue(true)
        } else {
            // The time is stamped before the fetch starts. A fetch that fails and leaves the
            // experiments empty still causes another fetch next time, because the size check
            // fails.
            ExperimentConfig.lastFetchTime = System.currentTimeMillis()
            val fetchTask = ExperimentConfig.FetchTask(this, callback)
            fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            val onTimeout: () -> Unit = { appForegroundState.setValue(true) }
            // Clears any leftover finished task before the new timeout job is stored. The early
            // return above guarantees no active task reaches this point.
            cancelInitTask()
            // Dispatchers.Main runs the timeout job on the main thread, where the onTimeout lambda
            // calls LiveData.setValue.
            val context = SupervisorJob() + Dispatchers.Main
            initTask = CoroutineScope(context).launch {
                InitAbTestTimeoutJob(onTimeout, this@PDTApplication).run()
            }
        }
    }

    /**
     * Consumes one-shot state. The first call after app start clears appStartFlag and returns
     * false. For a tracked Activity or Fragment whose inBackground is true, it clears inBackground
     * and returns true. Every other case returns false without changing anything.
     */
    fun isBackFromBackground(key: Any): Boolean {
        val model = appLifecycleModel
        val resumeType: AppLifecycleModel.ResumeType
        if (model.appStartFlag.compareAndSet(true, false)) {
            resumeType = AppLifecycleModel.ResumeType.APP_STARTED
        } else if ((key is Activity || key is Fragment) && model.activityStates().containsKey(key)) {
            val state = model.activityStates()[key]
            if (state != null && state.inBackground.compareAndSet(true, false)) {
                resumeType = AppLifecycleModel.ResumeType.BACK_FROM_BACKGROUND
            } else {
                resumeType = AppLifecycleModel.ResumeType.RESUMED
            }
        } else {
            resumeType = AppLifecycleModel.ResumeType.RESUMED
        }
        return resumeType == AppLifecycleModel.ResumeType.BACK_FROM_BACKGROUND
    }

    fun consumeLoginFlag(): Boolean {
        return loginFlag.compareAndSet(true, false)
    }

    fun consumeResumeFlag(): Boolean {
        return resumeFlag.compareAndSet(true, false)
    }

    fun consumeBackFromBackground(): Boolean {
        // Both flags are consumed together. If back-from-background was true and logout was not,
        // the result is true. If both were true, both are reset and the result is false. If
        // back-from-background was false, logoutFlag is left untouched because && short-circuits.
        return appLifecycleModel.backFromBackgroundFlag.compareAndSet(true, false)
                && !logoutFlag.compareAndSet(true, false)
    }

    /**
     * initTask is always cleared to null, even when it is no longer active and is not cancelled.
     */
    fun cancelInitTask() {
        // The task is cancelled only while active. Clearing initTask unconditionally lets
        // startBackgroundInit start a fresh task next time.
        val task = initTask
        if (task != null && task.isActive) {
            initTask?.cancel(null)
        }
        initTask = null
    }

    override fun onCreate() {
        super.onCreate()

        // Adobe Mobile SDK の初期化
        MobileCore.h(this)

        // 標準出力、標準エラー出力の書き出しを抑止する
        System.setOut(stdoutStream)
        // From here on, anything written to standard output or standard error is discarded.
        System.setErr(stdoutStream)

        // Registration comes before startBackgroundInit and the SDK setup, so events posted during
        // the rest of onCreate reach the handlers above.
        EventBus.getDefault().register(this)

        // クラッシュログにユーザーIDを設定する
        val jobSeakerNumber = ""
        if (StringUtils.isNotBlank(jobSeakerNumber)) {
            FirebaseCrashlytics.getInstance().setUserId(jobSeakerNumber)
        }

        // This runs before the dependency graph is built, so applicationComponent and the lateinit
        // models are still unset while the fetch and the timeout start.
        startBackgroundInit()

        val pm = packageManager
        try {
            val appInfo = pm.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            // The Karte key is read from the application's manifest metadata. A
            // NameNotFoundException skips the Karte setup without stopping startup.
            val appKey = appInfo.metaData.getString("karte_key")
            KarteApp.setup(this, appKey!!)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        Variables.fetch(VariablesFetchListener())

        // 暗号鍵の事前生成
        try {
            // Pre-generates the encryption key. An SdsException is swallowed and startup
            // continues.
            AesCipher.initKey(applicationContext)
        } catch (e: SdsException) {
        }

        // キャッシュの一括クリア
        val context = applicationContext
        // Clears saved instance state on every process start in the background, in the same way
        // logout does. onCreate does not wait for it.
        val clearTask = ClearSaveInstanceStateCoroutine(Dispatchers.IO, context)
        saveInstanceStateHelper.scope.launch { clearTask.run() }

        try {
            Analytics.d()
            UserProfile.a()
            Identity.a()
            Lifecycle.a()
            Signal.a()
            MobileCore.i(AnalyticsCallback(this))
        } catch (ex: InvalidInitException) {
        }

        Analytics.c(JobFeedHelper())

        // Module instances that the providers below are built from. Several module types are
        // created more than once, and each provider keeps the instance it was given.
        val networkModule = NetworkModule(this)
        val cacheModule = CacheModule(this)
        val jobOfferCacheConfig = CacheConfig(this)
        val jobSearchAuthModule = AuthModule(this)
        val storageModule = StorageModule(this)
        val subscriptionModule = SubscriptionModule(this)
        val configModule = ConfigModule(this)
        val karteDataModule = KarteModule(this)
        val databaseModule = DatabaseModule(this)
        val preferenceModule = PreferenceModule(this)
        val viewModelModule = ViewModelModule(this)
        val karteModule = KarteModule(this)
        val navigationModule = NavigationModule(this)
        val loaderConfig = LoaderConfig(this)
        val measurementModule = InterviewScheduleModule()
        val cacheConfigModule = CacheConfig(this)
        val cryptoModule = CryptoModule(this)
        val cacheSettingModule = CacheConfig(this)
        val cryptoDataModule = CryptoModule(this)
        val flagModule = FlagModule(this)
        val authModule = AuthModule(this)
        val contextModule = ContextModule(this)
        val offerAdapterModule = OfferAdapterModule(this)
        val defaultApiModule = ApiModule()
        val visibilitySource = VisibilityModule()
        val indexMath = IndexMath(0)
        val apiModule = ApiModule(0)
        val sdsModule = SdsModule()
        val appComponent = AppComponent()

        // DoubleCheck.provider wraps a factory so that the first get() creates the object and
        // every later get() returns that same instance.
        appComponent.applicationVisibilityModelProvider = DoubleCheck.provider(VisibilityModelFactory(visibilitySource))
        appComponent.appLifecycleModelProvider = DoubleCheck.provider(AppLifecycleModelFactory(indexMath))

        // The single HTTP client provider feeds the Retrofit provider, which most service
        // providers below share, so they all use one client and one Retrofit instance.
        val httpClientProvider = DoubleCheck.provider(HttpClientFactory(networkModule))
        appComponent.httpClientProvider = httpClientProvider

        val retrofitProvider = DoubleCheck.provider(ModuleBinding(networkModule, httpClientProvider, 3))
        appComponent.retrofitProvider = retrofitProvider

        val settingServiceProvider = DoubleCheck.provider(RestAdapterProvider(apiModule, retrofitProvider, 1))
        appComponent.settingModelProvider = DoubleCheck.provider(ModelBinding(4, viewModelModule, settingServiceProvider))

        appComponent.sdsModelProvider = DoubleCheck.provider(SdsNoticeOrAccessTokenProvider(5, sdsModule))
        appComponent.loginStateModelProvider = DoubleCheck.provider(SdsNoticeOrAccessTokenProvider(4, preferenceModule))

        // apiServiceProvider serves the job offer model here and is reused for configProvider
        // further down.
        val apiServiceProvider = DoubleCheck.provider(ModuleBinding(apiModule, appComponent.retrofitProvider, 4))
        appComponent.apiServiceProvider = apiServiceProvider
        appComponent.jobOfferModelProvider = DoubleCheck.provider(CacheFactory(jobOfferCacheConfig, apiServiceProvider, 2))

        val jobSearchServiceProvider = DoubleCheck.provider(ServiceFactory(apiModule, appComponent.retrofitProvider))
        appComponent.jobSearchModelProvider =
            DoubleCheck.provider(JobSearchOrBrowsingHistoryProvider(5, jobSearchAuthModule, jobSearchServiceProvider))

        val mailServiceProvider = DoubleCheck.provider(ServiceClientProvider(apiModule, appComponent.retrofitProvider, 1))
        appComponent.mailModelProvider = DoubleCheck.provider(ModelBinding(2, storageModule, mailServiceProvider))

        val contactCAServiceProvider = DoubleCheck.provider(ApiServiceProvider(apiModule, appComponent.retrofitProvider, 2))
        appComponent.contactCAModelProvider = DoubleCheck.provider(PairBinding(databaseModule, contactCAServiceProvider, 2))

        val caInterviewServiceProvider =
            DoubleCheck.provider(ServiceBindingProvider(apiModule, appComponent.retrofitProvider, 0))
        appComponent.caInterviewGetInfoModelProvider =
            DoubleCheck.provider(CacheFactory(loaderConfig, caInterviewServiceProvider, 1))

        appComponent.siteCatalystModelProvider = DoubleCheck.provider(SingleBinding(7, navigationModule))

        val cacheServiceProvider = DoubleCheck.provider(RestAdapterProvider(apiModule, appComponent.retrofitProvider, 0))
        appComponent.cacheProvider = DoubleCheck.provider(JobSearchOrBrowsingHistoryProvider(4, cacheModule, cacheServiceProvider))

        appComponent.cryptoProvider = DoubleCheck.provider(SingleBinding(6, cryptoModule))

        val karteServiceProvider = DoubleCheck.provider(ServiceCallProvider(apiModule, appComponent.retrofitProvider, 1))
        appComponent.karteProvider = DoubleCheck.provider(EventHolderAdapterOrStreamProvider(6, karteModule, karteServiceProvider))

        // The auth service is built from the HTTP client provider directly, not from the Retrofit
        // provider used by the other services.
        val authServiceProvider = DoubleCheck.provider(ServiceBindingProvider(apiModule, appComponent.httpClientProvider, 1))
        appComponent.authProvider = DoubleCheck.provider(LinkedBinding(authModule, authServiceProvider, 3))

        val subscriptionServiceProvider = DoubleCheck.provider(ModelBinding(3, apiModule, appComponent.retrofitProvider))
        appComponent.subscriptionProvider =
            DoubleCheck.provider(RestAdapterProvider(subscriptionModule, subscriptionServiceProvider, 2))

        val karteDataServiceProvider = DoubleCheck.provider(LinkedBinding(apiModule, appComponent.retrofitProvider, 2))
        appComponent.karteDataProvider = DoubleCheck.provider(AnalyticsConfig(6, karteDataModule, karteDataServiceProvider))

        val cacheConfigServiceProvider =
            DoubleCheck.provider(ServiceClientProvider(apiModule, appComponent.retrofitProvider, 0))
        appComponent.cacheConfigProvider = DoubleCheck.provider(ModuleBinding(cacheConfigModule, cacheConfigServiceProvider, 1))

        val cacheSettingServiceProvider =
            DoubleCheck.provider(ServiceEndpointProvider(apiModule, appComponent.retrofitProvider, 1))
        appComponent.cacheSettingProvider =
            DoubleCheck.provider(ModuleBinding(cacheSettingModule, cacheSettingServiceProvider, 5))

        val cryptoDataServiceProvider = DoubleCheck.provider(ServiceCallProvider(apiModule, appComponent.retrofitProvider, 0))
        appComponent.cryptoDataProvider =
            DoubleCheck.provider(ApiServiceProvider(cryptoDataModule, cryptoDataServiceProvider, 0))

        val flagServiceProvider = DoubleCheck.provider(PairBinding(apiModule, appComponent.retrofitProvider, 3))
        appComponent.flagProvider = DoubleCheck.provider(LinkedBinding(flagModule, flagServiceProvider, 1))

        appComponent.contextProvider = DoubleCheck.provider(ContextBinding(contextModule))

        val offerAdapterServiceProvider = DoubleCheck.provider(EventHolderAdapterOrStreamProvider(5, apiModule, appComponent.retrofitProvider))
        appComponent.offerAdapterProvider =
            DoubleCheck.provider(ApiServiceProvider(offerAdapterModule, offerAdapterServiceProvider, 1))

        appComponent.configProvider = DoubleCheck.provider(EventHolderAdapterOrStreamProvider(4, configModule, appComponent.apiServiceProvider))

        val measurementServiceProvider =
            DoubleCheck.provider(ServiceEndpointProvider(apiModule, appComponent.retrofitProvider, 0))
        appComponent.measurementProvider =
            DoubleCheck.provider(AnalyticsConfig(5, measurementModule, measurementServiceProvider))

        // This factory is stored unwrapped, and the provider built on it is then wrapped in
        // DoubleCheck.
        appComponent.retrofitServiceFactory = RetrofitServiceFactory(appComponent.retrofitProvider)
        appComponent.retrofitServiceProvider =
            DoubleCheck.provider(ModuleBinding(defaultApiModule, appComponent.retrofitServiceFactory, 2))

        // The component is published only after every provider has been assigned, so readers such
        // as logout see a fully wired graph.
        applicationComponent = appComponent

        val component = applicationComponent as AppComponent
        // Each get() here creates its model for the first time. Later lookups through the
        // component, for example in logout, return these same instances.
        applicationVisibilityModel = component.applicationVisibilityModelProvider.get()
        appLifecycleModel = component.appLifecycleModelProvider.get()
        settingModel = component.settingModelProvider.get()
        sdsModel = component.sdsModelProvider.get()
        loginStateModel = component.loginStateModelProvider.get()
        jobOfferModel = component.jobOfferModelProvider.get()
        jobSearchModel = component.jobSearchModelProvider.get()
        mailModel = component.mailModelProvider.get()
        contactCAModel = component.contactCAModelProvider.get()
        caInterviewGetInfoModel = component.caInterviewGetInfoModelProvider.get()
        siteCatalystModel = component.siteCatalystModelProvider.get()

        // 前回の終了時刻が保存されていれば削除する
        val prefs = getSharedPreferences("sds", Context.MODE_PRIVATE)
        // A missing key reads as 0. In that case the elapsed time is large and lastTime is not
        // positive, so neither branch runs.
        val lastTime = prefs.getLong("sds_termination_time", 0L)
        val elapsed = System.currentTimeMillis() - lastTime
        // The window is -1000 to 30000 ms. A time saved 10 s ago gives elapsed 10000 and takes the
        // first branch. One saved 2 minutes ago gives 120000 and takes the second. Either way, a
        // stored termination time is removed.
        if (elapsed >= -1000L && elapsed <= 30000L) {
            // 終了から 30 秒以内の再起動
            prefs.edit().remove("sds_termination_time").commit()
        } else if (lastTime > 0L) {
            // それ以外で終了時刻が残っている場合
            prefs.edit().remove("sds_termination_time").commit()
        }

        val adjustContext = applicationContext
        val adjustPackageManager = adjustContext.packageManager
        var adjustAppToken: String? = ""
        try {
            val appInfo = adjustPackageManager.getApplicationInfo(
                adjustContext.packageName,
                PackageManager.GET_META_DATA
            )
            adjustAppToken = appInfo.metaData.getString("adjust_app_token_key")
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // Adjust is set up only when the token from the manifest metadata passes
        // StringUtils.isBlank as not blank. A failed metadata lookup leaves it unset.
        if (!StringUtils.isBlank(adjustAppToken)) {
            val environment: String
            if (StringUtils.isEqual("prd", "prd")) {
                environment = AdjustConfig.ENVIRONMENT_PRODUCTION
            } else {
                environment = AdjustConfig.ENVIRONMENT_SANDBOX
            }
            val config =
                AdjustConfig(adjustContext, adjustAppToken, environment)
            // Lets Adjust keep sending while the app is in the background, and routes attribution
            // changes to AdjustAttributionListener.
            config.setSendInBackground(true)
            config.setOnAttributionChangedListener(AdjustAttributionListener())
            Adjust.onCreate(config)
        }

        // The marketing model reads its SDK settings and takes its state here, before any screen tracks through it.
        component.dorderiaModelProvider.get().initialize(this)
        // The push SDK registers this device's token with its server (app.push2).
        app.push2.PushManager.start(this)

        // Both models receive activity lifecycle callbacks from here on. This is after the
        // lateinit models are assigned, so callbacks never see them uninitialized.
        registerActivityLifecycleCallbacks(applicationVisibilityModel)
        registerActivityLifecycleCallbacks(appLifecycleModel)
        // settingModel and this application are added as foreground listeners, so onForeground and
        // onBackground above start firing only now.
        applicationVisibilityModel.listeners.add(settingModel)
        applicationVisibilityModel.listeners.add(this)

        // The lazy value is forced on the very next line. The same preferences object then serves
        // the read and any write below.
        val target = lazy { TodoABTestPreferenceHelper(this).prefs }
        val stringTarget = target.value.getString("abTestTarget", null)

        // The stored string is mapped back to the enum. A missing value, or any string other than
        // TARGET or NOT_TARGET, becomes NOT_SET.
        val abTestTarget =
            if (stringTarget != null) {
                when (stringTarget) {
                    TARGET -> AbTestTarget.TARGET
                    NOT_TARGET -> AbTestTarget.NOT_TARGET
                    else -> AbTestTarget.NOT_SET
                }

            } else {
                AbTestTarget.NOT_SET
            }

        // Only NOT_SET triggers a decision, so once a valid value is stored it is kept on later
        // starts.
        if (abTestTarget == AbTestTarget.NOT_SET) {
            // firstLogin defaults to true when absent. A user who has never logged in is therefore
            // stored as TARGET, and any other user as NOT_TARGET.
            val firstLoginValue =
                getSharedPreferences("pdtSiteCatalyst", Context.MODE_PRIVATE).getBoolean("firstLogin", true)
            if (firstLoginValue) {
                target.value.edit().putString("abTestTarget", TARGET).apply()
            } else {
                target.value.edit().putString("abTestTarget", NOT_TARGET).apply()
            }
        }

        // The delegate gets its own new AnalyticsTracker, which is initialized with the
        // application context before the delegate is installed on InAppMessaging.
        val karteInAppDelegate = KarteInAppMessageDelegate()
        val tracker = AnalyticsTracker()
        karteInAppDelegate.tracker = tracker
        tracker.init(applicationContext)
        InAppMessaging.setDelegate(karteInAppDelegate)
    }

    /**
     * Reverses parts of the onCreate registration. On real devices Android does not call
     * onTerminate, so this runs only in emulated process environments.
     */
    override fun onTerminate() {
        super.onTerminate()
        EventBus.getDefault().unregister(this)
        applicationVisibilityModel.listeners.remove(settingModel)
        unregisterActivityLifecycleCallbacks(applicationVisibilityModel)
        unregisterActivityLifecycleCallbacks(appLifecycleModel)
    }

    companion object {

        /**
         * These literals are what is stored under abTestTarget. Changing them would make stored
         * values map to NOT_SET, and the user would be assigned again at the next start.
         */
        const val TARGET = "TARGET"
        const val NOT_TARGET = "NOT_TARGET"

        @JvmField
        var sharedTag: String? = null

        /**
         * True when the response is either a session error or a network error, as judged by
         * ActivityHelper.
         */
        @JvmStatic
        fun isResponseError(responseDto: BaseResponse): Boolean {
            return ActivityHelper.isSessionError(responseDto) || ActivityHelper.isNetworkError(
                responseDto
            )
        }
    }
}
