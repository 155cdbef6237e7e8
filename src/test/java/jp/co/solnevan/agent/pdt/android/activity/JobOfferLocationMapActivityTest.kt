package jp.co.solnevan.agent.pdt.android.activity

import android.location.Address
import host.ShadowPlaceGeocoder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import java.util.Locale
import network.HttpClientFactory
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Jobs 10 and 11: the detail opens the workplace map, which marks the place; applying from it reaches the server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlaceGeocoder::class])
class JobOfferLocationMapActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun mapShowsThePlaceAndApplies() {
        val client = HttpClientFactory(null).get()
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        val token = StandInServer.signIn()

        val detail = Robolectric.buildActivity(GalsaNexActivity::class.java,
            GalsaNexActivity.IntentFactory.createDetailIntent(app, "J100003", "1", null)).setup().get()
        fun detailFragment() = detail.supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<GalsaNexFragment>().firstOrNull()
        StandInServer.idleUntil { detailFragment()?.viewModel?.jobOffer?.value != null }
        // The workplace's map icon on the detail opens the map.
        StandInServer.idleUntil { detailFragment()!!.view?.findViewById<android.view.View>(R.id.location_one_map_icon)?.isShown == true }
        detailFragment()!!.requireView().findViewById<android.view.View>(R.id.location_one_map_icon).performClick()

        // The device's geocoder answers the offer's address with one place.
        ShadowPlaceGeocoder.PLACES.add(Address(Locale.JAPAN).apply { latitude = 35.68; longitude = 139.76 })
        val map = Robolectric.buildActivity(JobOfferLocationMapActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        StandInServer.idleUntil { map.googleMap?.markers?.isNotEmpty() == true }
        assertEquals(35.68, map.googleMap!!.markers.single().position.latitude, 1e-6)

        map.mBinding.detailLayout.performClick()
        StandInServer.idleUntil { map.supportFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_CONFIRM") != null }
        val confirm = map.supportFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_CONFIRM") as SubscriptionDialogFragment
        confirm.dialog!!.findViewById<android.view.View>(R.id.subscription_other).performClick()
        val applied = Request.Builder().url(server.baseUrl + "pdtapi/app/joboffer_list_v3")
            .post(FormBody.Builder().add("accessToken", token).add("folderTypeCode", "2").build()).build()
        StandInServer.idleUntil { client.newCall(applied).execute().body!!.string().contains("J100003") }
        assertTrue(map.supportFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_COMP") != null)
    }
}
