/*
 * Drives the compare screen end to end with touches and checks the server's saved set after each
 * step. Login goes through the screen helper; the main activity then runs until it starts
 * JobOfferCompareActivity. That intent's offer array is used both to launch the screen and as the
 * expected pair order. With the choreographer paused, every wait goes through stepUntil, and
 * kept() asks the server separately with its own token, so results show what the server stored,
 * not what the UI says. The experiment map is set first and cleared in finally.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.StandInServer
import app.reception.SerializableArrayHolder
import experiment.ExperimentConfig
import jp.co.solnevan.agent.pdt.android.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Comparing offers from the login screen: under the 076 C group the main screen offers a user who keeps no offers the sent ones
 * to compare, two side by side; by touches the user keeps the left one, skips a pair, keeps both of the next and
 * closes: the server keeps just those three.
 */
@RunWith(RobolectricTestRunner::class)
class JobOfferCompareActivityTest {
    /**
     * A class rule, so one server is shared by every test in the class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** A finger's tap at the middle of [v], which must show with a size. */
    private fun touch(v: View) {
        // A hidden or zero-size view would receive nothing, so the tap fails here with the view's
        // id and size instead of later with a vaguer message.
        assertTrue("${v.resources.getResourceEntryName(v.id)} ${v.width}x${v.height} shown=${v.isShown}", v.isShown && v.width > 0 && v.height > 0)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        // Down, then up 100 ms later, at the view's centre; it is sent through the root view so
        // normal dispatch and hit-testing pick the target.
        for ((action, dt) in listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 100L))
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    }

    @Test
    fun keepLeftSkipKeepBothAndClose() {
        // Set before the main screen is built, since the group is what leads the main screen to
        // offer the compare screen.
        ExperimentConfig.experiments["076_APPEAL_BOOKMARK"] = "076_APPEAL_BOOKMARK_C_COMPARE"
        // Saburo keeps no offers; what the server keeps, asked as a second device would
        val token by lazy { app.network.RetrofitHolder(HttpClientFactory(null).get()).retrofit.create(jp.co.solnevan.agent.pdt.android.network.service.AuthRestService::class.java)
            .callLoginApi("1", "saburo.tanaka@example.jp", "Saburo2026pass", "device-2", "1", "1").execute().body()!!.accessToken }
        // kept() logs in once as a second device, lazily on its first call, posts the listing and
        // collects every jobofferManagementNo the regex finds into a set, so repeated ids
        // collapse.
        fun kept() = Regex("\"jobofferManagementNo\": ?\"(\\w+)\"").findAll(HttpClientFactory(null).get().newCall(Request.Builder()
            .url(server.baseUrl + "pdtapi/app/joboffer_list_v3").post(FormBody.Builder().add("accessToken", token).add("folderTypeCode", "1")
                .add("fetchCount", "50").build()).build()).execute().body!!.string()).map { it.groupValues[1] }.toSet()
        // The intent returned by the on-screen login seeds the main activity.
        var next: Intent? = StandInServer.logInOnScreen("saburo.tanaka@example.jp", "Saburo2026pass")
        // Frame callbacks stay held until something advances them; the finally resumes them so
        // later tests run with normal frames.
        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().visible().get()
            // Each poll consumes the next started activity, so earlier launches are passed over
            // until the compare screen's intent appears.
            StandInServer.stepUntil({ next = shadowOf(main).nextStartedActivity; next?.component?.className == JobOfferCompareActivity::class.java.name }, { "no compare screen: $next" })
            @Suppress("DEPRECATION")
            val offers = (next!!.getSerializableExtra("KEY_JOB_OFFER_COMPARE") as SerializableArrayHolder).items
            // At least three pairs are needed, because keep, skip and keep-both each use one.
            assertTrue(offers.size >= 6)
            val activity = Robolectric.buildActivity(JobOfferCompareActivity::class.java, next).setup().visible().get()
            val root = activity.window.decorView
            fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
            fun shown(id: Int) = all(root).filter { it.id == id && it.isShown && it.width > 0 && it.getGlobalVisibleRect(android.graphics.Rect()) }
            // Corp names on screen sorted by x from left to right, so the list lines up with a
            // chunked pair.
            fun corps() = shown(R.id.corp_name).sortedBy { IntArray(2).also { l -> it.getLocationOnScreen(l) }[0] }.map { (it as TextView).text.toString() }
            fun page() = activity.findViewById<TextView>(R.id.skip_btn).text.toString()
            // Pairs follow the order of the passed array: for example, 7 offers chunk into 2, 2, 2
            // and 1.
            fun pairOf(p: Int) = offers.toList().chunked(2)[p]
            // Rounds up for an odd last offer: 7 offers give (7+1)/2 = 4 pages, and 6 give 3.
            val pages = (offers.size + 1) / 2
            StandInServer.stepUntil({ corps() == pairOf(0).map { it.translateCorpNameKnjAbb } }, { "shown: ${corps()}" })
            assertEquals("1 / $pages", page())

            // ブックマークする under the left offer: it is kept and the next pair shows
            touch(shown(R.id.bookmark_off).minByOrNull { IntArray(2).also { l -> it.getLocationOnScreen(l) }[0] }!!)
            // The bookmark control touched was the one with the smallest x. Afterwards page 2 with
            // the second pair must show, and the server must hold only the first pair's left
            // offer.
            StandInServer.stepUntil({ corps() == pairOf(1).map { it.translateCorpNameKnjAbb } && page() == "2 / $pages" }, { "${page()} ${corps()}" })
            StandInServer.stepUntil({ kept() == setOf(pairOf(0)[0].jobOfferManagementNo) }, { kept() })
            // the skip control: the next pair, nothing kept
            touch(activity.findViewById(R.id.page_number))
            // page() reads skip_btn's text, while the skip touch went to page_number; page 3 must
            // then show the third pair.
            StandInServer.stepUntil({ page() == "3 / $pages" && corps() == pairOf(2).map { it.translateCorpNameKnjAbb } }, { "${page()} ${corps()}" })
            // 2件ともブックマークする: both of the third pair kept
            touch(activity.findViewById(R.id.both_favorite_btn))
            // Three is the first kept offer plus both of the third pair; the next line checks the
            // exact set.
            StandInServer.stepUntil({ page() == "4 / $pages" && kept().size == 3 }, { "${page()} ${kept()}" })
            assertEquals((listOf(pairOf(0)[0]) + pairOf(2)).map { it.jobOfferManagementNo }.toSet(), kept())
            // the close control
            touch(activity.findViewById(R.id.batsh))
            // Only finishing is awaited; the kept set was already checked.
            StandInServer.stepUntil({ activity.isFinishing }, { "compare stays open" })
        } finally {
            ShadowChoreographer.setPaused(false)
            // Clears every experiment, not just the one set here.
            ExperimentConfig.experiments.clear()
        }
    }
}
