package app.reception

import app.contracts.LoginResult
import app.interaction.LifecycleScopes
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import kotlinx.coroutines.launch

class LoginResultHandler(
    private val activity: LoginActivity,
) : Function1<LoginResult, Unit> {
    /**
     * Returns at once; the result is handled later in a coroutine launched from the activity's
     * scope.
     */
    override fun invoke(result: LoginResult) {
        LifecycleScopes.of(activity).launch {
            loginResultCoroutine(activity, result)
        }
    }
}
