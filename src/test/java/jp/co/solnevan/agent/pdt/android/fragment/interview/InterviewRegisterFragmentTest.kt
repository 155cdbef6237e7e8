package jp.co.solnevan.agent.pdt.android.fragment.interview

import androidx.lifecycle.lifecycleScope
import app.interview.onClickPositiveButton
import app.network.RetrofitHolder
import app.network.StandInServer
import bookmark.InterviewInputData
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.activity.InterviewRegisterActivity
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import kotlinx.coroutines.launch
import network.HttpClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 22: with no slot the reply button stays off; a valid slot is sent to the server and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class InterviewRegisterFragmentTest {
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

    @Test
    fun validSlotIsRegistered() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val login = retrofit.create(AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-1", "1", "1").execute().body()!!
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        (app.applicationComponent as AppComponent).accessTokenStoreProvider.get().saveAccessToken(login.accessToken)

        val activity = Robolectric.buildActivity(InterviewRegisterActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("InterviewRegisterFragment") as InterviewRegisterFragment
        val reply = fragment.mBinding.headerBinding.replyButton
        assertFalse(reply.isEnabled)

        fragment.interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_ONE).apply {
            date = "2026/12/24"
            timeFrom = "10:00"
            timeTo = "11:00"
        }
        fragment.bindDateInput(InterviewInputData.IndexType.INDEX_ONE)
        assertTrue(reply.isEnabled)

        activity.lifecycleScope.launch { fragment.activityViewModel.onClickPositiveButton() }
        StandInServer.idleUntil { activity.isFinishing }
    }
}
