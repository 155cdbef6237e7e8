/*
 * Shows a LoginErrorDialogFragment for each result that the view model's loginResultFlow emits
 * while the login screen is started. The message comes from ActivityHelper.buildErrorMessage, with
 * the internal-error string passed as the fallback.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.LoginErrorDialogFragment

class LoginErrorDialogCoroutine(private val activity: LoginActivity) {

    /**
     * Suspends until the activity's lifecycle is destroyed, so it must be launched in a coroutine
     * that may stay suspended that long.
     */
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each error emitted while STARTED opens a new dialog; no deduplication happens here.
            activity.viewModel.loginResultFlow.collect { holder ->
                val msg = ActivityHelper.buildErrorMessage(
                        activity,
                        holder.result,
                        activity.getString(R.string.message_api_login_error_internal)
                )
                // A new builder and a new dialog are made for every emitted result. The builder
                // takes the application context and the activity's fragment manager.
                val builder = LoginErrorDialogFragment.Builder(
                        activity.applicationContext,
                        activity.supportFragmentManager,
                        LoginErrorDialogFragment::class.java
                )
                builder.message = ""
                builder.requestCode = 2010
                // Throws NullPointerException if getErrorMessage returns null, even though a
                // fallback string is passed.
                builder.message = msg!!
                // The dialog is shown non-cancelable, so the user must dismiss it through the
                // dialog itself.
                builder.cancelable(false)
                // Shows through the activity's fragment manager, which is why this only runs while
                // the activity is started.
                builder.show()
            }
        }
    }
}
