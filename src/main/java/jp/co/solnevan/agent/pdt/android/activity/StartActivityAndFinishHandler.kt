/*
 * Callback that, given true, starts the held intent if there is one and finishes the activity;
 * given false, it does nothing.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * 渡された[Intent]をstartActivityしてfinishさせる
 */
class StartActivityAndFinishHandler(
    private val intent: Intent?,
    private val activity: ComponentActivity
) : (Boolean) -> Unit {
    override fun invoke(isTwoYearsPassed: Boolean) {
        if (isTwoYearsPassed) {
            // A null intent skips the launch but still finishes the activity.
            intent?.let { activity.startActivity(it) }
            activity.finish()
        }
    }
}
