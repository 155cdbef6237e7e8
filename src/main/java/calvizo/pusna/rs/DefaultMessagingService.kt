/*
 * Shows each incoming FCM message as a notification that opens the app's launch screen, unless
 * push has been turned off in the main preferences. Title and body come from the notification
 * payload when it exists. Otherwise they come from the "title" and "body" data keys.
 */
package calvizo.pusna.rs

import android.annotation.SuppressLint
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import app.log.Log2
import app.prefs.PrefsHolder.MainPrefs

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class DefaultMessagingService: BaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log2.debug("[messaging service] message received.")

        // A missing setting counts as enabled.
        if (!MainPrefs.preferences(applicationContext).getBoolean("push_enabled", true)) {
            Log2.debug("[messaging service] skipped message by non enable setting.")
            return
        }

        Log2.debug("[messaging service] post message as notification.")
        val intent = packageManager.getLaunchIntentForPackage(applicationInfo.packageName)
        val remoteNotification = remoteMessage.notification
        // When the message has a notification part, the data keys are ignored, even if that part
        // has no title.
        val title = if (remoteNotification != null) remoteNotification.title else remoteMessage.data["title"]
        val body = if (remoteNotification != null) remoteNotification.body else remoteMessage.data["body"]
        val builder = NotificationCompat.Builder(this, getDefaultChannelId())
                .setSmallIcon(applicationInfo.icon)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
        // Reuses the registered default channel and creates it on first use.
        val channelId = notificationManager?.getNotificationChannel(getDefaultChannelId()) ?: createDefaultChannel()
        builder.setChannelId(channelId.id)
        val notification = builder.build()
        // The fixed id 0 makes each message replace the previous notification instead of stacking.
        // If the manager is null, nothing is shown.
        notificationManager?.notify(0, notification)
    }

}
