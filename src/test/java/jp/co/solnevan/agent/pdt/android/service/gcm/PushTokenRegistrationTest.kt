/*
 * Robolectric test that starts PDTGcmIntentService with a new-token intent. It then polls the
 * StandInServer's stub/push list over HTTP until the app's registration arrives, and checks that
 * registration's app id and token.
 */
package jp.co.solnevan.agent.pdt.android.service.gcm

import android.content.Intent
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
import java.net.URL

/** A new push token is registered with the push server. */
@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrationTest {
    companion object {
        /**
         * This is static for JUnit, as in the push tests, so one server runs for the whole class.
         */
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun newTokenIsRegisteredWithThePushServer() {
        // the manifest names the stand-in's default address, which follows the app's server setting (pdt.api.base)
        val token = FirebaseInstanceId.getInstance().getToken("318200000001", "FCM")
        Robolectric.buildService(PDTGcmIntentService::class.java,
            Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token)).create().startCommand(0, 1)

        // Being a lambda, each call fetches the list afresh, and idleUntil calls it until the list
        // is non-empty.
        val registrations = { JsonParser.parseString(URL(server.baseUrl + "stub/push").readText()).asJsonArray }
        StandInServer.idleUntil { registrations().size() > 0 }
        val registration = registrations()[0].asJsonObject
        assertEquals("pdt-android", registration["appId"].asString)
        assertEquals(token, registration["push"].asJsonObject["token"].asString)
    }
}
