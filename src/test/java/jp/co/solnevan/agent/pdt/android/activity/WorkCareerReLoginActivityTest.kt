package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * Job 25: opening the career sheet from the web profile asks for the password again first; a wrong one is refused
 * on the re-login screen, the right one closes it, and the sheet opens next time.
 */
@RunWith(RobolectricTestRunner::class)
class WorkCareerReLoginActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun passwordIsAskedBeforeTheSheet() {
        StandInServer.signIn()

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.onOptionsItemSelected(RoboMenuItem(R.id.profile_open))
        StandInServer.idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        val reLoginIntent = shadowOf(profile).nextStartedActivity
        assertEquals(WorkCareerReLoginActivity::class.java.name, reLoginIntent.component!!.className)

        val reLogin = Robolectric.buildActivity(WorkCareerReLoginActivity::class.java, reLoginIntent).setup().get()
        val password = reLogin.findViewById<EditText>(R.id.edittext_re_login_password)
        val button = reLogin.findViewById<View>(R.id.button_re_login)
        password.setText("wrong-pass")
        touch(button)
        StandInServer.idleUntil { reLogin.supportFragmentManager.findFragmentByTag("ReLoginPassErrorDialogFragment") != null }
        // the server's own words, not the expired-login default
        assertEquals("パスワードが正しくありません。",
            reLogin.supportFragmentManager.findFragmentByTag("ReLoginPassErrorDialogFragment")!!.requireArguments().getString("message"))
        assertFalse(reLogin.isFinishing)

        password.setText("Taro2026pass")
        touch(button)
        StandInServer.idleUntil { reLogin.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reLogin).resultCode)

        profile.onOptionsItemSelected(RoboMenuItem(R.id.profile_open))
        StandInServer.idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        assertEquals(WorkCareerSheetActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }
}
