package jp.co.solnevan.agent.pdt.android.fragment.mail

import android.content.Intent
import android.os.Looper
import app.network.RetrofitHolder
import app.network.StandInServer
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.activity.MailDetailActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import network.HttpClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 21: the main screen's mail tab lists the agent's mails; a row opens the mail, which the server then holds as read. */
@RunWith(RobolectricTestRunner::class)
class MailListTabsFragmentTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /** Moves the clock (the main screen's Compose indicators never let the looper go idle) until [done]. */
    private fun runUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun mailTabOpensMail() {
        val login = RetrofitHolder(HttpClientFactory(null).get()).retrofit.create(AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-1", "1", "1").execute().body()!!
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        (app.applicationComponent as AppComponent).accessTokenStoreProvider.get().saveAccessToken(login.accessToken)

        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, Intent(app, ValdaBexActivity::class.java)).setup().get()
            main.binding.pager.currentItem = 4
            fun list() = main.supportFragmentManager.fragments.filterIsInstance<MailListTabsFragment>().singleOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<MailListFragment>()?.firstOrNull { it.tabPosition == 0 }
            // The server holds five mails for this user, newest first
            runUntil { (list()?.adapter?.count ?: 0) == 5 }
            val fragment = list()!!
            assertEquals("M0001", fragment.adapter.getItem(0)!!.choice.messageId)
            assertEquals("0", fragment.adapter.getItem(0)!!.choice.readFlag)

            fragment.adapter.getView(0, null, fragment.mListView).performClick()
            val next = shadowOf(main).nextStartedActivity
            assertEquals(MailDetailActivity::class.java.name, next.component!!.className)
            assertEquals("M0001", next.getStringExtra("messageId"))
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
