package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.widget.TextView
import app.network.StandInServer
import app.reception.SerializableArrayHolder
import app.usecase.delegate.BookmarkRequestSender
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.runBlocking
import network.HttpClientFactory
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 16: the offers to compare, fetched from the backend, stand side by side on the compare screen. */
@RunWith(RobolectricTestRunner::class)
class JobOfferCompareActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun chosenOffersStandSideBySide() {
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        val token = StandInServer.signIn()
        // The compare screen offers the sent offers to a user who keeps none: the user's two kept offers are let go.
        val client = HttpClientFactory(null).get()
        for (no in listOf("J100007", "J100010")) {
            client.newCall(Request.Builder().url(server.baseUrl + "pdtapi/app/joboffer_folder_move").post(FormBody.Builder()
                .add("accessToken", token).add("jobofferManagementNo", no).add("folderTypeCode", "0").build()).build()).execute().close()
        }
        val result = runBlocking { BookmarkRequestSender(app).fetchJobOfferComparisonInformation() }
        val offers = (result as app.text3.Result.Success).value
        assertTrue(offers.size >= 2)

        val intent = Intent(app, JobOfferCompareActivity::class.java)
            .putExtra("KEY_JOB_OFFER_COMPARE", SerializableArrayHolder(offers.toTypedArray()))
        val activity = Robolectric.buildActivity(JobOfferCompareActivity::class.java, intent).setup().get()
        StandInServer.idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        fun texts(v: android.view.View): List<String> = if (v is android.view.ViewGroup)
            (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        val shown = texts(activity.supportFragmentManager.fragments.single().requireView())
        assertTrue(shown.containsAll(offers.take(2).map { it.translateCorpNameKnjAbb }))
    }
}
