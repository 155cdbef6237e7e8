/*
 * Tests login by driving the real screens from the splash onward. The companion holds the
 * class-rule server and helpers that other test classes call too: openLogin goes from the splash
 * to the login screen, touch sends a real tap through the window, and next takes and checks the
 * screen that was started. Sign-in state lives in the app's token store, which the tests read and
 * write through the application component.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AccessTokenExpiredDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.LoginErrorDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Log in with ID and password from the app's start; log in again after the token expires. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * The class-rule server starts once for the class and stops after its last test.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()

        /** Splash -> login, as the launcher opens the app. */
        fun openLogin(): LoginActivity {
            // Intent.ACTION_MAIN starts the splash the way the launcher does.
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            // The looper clock moves two seconds ahead so that the splash's pending work runs and
            // the login screen is started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // nextStartedActivity takes the intent off the queue, so the login screen is built
            // from exactly what the splash started.
            return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        }

        /** A finger's tap at the middle of [view], sent to its window. */
        fun touch(view: View) {
            // Fails at once, giving the size and visibility, when the view could not take a real
            // tap.
            assertTrue("${view.width}x${view.height} shown=${view.isShown}", view.isShown && view.width > 0 && view.height > 0)
            // Window coordinates are needed because the events go to the root view, which routes
            // them by position.
            val loc = IntArray(2).also { view.getLocationInWindow(it) }
            val t = SystemClock.uptimeMillis()
            // Down and up share the down time t and an event time 50 ms later, both at the view's
            // centre.
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Sending to the root view lets normal hit testing choose the target, so a view
                // covered by another one would not get the tap.
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, loc[0] + view.width / 2f, loc[1] + view.height / 2f, 0))
            }
            // Running the looper until idle lets the click handlers posted by the tap run before
            // the caller goes on.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Each call takes one intent off the started queue, so a second call returns the next
         * screen. It fails if none was started or if the class differs.
         */
        fun <T : Activity> next(from: Activity, cls: Class<T>): Intent {
            val intent = shadowOf(from).nextStartedActivity
            assertNotNull("${from.javaClass.simpleName} opens the next screen", intent)
            assertEquals(cls.name, intent.component!!.className)
            return intent
        }
    }

    private fun component() = (RuntimeEnvironment.getApplication() as PDTApplication).applicationComponent

    /**
     * A wrong password shows the error, the right one opens the main screen; with 次回から自動でログインする off the
     * login lasts until the app closes: the next start opens the login screen.
     */
    @Test
    fun wrongPasswordShowsErrorRightOneOpensMain() {
        val login = openLogin()
        // Tapping turns automatic login off; the assertion confirms the box is now unchecked.
        touch(login.binding.autoLoginCheck)
        assertFalse(login.binding.autoLoginCheck.checked)
        login.binding.loginIdInput.setText("taro.yamada@example.jp")
        login.binding.passwordInput.setText("wrong-pass1")
        login.binding.loginButton.performClick()
        // The wrong password must bring up the login error dialog before the retry.
        StandInServer.idleUntil { login.supportFragmentManager.fragments.any { it is LoginErrorDialogFragment } }

        login.binding.passwordInput.setText("Taro2026pass")
        login.binding.loginButton.performClick()
        // peek leaves the intent in the queue, so next() below can still take it and check it.
        StandInServer.idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        next(login, ValdaBexActivity::class.java)
        // A successful login leaves a non-empty token in the store.
        assertTrue(component().accessTokenStoreProvider.get().getAccessToken().isNotEmpty())

        // the user closes the app and starts it again
        login.finish()
        // With automatic login off, a fresh start from the splash must lead to the login screen
        // again.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        next(splash, LoginActivity::class.java)
    }

    @Test
    fun expiredTokenBringsBackLogin() {
        // A token the server will reject is stored, so the main screen's first calls fail.
        component().accessTokenStoreProvider.get().saveAccessToken("no-longer-valid")
        // Compose's progress indicators on the main screen animate forever: frames run only as the clock moves
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(ValdaBexActivity::class.java).setup().get()
        // Up to 300 rounds of 50 ms on the looper plus 20 ms of real sleep give the network thread
        // time to answer; the sleeps alone add up to about 6 seconds.
        for (i in 0 until 300) {
            if (main.supportFragmentManager.findFragmentByTag("AccessTokenExpiredDialogFragment") != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Another 500 ms on the clock lets the dialog finish showing before its button is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val dialog = main.supportFragmentManager.findFragmentByTag("AccessTokenExpiredDialogFragment") as AccessTokenExpiredDialogFragment
        (dialog.requireDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Unpaused again before the assertion so the next test gets normal frames.
        ShadowChoreographer.setPaused(false)
        // The login screen must be started in the OnExpired mode.
        assertEquals(LoginActivity.LoginMode.OnExpired, next(main, LoginActivity::class.java).getSerializableExtra("mode"))
    }
}
