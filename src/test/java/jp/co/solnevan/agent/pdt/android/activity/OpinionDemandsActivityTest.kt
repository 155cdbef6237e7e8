package jp.co.solnevan.agent.pdt.android.activity

import app.network.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** Job 29: an opinion typed on the screen reaches the server; an empty one is not sent and the screen stays. */
@RunWith(RobolectricTestRunner::class)
class OpinionDemandsActivityTest {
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

    private fun received() = URL(server.baseUrl + "stub/opinions").readText()

    @Test
    fun opinionIsSentAndEmptyOneRefused() {
        val activity = Robolectric.buildActivity(OpinionDemandsActivity::class.java).setup().get()
        activity.submitOpinion()
        assertFalse(activity.isFinishing)

        activity.binding.inputField.setText("検索条件をもっと細かく保存したい")
        activity.submitOpinion()
        assertTrue(activity.isFinishing)
        StandInServer.idleUntil { received().contains("検索条件をもっと細かく保存したい") }
    }
}
