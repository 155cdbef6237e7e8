/*
 * Base FCM service that keeps per-sender tokens and re-registers the app after a token change. It
 * also gives subclasses a notification manager and a default channel. The manager is only set once
 * onCreate runs, which is why callers reach it through a nullable field. onNewToken fetches a
 * token for each configured sender and stores it under the sender id in the registration
 * preferences and the receiver registry. When the registration state allows, it then rebuilds
 * AppInfo and passes it to Repository.register.
 */
package calvizo.pusna.rs

import android.app.NotificationChannel
import android.app.NotificationManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import app.config.ConfigStore.SenderConfig
import app.config.ReceiverRegistry
import app.push2.RegistrationStatus
import app.push2.ResourceIds
import app.push2.StateStore
import app.log.Log2
import app.prefs.PrefsHolder.RegistrationPrefs
import app.registration.Repository

@Suppress("deprecation")
open class BaseMessagingService: FirebaseMessagingService() {

    /**
     * Null until onCreate assigns it.
     */
    var notificationManager: NotificationManager? = null

    open fun getDefaultChannelId(): String {
        return "default_notification_channel"
    }

    /**
     * Creates and returns the channel even when the manager is null; in that case the channel is
     * not registered with the system.
     */
    open fun createDefaultChannel(): NotificationChannel {
        val channel = NotificationChannel(getDefaultChannelId(),
                resources.getString(ResourceIds.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = resources.getString(ResourceIds.default_notification_channel_description)
        notificationManager?.createNotificationChannel(channel)

        return channel
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onNewToken(token: String) {
        try {
            // SenderConfig.all is a comma-separated list, and empty entries from stray commas are
            // skipped. A sender whose fetch returns null or empty keeps whatever token was stored
            // before.
            for (senderId in SenderConfig.all.split(",").filter { it.isNotEmpty() }) {
                Log2.debug("[FCM] getToken for sender id $senderId")
                val newToken = FirebaseInstanceId.getInstance().getToken(senderId, "FCM")
                if (!newToken.isNullOrEmpty()) {
                    // Stored with the sender id as key, which is where AppInfo.refreshPushToken
                    // looks for it.
                    RegistrationPrefs.preferences(applicationContext).edit().putString(senderId, newToken).commit()
                    ReceiverRegistry(applicationContext).saveToken(senderId, newToken)
                }
            }
            RegistrationPrefs.preferences(applicationContext).edit().putString("all_sender_id",
                    SenderConfig.senderIds).commit()
        } catch (e: Exception) {
            Log2.error(e)
        }

        val oldState = StateStore(applicationContext).getState()
        // Re-registers only from settled states. While REGISTERING, after a failed registration
        // or once unregistered, the new token is stored but not sent.
        when (oldState) {
            RegistrationStatus.NONE, RegistrationStatus.REGISTERED -> {
                val repository = Repository(applicationContext)
                // Restoring already refreshes the token from the values just stored, so
                // registration uses the newest token.
                val appInfo = AppInfo.AppInfoFactory.restoreOrCreate(applicationContext)
                Log2.debug("[app info] restoreOrCreateForRefreshToken")
                appInfo.refreshPushToken(applicationContext)
                repository.register(appInfo)
            }
            else -> {
            }
        }
    }
}
