package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Looper
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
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

/** Job 13: the card screen sorts the labelled batch; a kept card is bookmarked on the server. */
@RunWith(RobolectricTestRunner::class)
class JobOfferSeparationActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun skipAndKeepSortTheBatch() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = StandInServer.signIn()
        val app = RuntimeEnvironment.getApplication() as PDTApplication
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
