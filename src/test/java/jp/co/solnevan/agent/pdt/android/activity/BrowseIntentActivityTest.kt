/*
 * Opens BrowseIntentActivity with VIEW intents for several links and reads from Robolectric's
 * shadows whether each starts the splash or only finishes. The second test follows a signed-out
 * link through splash, login and the main screen. It builds each next activity from the intent the
 * one before started and checks that the link's messageId reaches MailDetailActivity.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** An r-agent.pdt link opens the app through the splash; request_store_review runs the review flow and closes. */
@RunWith(RobolectricTestRunner::class)
class BrowseIntentActivityTest {
    companion object {
        /**
         * As a class rule, one server runs for both tests and is up before the first activity is
         * built.
         */
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /**
     * setup takes the activity through create, start and resume, so whatever it does with the link
     * has happened when this returns.
     */
    private fun open(link: String) = Robolectric.buildActivity(
        BrowseIntentActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
    ).setup().get()

    /** The next screen [from] opens (the splash waits for the start-up settings, so the clock moves). */
    private fun next(from: Activity): Intent {
        var next: Intent? = null
        // stepUntil keeps advancing until a start is recorded; nextStartedActivity consumes it, so
        // this returns the first screen opened.
        StandInServer.stepUntil({ next = shadowOf(from).nextStartedActivity; next != null }) { from }
        return next!!
    }

    @Test
    fun linkGoesToSplashAndReviewRequestCloses() {
        val link = open("r-agent.pdt://mail_detail?mailId=1")
        val next = shadowOf(link).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // The splash receives the link unchanged as its intent data.
        assertEquals(Uri.parse("r-agent.pdt://mail_detail?mailId=1"), next.data)
        assertTrue(link.isFinishing)

        val review = open("r-agent.pdt://request_store_review")
        // The review flow finishes through posted work, so the looper is run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(review.isFinishing)
        // an App Link of the agent's host goes to the splash too; a link with no host only closes
        assertEquals(SplashActivity::class.java.name, shadowOf(open("https://www.r-agent.example/pdt/joboffer/J100016")).nextStartedActivity.component!!.className)
        assertTrue(open("r-agent.pdt:").isFinishing)
    }

    @Test
    fun linkOfSignedOutUserLandsOnItsScreenAfterLogin() {
        // With the choreographer paused, frame callbacks do not run on their own while the clock
        // is moved; finally restores it for other tests.
        ShadowChoreographer.setPaused(true)
        try {
            // The splash is built from what the link activity started, so it carries the link.
            val splash = Robolectric.buildActivity(SplashActivity::class.java, next(open("r-agent.pdt://mail?messageId=M0002"))).setup().get()
            val login = Robolectric.buildActivity(LoginActivity::class.java, next(splash)).setup().get()
            login.findViewById<EditText>(R.id.edittext_login_id).setText("taro.yamada@example.jp")
            login.findViewById<EditText>(R.id.edittext_login_password).setText("Taro2026pass")
            // The click sends the entered credentials; next(login) then waits for the screen the
            // login opens.
            login.findViewById<View>(R.id.button_login).performClick()
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next(login)).setup().get()
            val mail = next(main)
            assertEquals(MailDetailActivity::class.java.name, mail.component!!.className)
            // The messageId from the link's query reaches the mail screen as an extra of the same
            // name.
            assertEquals("M0002", mail.getStringExtra("messageId"))
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
