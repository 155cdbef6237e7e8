/*
 * When run, posts a ToastMessage with the location search-condition text and a short duration to
 * the default EventBus, and leaves showing it to subscribers.
 */
package app.snackbar

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import org.greenrobot.eventbus.EventBus
import jp.co.solnevan.agent.pdt.android.R

/**
 * 検索条件のトーストを表示する
 */
class LocationToastRunnable(
        private val context: Context) : Runnable {
    @StringRes
    private val messageResId = R.string.job_search_condition_location_toast_text
    private val duration = Toast.LENGTH_SHORT

    override fun run() {
        val eventBus = EventBus.getDefault()
        val msg = ToastMessage()
        msg.message = ""
        val message = context.resources.getString(messageResId)
        msg.message = message
        msg.duration = duration
        // The cast leaves delivery unchanged, because EventBus picks subscribers by the event's
        // runtime class.
        eventBus.post(msg as Any)
    }
}
