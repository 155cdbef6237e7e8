package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.network.StandInServer
import app.network.RetrofitHolder
import bookmark.SectionState
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostJFListViewModel
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import network.HttpClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 7 (job feed variant): a signed-in user's JF list shows the recommended offers as a section. */
@RunWith(RobolectricTestRunner::class)
class JobOfferPostJFListFragmentTest {
    companion object {
        private lateinit var server: StandInServer

        // Started before the application is created, so the app's API client points at it.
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
    fun recommendedOffersAreListed() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val login = retrofit.create(AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-1", "1", "1").execute().body()!!
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        (app.applicationComponent as AppComponent).accessTokenStoreProvider.get().saveAccessToken(login.accessToken)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.MainTheme)
        val activity = controller.setup().get()
        val fragment = JobOfferPostJFListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        StandInServer.idleUntil { fragment.viewModel.sectionList.any { it.value is SectionState.IdleState } }
        val recommend = fragment.viewModel.findSectionLiveData(JobOfferPostJFListViewModel.SectionId.Recommend)
        assertTrue(recommend?.value?.sectionViewData?.items.orEmpty().isNotEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((fragment.binding.jobOfferPostJfListView.adapter?.itemCount ?: 0) > 2)
    }
}
