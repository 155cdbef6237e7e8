/*
 * Collects the login view model's error-event flow while the activity is at least STARTED, and
 * turns each event into a LoginErrorMessageCoroutine run on the main dispatcher. The chain runs
 * from LoginStateCoroutine through LoginFlowCoroutine, which collects the flow, to
 * LoginStateEmitter, which handles each event. repeatOnLifecycle cancels collection when the
 * activity drops below STARTED, restarts it when the activity returns, and suspends the caller
 * until the lifecycle is destroyed.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.viewModel.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoginStateCoroutine(
        private val activity: LoginActivity
) {
    suspend fun invokeSuspend() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LoginFlowCoroutine(activity, this).invokeSuspend()
        }
    }

    class LoginFlowCoroutine(
            private val activity: LoginActivity,
            private val scope: CoroutineScope
    ) {
        suspend fun invokeSuspend() {
            activity.viewModel.loginErrorEventFlow.collect(LoginStateEmitter(scope, activity))
        }
    }

    class LoginStateEmitter(
            private val scope: CoroutineScope,
            private val activity: LoginActivity
    ) : FlowCollector<LoginViewModel.LoginErrorEvent> {
        override suspend fun emit(loginState: LoginViewModel.LoginErrorEvent) {
            // Launching in the repeatOnLifecycle block's scope lets emit return without waiting.
            // It also means a pending message job is cancelled along with that scope when the
            // activity stops.
            scope.launch(Dispatchers.Main) {
                LoginErrorMessageCoroutine(activity, loginState).invokeSuspend()
            }
        }
    }
}
