/*
 * Wraps a SplashActivity launcher mode in a Runnable, forwarding its stored activity, token store,
 * optional uri and flag to mode.launch when run.
 */
package app.reception

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.core.AccessTokenStore
import jp.co.solnevan.agent.pdt.android.activity.SplashActivity

internal class ModeRedirectRunnable(
    private val mode: SplashActivity.Mode.Launcher,
    private val activity: AppCompatActivity,
    private val loginStateModel: AccessTokenStore,
    private val uri: Uri?,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        // A new result consumer is created from the activity on each run, not at construction.
        mode.launch(
            activity,
            loginStateModel,
            uri,
            flag,
            SplashActivity.Mode.Companion.createResultConsumer(activity)
        )
    }
}
