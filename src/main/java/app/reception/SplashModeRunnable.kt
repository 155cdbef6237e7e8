/*
 * Wraps a call to SplashActivity.Mode.Launcher.launch in a Runnable, so it can run later with the
 * activity, token store, optional uri and stop flag given at construction.
 */
package app.reception

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.core.AccessTokenStore
import jp.co.solnevan.agent.pdt.android.activity.SplashActivity

class SplashModeRunnable(
    val mode: SplashActivity.Mode.Launcher,
    val activity: AppCompatActivity,
    val loginStateModel: AccessTokenStore,
    val uri: Uri?,
    val isWebViewLaunchStop: Boolean
) : Runnable {
    override fun run() {
        SplashActivity.Mode.Launcher.launch(activity, loginStateModel, uri, isWebViewLaunchStop)
    }
}
