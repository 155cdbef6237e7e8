/*
 * Wraps one splash navigation step in a Runnable. When run, it derives the destination from the
 * stored activity and passes it, together with the token store and the optional URI, to the mode's
 * navigate.
 */
package app.reception

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import jp.co.solnevan.agent.pdt.android.activity.SplashActivity
import app.core.AccessTokenStore

class SplashNavigationTask(
    val mode: SplashActivity.Mode.Navigation,
    val activity: AppCompatActivity,
    val loginStateModel: AccessTokenStore,
    val uri: Uri?
) : Runnable {

    override fun run() {
        val destination = SplashActivity.Mode.fromActivity(this.activity)
        this.mode.navigate(this.activity, this.loginStateModel, this.uri, destination)
    }
}
