package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import app.dto.ResultItem
import app.network.RetrofitHolder
import app.network.StandInServer
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferApplyAfterListFragment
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

/** Job 15: the applied list and the after-applying progress tabs show the server's applications. */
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
    fun appliedOffersAndProgressAreShown() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = retrofit.create(AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-1", "1", "1").execute().body()!!.accessToken
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        (app.applicationComponent as AppComponent).accessTokenStoreProvider.get().saveAccessToken(token)

        val applied = Robolectric.buildActivity(JobOfferListAppliedActivity::class.java).setup().get()
        val list = applied.supportFragmentManager.fragments.filterIsInstance<JobOfferAppliedListFragment>().single()
        StandInServer.idleUntil { list.viewModel.uiState.value?.list?.isNotEmpty() == true }
        assertEquals(3, list.viewModel.uiState.value!!.list!!.count { it.dataType == 0 })

        // The interview tab (progress status 3) holds the one application at that stage.
        val intent = Intent(app, JobofferApplyAfterActivity::class.java).putExtra("applyAfterType", 2)
        val progress = Robolectric.buildActivity(JobofferApplyAfterActivity::class.java, intent).setup().get()
        val tab = progress.pagerAdapter.instantiateItem(progress.mViewPager, 2) as JobOfferApplyAfterListFragment
        StandInServer.idleUntil { (tab.listAdapter?.count ?: 0) > 0 }
        assertEquals("J100009", (tab.listAdapter.getItem(0) as ResultItem).resultInfo.jobofferManagementNo)
    }
}
