/*
 * Wraps the compat notification manager, created once from the given context when the helper is
 * constructed.
 */
package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The app's access to the notification settings of the device.
 */
class NotificationHelper(context: Context) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
