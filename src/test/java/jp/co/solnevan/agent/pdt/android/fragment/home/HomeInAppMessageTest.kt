/*
 * Checks the in-app campaign handed out by the class's server on the home screen. After sign-in,
 * the test waits for the SDK's triggerable messages to include viewHome, then opens home and polls
 * the framework fragment manager for the SDK dialog's tag. It checks the title, that the campaign
 * is no longer triggerable once shown, and that both buttons have their labels, no background tint
 * and a click listener. It also checks that the primary button starts an activity with the
 * campaign link and leaves the dialog removing or hidden. The server here is started and stopped
 * in class hooks rather than by a rule.
 */
package jp.co.solnevan.agent.pdt.android.fragment.home

import android.app.DialogFragment
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.network.StandInServer
import com.dorderia.Dorderia
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The in-app campaign the marketing server hands out is shown over home when home is viewed, once; its 詳しく見る opens its link. */
@RunWith(RobolectricTestRunner::class)
class HomeInAppMessageTest {
    companion object {
        /**
         * Set in startServer and used only by stopServer, so the server lives for the whole class.
         */
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // the manifest names the stand-in's default address, which follows the app's server setting (pdt.api.base)
            server = StandInServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun campaignShownOnHomeOnce() {
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        StandInServer.signIn()
        // the application's own start of the SDK syncs the server's campaigns
        val campaigns = { Dorderia.getInstance(app).triggerableInAppMessages.orEmpty() }
        StandInServer.idleUntil { "viewHome" in campaigns() }

        // Paused frames mean screen work advances only as the loop below moves the clock.
        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java,
                ValdaBexActivity.createLoginIntent(app, false)).setup().get()
            var dialog: DialogFragment? = null
            // At most 300 rounds, each moving looper time by 50 ms and sleeping 20 ms of real time
            // so work on other threads can progress; if the dialog never shows, the !! after the
            // loop fails the test.
            for (i in 0 until 300) {
                // A framework DialogFragment, so it is looked up in fragmentManager rather than
                // supportFragmentManager.
                dialog = main.fragmentManager.findFragmentByTag("mkto_inapp_dialog") as DialogFragment?
                if (dialog?.view != null) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            val view = dialog!!.view!!
            assertEquals("キャリア面談のご案内", view.findViewById<TextView>(com.dorderia.R.id.layout_primary_text).text.toString())
            // a "once" campaign is not offered again
            assertFalse("viewHome" in campaigns())

            // both buttons in the campaign's own colours (no theme tint over them), and both act
            val more = view.findViewById<Button>(com.dorderia.R.id.layout_primary_button)
            // close is only checked for a listener, not clicked, so the dialog is still up for the
            // touch on more.
            val close = view.findViewById<Button>(com.dorderia.R.id.layout_secondary_button)
            assertEquals("詳しく見る", more.text.toString())
            assertEquals("閉じる", close.text.toString())
            assertNull(ViewCompat.getBackgroundTintList(more))
            assertNull(ViewCompat.getBackgroundTintList(close))
            assertTrue(close.hasOnClickListeners())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Uses LoginActivityTest's touch helper on the button.
            jp.co.solnevan.agent.pdt.android.activity.LoginActivityTest.touch(more)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(Uri.parse("r-agent.pdt://mail_list"), shadowOf(main).nextStartedActivity.data)
            // Either state counts as the dialog closing after the link was followed.
            assertTrue(dialog.isRemoving || dialog.dialog?.isShowing != true)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
