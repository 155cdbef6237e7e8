/*
 * Adapts a LoginResult callback so that each invoke launches a coroutine in the activity's
 * lifecycleScope, and that coroutine passes the result to a new LoginResultLambda built for the
 * same activity.
 */
package app.reception

import app.contracts.LoginResult
import androidx.lifecycle.lifecycleScope
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import kotlinx.coroutines.launch

class LoginResultHandler(
    private val activity: LoginActivity,
) : Function1<LoginResult, Unit> {
    override fun invoke(result: LoginResult) {
        // Because the launch is bound to the activity's lifecycle, it is cancelled along with that
        // scope when the activity is destroyed.
        activity.lifecycleScope.launch {
            loginResultCoroutine(activity, result)
        }
    }
}

/**
 * ログイン結果の処理。LoginResultLambda と同じ流れで扱う。
 */
internal fun loginResultCoroutine(activity: LoginActivity, result: LoginResult) {
    LoginResultLambda(activity).invoke(result)
}
