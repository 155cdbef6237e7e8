/*
 * Creates LegacyMessagingService through Robolectric and calls onMessageReceived with
 * RemoteMessage objects built from a plain Bundle, then reads what NotificationManager's shadow
 * holds. A message key gives one notification on the default channel, which the service creates
 * with its display name. A push without a message key, or any push once push_enabled is false in
 * MainPrefs, posts nothing.
 */
package calvizo.pusna.rs

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import app.prefs.PrefsHolder.MainPrefs
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyMessagingServiceTest {

    /**
     * Each pair becomes one string entry of the bundle, which RemoteMessage reads as its data.
     */
    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })

    /**
     * create runs the service's onCreate, as the system does before any message arrives.
     */
    private fun service() = Robolectric.buildService(LegacyMessagingService::class.java).create().get()

    @Test
    fun aPushedMessageIsShownOnTheDefaultChannel() {
        val service = service()
        service.onMessageReceived(push("message" to "新着求人が3件あります"))

        val notifications = service.getSystemService(NotificationManager::class.java)
        val manager = shadowOf(notifications)
        assertEquals(1, manager.allNotifications.size)
        val shown = manager.allNotifications[0]
        assertEquals("新着求人が3件あります", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("default_notification_channel", shown.channelId)
        // The channel exists only if the service created it, so this also checks the name it was
        // given.
        assertEquals("お知らせ", notifications.getNotificationChannel("default_notification_channel").name.toString())
    }

    @Test
    fun nothingIsShownWhilePushIsOffOrThePushHasNoMessage() {
        val service = service()
        service.onMessageReceived(push("title" to "no message key"))
        // The flag is turned off after the first push, so the first call tests the missing key
        // alone and the second tests the switch alone; commit makes the flag visible before that
        // call.
        MainPrefs.preferences(service).edit().putBoolean("push_enabled", false).commit()
        service.onMessageReceived(push("message" to "hidden"))

        assertEquals(0, shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
