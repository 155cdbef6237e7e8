/*
 * Shows FCM data messages that carry a "message" key as a notification titled with the app's
 * label. Nothing is shown when push has been turned off in the main preferences. Subclasses can
 * override showNotification to change how the text is displayed.
 */
package calvizo.pusna.rs

import android.annotation.SuppressLint
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import app.log.Log2
import app.prefs.PrefsHolder.MainPrefs

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class LegacyMessagingService: BaseMessagingService() {

    open fun showNotification(message: String?) {
        // Nothing is shown before onCreate has set the manager.
        val notificationManager = notificationManager ?: return
        val intent = packageManager.getLaunchIntentForPackage(applicationInfo.packageName)
        val builder = NotificationCompat.Builder(this, getDefaultChannelId())
                .setSmallIcon(applicationInfo.icon)
                .setContentTitle(applicationInfo.loadLabel(packageManager))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
        // Reuses the registered default channel and creates it on first use.
        val channelId = notificationManager.getNotificationChannel(getDefaultChannelId()) ?: createDefaultChannel()
        builder.setChannelId(channelId.id)
        val notification = builder.build()
        // The fixed id 0 makes each new message replace the one shown before.
        notificationManager.notify(0, notification)
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log2.debug("[messaging service] message received.")

        // A missing setting counts as enabled.
        if (!MainPrefs.preferences(applicationContext)
                        .getBoolean("push_enabled", true)) {
            Log2.debug("[messaging service] skipped message by non enable setting.")
            return
        }

        // Messages whose data has no "message" key are ignored here.
        if (remoteMessage.data.containsKey("message")) {
            Log2.debug("[messaging service] post message as notification.")
            val data = remoteMessage.data["message"]
            showNotification(data)
        }
    }


}
