/*
 * Turns an incoming Intent into an observer of the application's foreground state, using the
 * activity as lifecycle owner and a StartActivityAndFinishHandler built from the Intent and
 * activity.
 */
package app.reception

import android.content.Intent
import androidx.activity.ComponentActivity
import java.util.function.Consumer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.activity.FunctionObserver
import jp.co.solnevan.agent.pdt.android.activity.StartActivityAndFinishHandler

internal class ActivityResultConsumer(private val activity: ComponentActivity) :
    Consumer<Intent> {
    override fun accept(intent: Intent) {
        // The cast throws ClassCastException if the activity's application is not a
        // PDTApplication.
        val pdtApplication = activity.application as PDTApplication
        val appForegroundState = pdtApplication.appForegroundState
        val handler = StartActivityAndFinishHandler(intent, activity)
        appForegroundState.observe(activity, FunctionObserver(handler))
    }
}
