package jp.co.solnevan.agent.pdt.android.service.gcm

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.config.ConfigStore
import app.network.StandInServer
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Job 30: a new push token is registered with the push server. */
@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrationTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun newTokenIsRegisteredWithThePushServer() {
        // as on a device: the app runs in the process named after its package (WorkManager runs work only there),
        // and its network, reaching the internet, is reported to the callbacks registered for it (the
        // registration waits for a network)
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // the manifest names the stand-in's default address; this run's server listens elsewhere
        ConfigStore.UrlConfig.url = server.baseUrl + "push/"
        val token = FirebaseInstanceId.getInstance().getToken("318200000001", "FCM")
        Robolectric.buildService(PDTGcmIntentService::class.java,
            Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token)).create().startCommand(0, 1)

        val registrations = { JsonParser.parseString(URL(server.baseUrl + "stub/push").readText()).asJsonArray }
        StandInServer.idleUntil {
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, network) }
            registrations().size() > 0
        }
        val registration = registrations()[0].asJsonObject
        assertEquals("pdt-android", registration["appId"].asString)
        assertEquals(token, registration["push"].asJsonObject["token"].asString)
    }
}
