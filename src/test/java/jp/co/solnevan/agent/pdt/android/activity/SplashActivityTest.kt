package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 1: the launcher opens the splash, which leads a signed-out user to the login screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherLeadsToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val next = shadowOf(splash).nextStartedActivity
        assertNotNull("the splash opens the next screen", next)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals(LoginActivity.LoginMode.OnAppStart, next.getSerializableExtra("mode"))
    }
}
