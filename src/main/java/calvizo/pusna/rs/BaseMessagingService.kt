package calvizo.pusna.rs

import android.app.NotificationChannel
import android.app.NotificationManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import config.ConfigStore.SenderConfig
import config.ReceiverRegistry
import core.PusnaRsState
import app.push2.ResourceIds
import app.push2.StateStore
import log.Log2
import prefs.PrefsHolder.MainPrefs
import prefs.PrefsHolder.RegistrationPrefs
import app.registration.Repository

@Suppress("deprecation")
open class BaseMessagingService: FirebaseMessagingService() {

    /**
     * Null until onCreate runs. Callers must tolerate null.
     */
    var notificationManager: NotificationManager? = null

    open fun getDefaultChannelId(): String {
        return "default_notification_channel"
    }

    /**
     * Registers the channel as a side effect, but only when notificationManager is set. Otherwise
     * the channel is returned unregistered.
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

    /**
     * The passed token is not used. A token is fetched per configured sender id and stored under
     * that id, the key AppInfo reads.
     */
    override fun onNewToken(token: String) {
        try {
            for (senderId in SenderConfig.all) {
                Log2.debug("[FCM] getToken for sender id $senderId")
                val newToken = FirebaseInstanceId.getInstance().getToken(senderId, "FCM")
                if (!newToken.isNullOrEmpty()) {
                    RegistrationPrefs.preferences(applicationContext).edit().putString(senderId, newToken).commit()
                    ReceiverRegistry(applicationContext).saveToken(senderId, newToken)
                }
            }
            RegistrationPrefs.preferences(applicationContext).edit().putString("all_sender_id",
                    SenderConfig.senderIds).commit()
        } catch (e: Exception) {
            Log2.error(e)
        }

        if (StateStore.currentState == null) {
            // With no cached state, the persisted "new_state" is used, defaulting to NONE.
            StateStore.currentState = PusnaRsState.valueOf(MainPrefs.preferences(applicationContext)
                    .getString("new_state", "NONE") as String)
        }
        val oldState = StateStore.currentState as PusnaRsState
        // Re-registers only from settled states. While REGISTERING or after REGISTRATION_FAILED,
        // the new token is stored but not sent.
        when (oldState) {
            PusnaRsState.NONE, PusnaRsState.INDIVIDUALLY,
            PusnaRsState.SUCCEEDED, PusnaRsState.FAILED -> {
                val repository = Repository(applicationContext)
                val appInfo = AppInfo.AppInfoFactory.restoreOrCreate(applicationContext)
                Log2.debug("[app info] restoreOrCreateForRefreshToken")
                appInfo.refreshPushToken(applicationContext)
                repository.register(appInfo)
            }
            PusnaRsState.REGISTRATION_FAILED,
            PusnaRsState.REGISTERING -> {
            }
        }
    }
}
