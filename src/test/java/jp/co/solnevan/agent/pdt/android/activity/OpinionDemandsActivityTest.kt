/*
 * Holds two screen tests that share one server rule. The first submits through the opinion screen
 * directly and then reads back what the server received. The second opens the main screen with
 * frames paused, waits for the drawer's advisor name, taps real views through the window with
 * touch, and follows the started intents from drawer to opinion select dialog to a mail intent.
 * Each nextStartedActivity call takes the next intent off the queue, so the checks must follow the
 * order in which the screens start them.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.net.URL

/** An opinion typed on the screen reaches the server (an empty one is not sent); the advisor is contacted by mail from the main screen. */
@RunWith(RobolectricTestRunner::class)
class OpinionDemandsActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /**
     * Returns the whole text the server has stored; callers only test it with contains.
     */
    private fun received() = URL(server.baseUrl + "stub/opinions").readText()

    @Test
    fun opinionIsSentAndEmptyOneRefused() {
        val activity = Robolectric.buildActivity(OpinionDemandsActivity::class.java).setup().get()
        activity.submitOpinion()
        // With the field empty, nothing is sent and the screen stays open.
        assertFalse(activity.isFinishing)

        activity.binding.inputField.setText("検索条件をもっと細かく保存したい")
        activity.submitOpinion()
        assertTrue(activity.isFinishing)
        // The send can finish after the screen does, so the server is polled until the text
        // arrives.
        StandInServer.idleUntil { received().contains("検索条件をもっと細かく保存したい") }
    }

    /** A finger's tap at the middle of [v] through its window: a hidden view or one of no size takes none. */
    private fun touch(v: View) {
        // getGlobalVisibleRect fills r inside the assertion, and only when the view is shown and
        // sized, because && stops at the first false; the tap point is the centre of r.
        val r = android.graphics.Rect()
        assertTrue("$v shown=${v.isShown} ${v.width}x${v.height} in sight $r", v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(r))
        // Sends DOWN then UP at one point to the root view, so normal hit-testing picks whichever
        // view lies there.
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { action ->
            v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, r.exactCenterX(), r.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun advisorIsContactedByMailFromTheDrawer() {
        val token = StandInServer.signIn()
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        // The main screen's Compose progress indicators animate forever: frames run only as the clock moves
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(ValdaBexActivity::class.java).setup().visible().get()
        val caName = main.findViewById<TextView>(R.id.drawer_ca_name_text)
        // Runs up to 300 rounds of 50 ms looper time plus 20 ms real sleep, so answers from other
        // threads can land, and stops as soon as the name is filled.
        for (i in 0 until 300) {
            if (caName.text.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals("高木 美咲", caName.text.toString())
        // The drawer (the toolbar's icon opens it) names the advisor; a touch on that part writes a mail to the advisor
        val menu = main.findViewById<View>(R.id.toolbar_home_image)
        // The toolbar icon has no width until it is laid out, and touch refuses a view with no
        // size.
        StandInServer.stepUntil({ menu.width > 0 }) { menu }
        touch(menu)
        val advisor = main.findViewById<View>(R.id.drawer_ca_up_container)
        // The drawer slides in, so this waits until the advisor row lies inside the window.
        StandInServer.stepUntil({ advisor.getGlobalVisibleRect(android.graphics.Rect()) }) { advisor }
        touch(advisor)
        val toAdvisor = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, toAdvisor.action)
        assertArrayEquals(arrayOf("m.takagi@agent.example.jp"), toAdvisor.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // Clicked directly rather than touched: it is the drawer row whose text is the opinion
        // menu string.
        views(main.findViewById(R.id.drawer_list)).first { (it as? TextView)?.text == app.getString(R.string.drawer_menu_opinion) }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(OpinionDemandsSelectActivity::class.java.name, intent.component!!.className)

        val select = Robolectric.buildActivity(OpinionDemandsSelectActivity::class.java, intent).setup().get()
        select.binding.headerLayout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val dialog = select.supportFragmentManager.findFragmentByTag("OPINION_SELECT_DIALOG_TAG") as androidx.fragment.app.DialogFragment
        // Presses the dialog's OK button, found by its text; the mail intent is expected next.
        views(dialog.requireDialog().window!!.decorView).first { (it as? TextView)?.text == app.getString(R.string.mail_send_confirm_dialog_ok) }.performClick()
        val mail = shadowOf(select).nextStartedActivity
        ShadowChoreographer.setPaused(false)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("m.takagi@agent.example.jp"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
