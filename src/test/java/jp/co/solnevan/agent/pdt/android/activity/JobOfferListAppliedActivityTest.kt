package jp.co.solnevan.agent.pdt.android.activity

import app.network.RetrofitHolder
import app.network.StandInServer
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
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

/** Job 15: the applied list shows the server's applications (the progress tabs: JobofferApplyAfterActivityTest). */
@RunWith(RobolectricTestRunner::class)
class JobOfferListAppliedActivityTest {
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
    fun appliedOffersAreListed() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = retrofit.create(AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-1", "1", "1").execute().body()!!.accessToken
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        (app.applicationComponent as AppComponent).accessTokenStoreProvider.get().saveAccessToken(token)

        val applied = Robolectric.buildActivity(JobOfferListAppliedActivity::class.java).setup().get()
        val list = applied.supportFragmentManager.fragments.filterIsInstance<JobOfferAppliedListFragment>().single()
        StandInServer.idleUntil { list.viewModel.uiState.value?.list?.isNotEmpty() == true }
        assertEquals(3, list.viewModel.uiState.value!!.list!!.count { it.dataType == 0 })
    }
}
