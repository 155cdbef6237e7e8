package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Looper
import java.time.Duration
import bookmark.GalsaNexPagerListData
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexBasePageFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexPagerAdapter
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexViewPageFragment
import android.view.View
import network.HttpClientFactory
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 9: the detail screen opened from a list's rows shows the chosen offer; swiping shows the next one. */
@RunWith(RobolectricTestRunner::class)
class GalsaNexListActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun rowOpensDetailAndSwipeShowsNext() {
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        val token = StandInServer.signIn()

        // The rows a list hands to the detail screen (as JobOfferPostDetailLauncher does): two offers sent to the user.
        val rows = GalsaNexPagerListData().apply {
            rows.add(GalsaNexPagerListData.GalsaNexPagerRowData("J100001", "1", null, "0", 0, "1"))
            rows.add(GalsaNexPagerListData.GalsaNexPagerRowData("J100016", "1", null, "0", 0, "1"))
            selectedRow = rows[0]
            pagerEnabled = true
        }
        val intent = Intent(app, GalsaNexListActivity::class.java).putExtra("ARG_KEY_JOB_OFFER_DETAIL_PAGER_LIST_DATA", rows)

        val detail = Robolectric.buildActivity(GalsaNexListActivity::class.java, intent).setup().get()
        val pager = detail.supportFragmentManager.fragments.filterIsInstance<GalsaNexViewPageFragment>().single().viewPager
        fun page() = (pager.adapter as GalsaNexPagerAdapter).mFragmentRef[pager.currentItem]?.get() as? GalsaNexBasePageFragment
        StandInServer.idleUntil { page()?.jobOffer != null }
        assertEquals("J100001", page()!!.jobOffer!!.jobofferManagementNo)

        pager.beginFakeDrag() // a swipe to the left
        pager.fakeDragBy(-pager.width * 0.7f)
        pager.endFakeDrag()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the page settles
        StandInServer.idleUntil { pager.currentItem == 1 && page()?.jobOffer != null }
        assertEquals("J100016", page()!!.jobOffer!!.jobofferManagementNo)

        // キープ on the shown offer: the server lists it as kept; then 応募する and the confirm dialog's 応募する:
        // the server lists it as applied.
        fun detail() = page()!!.childFragmentManager.fragments.filterIsInstance<GalsaNexFragment>().single()
        fun folder(code: String) = Request.Builder().url(server.baseUrl + "pdtapi/app/joboffer_list_v3")
            .post(FormBody.Builder().add("accessToken", token).add("folderTypeCode", code).build()).build()
        StandInServer.idleUntil { detail().view?.findViewById<View>(R.id.bookmark_footer)?.isShown == true }
        detail().requireView().findViewById<View>(R.id.bookmark_footer).performClick()
        StandInServer.idleUntil { HttpClientFactory(null).get().newCall(folder("1")).execute().body!!.string().contains("J100016") }
        StandInServer.idleUntil { detail().view?.findViewById<View>(R.id.button_apply_cv)?.isShown == true }
        detail().requireView().findViewById<View>(R.id.button_apply_cv).performClick()
        StandInServer.idleUntil { detail().childFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_CONFIRM") != null }
        val confirm = detail().childFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_CONFIRM") as SubscriptionDialogFragment
        listOf(R.id.subscription_other, R.id.subscription_other_B).map { confirm.dialog!!.findViewById<View>(it) }.first { it.isShown }.performClick()
        StandInServer.idleUntil { HttpClientFactory(null).get().newCall(folder("2")).execute().body!!.string().contains("J100016") }
        StandInServer.idleUntil { detail().childFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_COMP") != null }

        // The workplace's map icon opens the map screen.
        detail().requireView().findViewById<View>(R.id.location_one_map_icon).performClick()
        assertEquals(JobOfferLocationMapActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }
}
