/*
 * Stores in-app messages from JSON with saveInAppMessageInDB and asks MktoDataManager which
 * triggers can still fire. updateStateOnInAppShown records a show, and
 * InAppEventHandler.updateInAppSession starts a new session. A once message stays off after a show
 * even in the next session, while a once_per_session message is off for the rest of its session
 * and returns in the next one.
 */
package com.dorderia.inapp

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.dorderia.ab.MktoDataManager
import com.dorderia.inapp.controlers.InAppEventHandler
import com.dorderia.inapp.models.InAppMessage
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppMessageFrequencyTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Status active and a time window around the test clock keep the message eligible, so only
     * display_frequency decides the outcome.
     */
    private fun stored(campaignId: String, trigger: String, frequency: String): InAppMessage {
        val json = JSONObject()
            .put("cid", campaignId)
            .put("status", "active")
            .put("version", 1)
            .put("display_trigger", trigger)
            .put("display_frequency", frequency)
            .put("start_time", "2020-01-01T00:00:00Z")
            .put("end_time", "2999-01-01T00:00:00Z")
            .put("layout", JSONObject().put("type", "layout4"))
        return InAppMessage(json, context).also { it.saveInAppMessageInDB() }
    }

    /**
     * The lookup is by trigger name, not campaign id; each test uses its own trigger.
     */
    private fun triggerable(trigger: String) =
        MktoDataManager.getSharedInstance(context).getAllTriggerbleInAppMessages().containsKey(trigger)

    @Test
    fun aOnceMessageNeverShowsAgainOnceShown() {
        val message = stored("101", "appOpen", "once")
        assertTrue(triggerable("appOpen"))

        message.updateStateOnInAppShown()
        // A new session is started on purpose, because that is where once_per_session would allow
        // the message again.
        InAppEventHandler.updateInAppSession(context)

        assertFalse(triggerable("appOpen"))
    }

    @Test
    fun aOncePerSessionMessageComesBackWithTheNextSession() {
        val message = stored("102", "search", "once_per_session")
        message.updateStateOnInAppShown()
        // Within the same session the shown message can no longer fire.
        assertFalse(triggerable("search"))

        InAppEventHandler.updateInAppSession(context)
        assertTrue(triggerable("search"))
    }
}
