package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import app.network.StandInServer
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import org.junit.ClassRule
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 1: the launcher opens the splash, which leads a signed-out user to the login screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** Job 27: a signed-in user with a passcode (set on an earlier run of the app) starts the app: the main screen opens under the lock. */
    @Test
    fun coldStartWithPassCodeLocksTheMainScreen() {
        StandInServer.signIn()
        ((RuntimeEnvironment.getApplication() as PDTApplication).applicationComponent as AppComponent).passCodeLockManagerProvider.get()
            .sessionStore.preferences.edit().putString("pass_code", "2580").commit()
        ShadowChoreographer.setPaused(true)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            var next: Intent? = null
            StandInServer.stepUntil({ next = shadowOf(splash).nextStartedActivity; next != null }) { splash }
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().get()
            assertEquals(PassCodeLockActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun launcherLeadsToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The splash waits for the start-up settings, which may come from a background thread.
        var next: Intent? = null
        val end = System.currentTimeMillis() + 15000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            next = shadowOf(splash).nextStartedActivity ?: Thread.sleep(50).let { null }
        }
        assertNotNull("the splash opens the next screen", next)
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        assertEquals(LoginActivity.LoginMode.OnAppStart, next.getSerializableExtra("mode"))
    }
}
