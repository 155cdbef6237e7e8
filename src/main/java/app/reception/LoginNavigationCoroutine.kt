/*
 * Opens a page for each navigation event the login view model emits while the login screen is
 * started. invoke restarts LoginReceptionCollectCoroutine on every start. It feeds
 * navigationEvents into LoginStateCollector, which maps the event's target to a confirmation page
 * URI and opens it with AppUtils.openUri.
 */
package app.reception

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.viewModel.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class LoginNavigationCoroutine(private val activity: LoginActivity) {

    suspend fun invoke() {
        // Collection runs only while the activity is at least STARTED. It is cancelled on stop and
        // restarted on start, and invoke suspends until the lifecycle is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new LoginReceptionCollectCoroutine is built on each restart. It holds nothing but
            // the activity, so nothing carries over between starts.
            LoginReceptionCollectCoroutine(activity).invoke()
        }
    }

    // 画面遷移イベントの登録
    class LoginReceptionCollectCoroutine(private val activity: LoginActivity) {
        suspend fun invoke() {
            val i = LoginActivity.DEFAULT_INDEX
            // Read from the view model on each collection, so a restart collects the flow afresh.
            val p = activity.viewModel.navigationEvents
            // collect suspends for as long as the flow keeps emitting. Stopping the activity
            // cancels it here.
            p.collect(LoginStateCollector(activity))
        }

        /**
         * The collector is typed on Any? so it can accept the flow's values as they come; the cast
         * in emit narrows them.
         */
        class LoginStateCollector(private val activity: LoginActivity) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Every emitted value must be a NavigationEvent, or the cast throws.
                val events = (value as LoginViewModel.NavigationEvent)
                val i = LoginActivity.DEFAULT_INDEX
                // The when is used as a value, so it must cover every target. A new target will
                // not compile without a branch here.
                val loc: Uri = when (events.target) {
                    // Each URI is built from the application context, not the activity.
                    LoginViewModel.NavigationTarget.LOGIN_PAGE ->
                        analytics.CareerItemTypes.ConfirmationPageType.PDT_SP_LOGIN_PAGE
                                .getUri(activity.applicationContext)
                    LoginViewModel.NavigationTarget.POLICY -> analytics.CareerItemTypes.ConfirmationPageType.PDT_LOGIN_POLICY
                            .getUri(activity.applicationContext)
                }
                // The page is opened from the activity, one page per emitted event.
                AppUtils.openUri(activity, loc)
            }
        }
    }
}
