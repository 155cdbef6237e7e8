/*
 * Starts the app through SplashActivity with a launcher intent and follows the screen it opens.
 * launch polls for that intent against a wall-clock deadline, tutorial finds the welcome dialog by
 * its close button, and touch taps a view through its window. The passcode test writes the saved
 * code before the splash runs, so the main screen it leads to starts the lock screen. The tutorial
 * test launches twice in one test, so the closed state must persist between launches.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import org.junit.ClassRule
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher opens the splash, which leads a signed-out user to the login screen (on a first start under the welcome tutorial). */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** A signed-in user with a passcode (set on an earlier run of the app) starts the app: the main screen opens under the lock. */
    @Test
    fun coldStartWithPassCodeLocksTheMainScreen() {
        // Signs in and stores a passcode before the splash runs; commit() makes the write
        // immediate.
        StandInServer.signIn()
        (RuntimeEnvironment.getApplication() as PDTApplication).applicationComponent.passCodeLockManagerProvider.get()
            .sessionStore.preferences.edit().putString("pass_code", "2580").commit()
        // The finally block restores frames even when an assertion fails.
        ShadowChoreographer.setPaused(true)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            var next: Intent? = null
            // The condition stores the started intent in next as a side effect.
            StandInServer.stepUntil({ next = shadowOf(splash).nextStartedActivity; next != null }) { splash }
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().get()
            assertEquals(PassCodeLockActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /** Starts the app from the launcher: the screen the splash opens. */
    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The splash waits for the start-up settings, which may come from a background thread.
        var next: Intent? = null
        // Sets a 15 s wall-clock deadline; each round moves the looper 500 ms and sleeps 50 ms of
        // real time when nothing has started yet.
        val end = System.currentTimeMillis() + 15000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Thread.sleep returns Unit, which let maps to null, so next stays null and the loop
            // repeats.
            next = shadowOf(splash).nextStartedActivity ?: Thread.sleep(50).let { null }
        }
        assertNotNull("the splash opens the next screen", next)
        return next!!
    }

    /** The welcome tutorial's window on the screen, if one shows. */
    private fun tutorial(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.welcome_tutorial_close_button) != null }

    /** A finger's tap at the middle of [view], sent to its window. */
    private fun touch(view: View) {
        assertTrue("${view.width}x${view.height} shown=${view.isShown}", view.isShown && view.width > 0 && view.height > 0)
        // Taps the centre in window coordinates: a 40 x 20 view at (100, 200) is tapped at (120,
        // 210).
        val loc = IntArray(2).also { view.getLocationInWindow(it) }
        val x = loc[0] + view.width / 2f
        val y = loc[1] + view.height / 2f
        // Both events share one down time, with UP 50 ms after DOWN, so the pair forms one tap.
        val t = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A first start leads to login under the welcome tutorial; closed by its ×, it stays closed on the next start. */
    @Test
    fun launcherLeadsToLogin() {
        val next = launch()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The mode extra marks a login opened at app start.
        assertEquals(LoginActivity.LoginMode.OnAppStart, next.getSerializableExtra("mode"))

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        // Idles the looper so the tutorial dialog is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val tutorial = tutorial()
        assertNotNull("the welcome tutorial shows on a first start", tutorial)
        // The tutorial's pager holds six pages.
        assertEquals(6, tutorial!!.findViewById<ViewPager>(R.id.welcome_tutorial_viewpager).adapter!!.count)
        touch(tutorial.findViewById(R.id.welcome_tutorial_close_button))
        assertFalse(tutorial.isShowing)
        // The first login is finished, so the login built from the second launch is a new screen.
        login.finish()

        // the user starts the app again: login, without the tutorial
        Robolectric.buildActivity(LoginActivity::class.java, launch()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The closed state was kept in the same app, so the second launch shows no tutorial.
        assertNull("the tutorial, once closed, does not come back", tutorial())
    }
}
