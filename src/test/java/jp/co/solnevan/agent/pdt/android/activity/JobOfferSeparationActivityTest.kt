package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Looper
import app.network.RetrofitHolder
import app.network.StandInServer
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import network.HttpClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 13: the card screen sorts the labelled batch; a kept card is bookmarked on the server. */
@RunWith(RobolectricTestRunner::class)
class JobOfferSeparationActivityTest {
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
    fun skipAndKeepSortTheBatch() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = retrofit.create(AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-1", "1", "1").execute().body()!!.accessToken
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        (app.applicationComponent as AppComponent).accessTokenStoreProvider.get().saveAccessToken(token)
        val offers = retrofit.create(JobofferRestService::class.java)
        val batch = offers.getSpecificLabelJobOfferListApi("1", token).execute().body()!!

        val intent = Intent(app, JobOfferSeparationActivity::class.java).putExtra("SPECIFIC_LABEL_RESPONSE_KEY", batch)
        val activity = Robolectric.buildActivity(JobOfferSeparationActivity::class.java, intent).setup().get()
        val size = activity.viewModel.jobOffers.size
        val kept = activity.viewModel.jobOffers[1].jobofferManagementNo

        activity.binding.secondaryButton.performClick()
        StandInServer.idleUntil { activity.viewModel.jobOffers.size == size - 1 && !activity.viewModel.clickLocked.get() }
        activity.binding.tertiaryButton.performClick()
        StandInServer.idleUntil { activity.viewModel.jobOffers.size == size - 2 }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf(kept), activity.viewModel.bookmarkedJobOffers)
        StandInServer.idleUntil {
            offers.callJobofferListApi("1", token, 0, 50, "1", "0", "0", "", "", "1").execute().body()!!
                .jobofferList!!.any { it.jobofferManagementNo == kept }
        }
        assertTrue(activity.viewModel.jobOffers.none { it.jobofferManagementNo == kept })
    }
}
