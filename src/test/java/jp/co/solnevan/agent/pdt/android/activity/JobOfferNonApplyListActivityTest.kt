package jp.co.solnevan.agent.pdt.android.activity

import app.network.RetrofitHolder
import app.network.StandInServer
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import jp.co.solnevan.agent.pdt.android.network.service.JobofferNonAppliedService
import app.chart.JobOfferListAdapter2 as JobOfferNonApplyListAdapter
import network.HttpClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 14: offers the user declined are listed for review from the server. */
@RunWith(RobolectricTestRunner::class)
class JobOfferNonApplyListActivityTest {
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
    fun declinedOffersAreListed() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = retrofit.create(AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-1", "1", "1").execute().body()!!.accessToken
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        (app.applicationComponent as AppComponent).accessTokenStoreProvider.get().saveAccessToken(token)
        retrofit.create(JobofferNonAppliedService::class.java)
            .callJobofferApplyNot("1", token, "J100001,J100016", "").execute()

        val activity = Robolectric.buildActivity(JobOfferNonApplyListActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.findFragmentByTag("JobOfferNonApplyListFragment") as JobOfferNonApplyListFragment
        val adapter = list.adapter as JobOfferNonApplyListAdapter
        StandInServer.idleUntil { adapter.allItems.any { it?.dataType == 0 } }
        assertEquals(setOf("J100001", "J100016"),
            adapter.allItems.filter { it?.dataType == 0 }.map { it!!.listDto!!.jobofferManagementNo }.toSet())
    }
}
