/*
 * Logs in straight through Retrofit, stores the token, opens the main screen and logs out from the
 * drawer. It then asks the server with the old token until the server answers 403, and checks that
 * the store is empty and the login screen was started. The Choreographer is paused so that frames
 * run only as the looper clock moves, and finally always unpauses it.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.os.Looper
import android.view.View
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import network.HttpClientFactory
import org.junit.Assert.assertEquals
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

/** Logging out from the main screen's drawer ends the session on the server and shows the login. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    /**
     * The class-rule server starts once for the class and stops after its last test.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun drawerLogoutEndsTheSessionAndShowsLogin() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val auth = retrofit.create(AuthRestService::class.java)
        // execute() makes the login call on the test thread; the token is then kept for checking
        // the session after logout.
        val token = auth.callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-1", "1", "1").execute().body()!!.accessToken
        val store = (RuntimeEnvironment.getApplication() as PDTApplication).applicationComponent.accessTokenStoreProvider.get()
        // The main screen reads this store, so it starts out signed in.
        store.saveAccessToken(token)

        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java).setup().get()
            // Half a second on the looper clock lets the main screen settle before the toolbar is
            // clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // the toolbar's icon opens the drawer, whose log out shows its word
            main.findViewById<View>(R.id.toolbar_home_image).performClick()
            // Another half second lets the drawer open, so its items are shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val logout = main.findViewById<android.widget.TextView>(R.id.drawer_logout)
            assertTrue(logout.isShown)
            assertEquals(main.getString(R.string.drawer_menu_logout), logout.text.toString())
            logout.performClick()
            var status = 0
            // Up to 100 rounds, each 50 ms on the looper and 50 ms of real sleep. status keeps the
            // last code so the assertion can report it.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // A call that needs a session, made with the old token, shows whether the server
                // still accepts it.
                status = retrofit.create(JobofferRestService::class.java).callUnreadJobofferCountApi("1", token).execute().code()
                if (status == 403) break
                Thread.sleep(50)
            }
            assertEquals(403, status)
            // Logging out also empties the local token store.
            assertTrue(store.getAccessToken().isEmpty())
            // The login screen must be the next screen started from the main screen.
            LoginActivityTest.next(main, LoginActivity::class.java)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
