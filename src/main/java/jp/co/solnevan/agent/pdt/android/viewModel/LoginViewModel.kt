/*
 * Runs the ID and password login for the login screen and turns user actions into events for that
 * screen. Its dependencies are taken from the application's AppComponent during construction.
 * login() refuses overlapping requests through isRequesting, sends the request through a Retrofit
 * AuthRestService, and passes the outcome to the caller's callback through LoginResponseCallback.
 * Navigation, one-time-password and progress signals go out on separate shared flows from
 * viewModelScope, so pending emissions are cancelled when the model is cleared.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import analytics.AnalyticsEvent
import app.contracts.LoginResult
import app.core.AccessTokenStore
import app.core.AnalyticsTracker
import app.core.AuthModel
import app.core.LoginResponseCallback
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * ログイン画面の ViewModel。ID・パスワードでのログイン要求と、その結果を画面へ伝えるイベントを持つ。
 */
class LoginViewModel(
    application: Application
) : AndroidViewModel(application) {

    class LoginStateCollector
    class LoginEventCollector
    class LoginErrorCollector
    class LoginSuccessEvent
    class TempPasswordIssueEvent
    class CreateOneTimePassEvent
    class LoginErrorEvent(val result: LoginResult)
    class LoginResultWrapper(val result: LoginResult)
    class NavigationEvent(val target: NavigationTarget)

    enum class NavigationTarget { LOGIN_PAGE, POLICY }

    enum class LinkType { SPSite, PrivacyPolicy }

    lateinit var siteCatalystModel: AnalyticsTracker
    lateinit var authModel: AuthModel
    lateinit var loginStateModel: AccessTokenStore

    /**
     * The value is resolved on first use. The init block below reads it at once, so it is resolved
     * during construction.
     */
    private val pdtApplication: PDTApplication by lazy(PdtApplicationProvider(application))

    init {
        // This runs during construction, so the lateinit models are set before any method can be
        // called. The cast throws ClassCastException if applicationComponent is not an
        // AppComponent.
        val component: AppComponent = pdtApplication.applicationComponent as AppComponent
        siteCatalystModel = component.analyticsTrackerProvider.get()
        authModel = component.authModelProvider.get()
        loginStateModel = component.accessTokenStoreProvider.get()
    }

    /** ログイン要求の送信時刻。応答の timestamp と一致したものだけを扱う */
    var timestamp: Long = 0L

    /** ログイン要求中は true */
    val isRequesting = AtomicBoolean(false)

    /** 自動ログイン設定 */
    val loginOption: Boolean
        get() = authModel.isAutoLoginEnabled

    // 以下、画面へ伝えるイベント (再生・バッファなし)
    val progressFlow = MutableSharedFlow<Unit>()
    val loginStateFlow = MutableSharedFlow<LoginStateCollector>()
    val loginEventFlow = MutableSharedFlow<LoginEventCollector>()
    val loginErrorFlow = MutableSharedFlow<LoginErrorCollector>()
    val loginErrorEventFlow = MutableSharedFlow<LoginErrorEvent>()
    val loginResultFlow = MutableSharedFlow<LoginResultWrapper>()
    val loginSuccessEvents = MutableSharedFlow<LoginSuccessEvent>()
    val tempPasswordIssueEvents = MutableSharedFlow<TempPasswordIssueEvent>()
    val createOneTimePassEvents = MutableSharedFlow<CreateOneTimePassEvent>()
    val navigationEvents = MutableSharedFlow<NavigationEvent>()

    /**
     * ログイン API を呼ぶ。要求中は何もしない。結果は callback へ渡される。
     */
    fun login(loginId: String, password: String, autoLogin: Boolean, callback: (LoginResult) -> Unit) {
        // compareAndSet checks and sets the flag in one atomic step, so of two overlapping calls
        // only one sends a request. Later calls return here until isRequesting is set back to
        // false.
        if (!isRequesting.compareAndSet(false, true)) {
            return
        }
        // The progress event is emitted in its own coroutine, so login() itself never suspends.
        viewModelScope.launch { progressFlow.emit(Unit) }
        timestamp = System.currentTimeMillis()
        val context = authModel.context
        // The service is built from the shared Retrofit instance on each call. enqueue is
        // asynchronous, so login() returns before any result reaches callback.
        authModel.apiClient.retrofit.create(AuthRestService::class.java)
            .callLoginApi(
                AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context)),
                loginId,
                password,
                AppUtils.hash(AppUtils.getDeviceId(context)),
                "2",
                if (autoLogin) "1" else "0"
            )
            .enqueue(LoginResponseCallback(timestamp, callback, LoginResult()))
    }

    fun trackEvent(event: AnalyticsEvent) {
        siteCatalystModel.track(event, null)
    }

    /** パスワードを忘れた場合: 仮パスワード発行画面へ */
    fun sendForgotPasswordEvent() {
        viewModelScope.launch { createOneTimePassEvents.emit(CreateOneTimePassEvent()) }
    }

    fun onLinkClicked(linkType: LinkType) {
        // The when covers every LinkType, so adding a new value without a branch stops
        // compilation.
        val target = when (linkType) {
            LinkType.SPSite -> NavigationTarget.LOGIN_PAGE
            LinkType.PrivacyPolicy -> NavigationTarget.POLICY
        }
        // The flow has no buffer, so the launched coroutine waits until each current subscriber
        // has taken the event.
        viewModelScope.launch { navigationEvents.emit(NavigationEvent(target)) }
    }
}
