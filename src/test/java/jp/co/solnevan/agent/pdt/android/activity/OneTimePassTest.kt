/*
 * Runs the first-login flow against the class-wide server. A synchronous Retrofit call has a
 * temporary password mailed, the code is read from the server's outbox, and then the one-time
 * login screen and the password screen are built in turn. Each step reads what the previous one
 * left on the server, so the order matters. A final direct login proves the new password was
 * stored.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.network.RetrofitHolder
import app.network.StandInServer
import com.google.android.material.snackbar.SnackbarContentLayout
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import network.HttpClientFactory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** Log in with the temporary password hanako was mailed, then set a password of her own. */
@RunWith(RobolectricTestRunner::class)
class OneTimePassTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()

        /**
         * The same address goes into the request, both screens and the outbox query, so every step
         * addresses one account.
         */
        const val MAIL = "hanako.suzuki@example.jp"

        /** The last password the server mailed to hanako. */
        fun mailedPassword(): String =
            Regex("\"body\": *\"([^\"]+)\"").findAll(URL(server.baseUrl + "stub/outbox?email=" + MAIL).readText()).last().groupValues[1]

        /**
         * Returns once the screen is finishing, by which point its result has been set.
         */
        fun idleUntilResult(activity: Activity) = StandInServer.idleUntil { activity.isFinishing }
    }

    /**
     * Searches the view tree depth-first for the first Snackbar content view below v and returns
     * its message, or null when none is attached.
     */
    private fun snackbarText(v: View): String? =
        if (v is SnackbarContentLayout) v.messageView.text.toString()
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { snackbarText(g.getChildAt(it)) } }

    private val auth by lazy { RetrofitHolder(HttpClientFactory(null).get()).retrofit.create(AuthRestService::class.java) }

    @Test
    fun logInWithTemporaryPasswordThenSetOne() {
        auth.callOneTimePassApi("1", MAIL, "鈴木 花子", "1995/08/20").execute()
        val otp = Robolectric.buildActivity(OneTimePassLoginActivity::class.java,
            Intent().putExtra(OneTimePassLoginActivity.ARG_KEY_MAIL, MAIL)).setup().get()
        // If no mailed body matches, last() throws and the test stops here.
        otp.binding.codeInput.setText(mailedPassword())
        otp.binding.submitButton.performClick()
        idleUntilResult(otp)
        assertEquals(common.Constants.NextPage.PASS_SETTING,
            shadowOf(otp).resultIntent.getSerializableExtra(OneTimePassLoginActivity.RESULT_NEXT_PAGE))

        val setting = Robolectric.buildActivity(PasswordSettingActivity::class.java,
            Intent().putExtra("ARG_KEY_EMAIL", MAIL)).setup().get()
        // Both fields get the same text, so the password and its confirmation match.
        setting.binding.searchInput.setText("Hanako2026pass")
        setting.binding.secondInput.setText("Hanako2026pass")
        setting.binding.submitButton.performClick()
        idleUntilResult(setting)
        assertEquals(Activity.RESULT_OK, shadowOf(setting).resultCode)
        // the server's message on success shows (a moment later, over the screen then on top)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // The snackbar is searched from the window's decor view only after the clock has moved 1.6
        // s.
        assertEquals("パスワードを設定しました。", snackbarText(setting.window.decorView))
        // A login result code of "2" with the new password shows it was stored; body()!! fails the
        // test on an empty body.
        assertEquals("2", auth.callLoginApi("1", MAIL, "Hanako2026pass", "d", "2", "0").execute().body()!!.loginAuthenticationResultCode)
    }
}
