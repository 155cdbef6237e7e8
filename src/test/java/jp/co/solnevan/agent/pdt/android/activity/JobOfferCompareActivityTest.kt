package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.network.StandInServer
import app.reception.SerializableArrayHolder
import experiment.ExperimentConfig
import jp.co.solnevan.agent.pdt.android.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 16 from the login screen: under the 076 C group the main screen offers a user who keeps no offers the sent ones
 * to compare; they stand side by side on the compare screen.
 */
@RunWith(RobolectricTestRunner::class)
class JobOfferCompareActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun sentOffersStandSideBySide() {
        ExperimentConfig.experiments["076_APPEAL_BOOKMARK"] = "076_APPEAL_BOOKMARK_C_COMPARE"
        // Saburo keeps no offers
        var next: Intent? = StandInServer.logInOnScreen("saburo.tanaka@example.jp", "Saburo2026pass")
        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().visible().get()
            StandInServer.stepUntil({ next = shadowOf(main).nextStartedActivity; next?.component?.className == JobOfferCompareActivity::class.java.name }, { "no compare screen: $next" })
            @Suppress("DEPRECATION")
            val offers = (next!!.getSerializableExtra("KEY_JOB_OFFER_COMPARE") as SerializableArrayHolder).items
            assertTrue(offers.size >= 2)
            val activity = Robolectric.buildActivity(JobOfferCompareActivity::class.java, next).setup().visible().get()
            fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
                else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())
            StandInServer.stepUntil({ texts(activity.window.decorView).containsAll(offers.take(2).map { it.translateCorpNameKnjAbb }) },
                { "shown: ${texts(activity.window.decorView)}" })
        } finally {
            ShadowChoreographer.setPaused(false)
            ExperimentConfig.experiments.clear()
        }
    }
}
