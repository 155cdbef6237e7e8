package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.network.StandInServer
import app.repository.BookmarkFeedbackRepository
import app.viewmodel2.GalsaNexViewModel
import experiment.ExperimentConfig
import host.ShadowPlaceGeocoder
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MatchingFeedbackMismatchReasonDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexViewPageFragment
import kotlinx.coroutines.runBlocking
import network.HttpClientFactory
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.Locale

/**
 * The offer detail from the login screen by taps (one test: the app's DataStore is one per process): tab 求人 -> a row ->
 * the detail; swipe to the next offer; キープ asks a rating under the 080 D group; 応募する applies; the match rating
 * under the offer asks the reasons; the map icon, scrolled to and touched, opens the map, which marks the workplace.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ja-rJP-w360dp-h640dp-xhdpi", shadows = [ShadowPlaceGeocoder::class])
class GalsaNexListActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    private fun find(root: View, match: (View) -> Boolean): View? {
        if (!root.isShown) return null
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Taps the shown view [id] of the resumed detail page once it is there. */
    private fun tap(a: Activity, id: Int) {
        StandInServer.stepUntil({ find(a.window.decorView) { it.id == id } != null }, { "no view ${a.resources.getResourceEntryName(id)}" })
        find(a.window.decorView) { it.id == id }!!.performClick()
    }

    /** A finger's touch at the middle of [v]: it must have a size and show on screen, or the touch lands elsewhere. */
    private fun touch(v: View) {
        val r = android.graphics.Rect()
        assertTrue("$v is not on screen", v.isShown && v.getGlobalVisibleRect(r) && !r.isEmpty)
        val t = SystemClock.uptimeMillis()
        val root = v.rootView
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Drags the detail page with a finger (up or down) until [v] shows whole, as a user scrolls to it. */
    private fun scrollTo(page: View, v: View) {
        val scroll = page.findViewById<View>(R.id.custom_nested_scroll_view)
        val r = android.graphics.Rect()
        for (i in 0 until 30) {
            // the page settles (a fling stops) before the finger touches what shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            if (v.getGlobalVisibleRect(r) && r.height() == v.height && v.height > 0) return
            val loc = IntArray(2).also { scroll.getLocationInWindow(it) }
            val above = IntArray(2).also { v.getLocationInWindow(it) }[1] < loc[1]
            val x = loc[0] + scroll.width / 2f
            fun y(f: Float) = loc[1] + scroll.height * (if (above) 1 - f else f)
            val t = SystemClock.uptimeMillis()
            scroll.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y(0.7f), 0))
            for (k in 1..10) scroll.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 30L, MotionEvent.ACTION_MOVE, x, y(0.7f - k * 0.04f), 0))
            scroll.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y(0.3f), 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    @Test
    fun rowOpensDetailSwipeKeepApplyAndMap() {
        ExperimentConfig.experiments["080_BOOKMARK_FB"] = "080_BOOKMARK_FB_D_DEGREE"
        // What the server holds, read as a second device of the same user would
        val token by lazy { app.network.RetrofitHolder(HttpClientFactory(null).get()).retrofit.create(jp.co.solnevan.agent.pdt.android.network.service.AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-2", "1", "1").execute().body()!!.accessToken }
        fun folder(code: String) = HttpClientFactory(null).get().newCall(Request.Builder().url(server.baseUrl + "pdtapi/app/joboffer_list_v3")
            .post(FormBody.Builder().add("accessToken", token).add("folderTypeCode", code).build()).build()).execute().body!!.string()
        var next: Intent? = StandInServer.logInOnScreen("taro.yamada@example.jp", "Taro2026pass")
        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().visible().get()
            main.binding.topTabLayout.getTabAt(1)!!.view.performClick()
            StandInServer.stepUntil({ find(main.window.decorView) { it.id == R.id.joboffer_list_cell && it.height > 0 } != null }, { "no row shown" })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            find(main.window.decorView) { it.id == R.id.joboffer_list_cell }!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

            // The detail shows the tapped row's offer; a swipe to the left shows the next one
            val detail = Robolectric.buildActivity(GalsaNexListActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
            val pager = all(detail.supportFragmentManager).filterIsInstance<GalsaNexViewPageFragment>().single().viewPager
            fun page() = all(detail.supportFragmentManager).filterIsInstance<GalsaNexFragment>().firstOrNull { it.isResumed && it.viewModel.jobOffer.value != null }
            fun shown() = page()?.viewModel?.jobOffer?.value?.jobofferManagementNo
            StandInServer.stepUntil({ shown() != null }, { "no offer shown" })
            val first = shown()!!
            // the page dots above the offer are 10dp at most: 20 pixels on this screen, not 10dp read as sp
            val dots = detail.findViewById<ViewGroup>(R.id.detail_base_page_control).getChildAt(0) as ViewGroup
            assertEquals(20f, (0 until dots.childCount).maxOf { (dots.getChildAt(it) as android.widget.TextView).textSize }, 0.5f)
            // its working conditions read the offer's hours (09:00～18:00 in the stand-in data)
            StandInServer.stepUntil({ find(page()!!.requireView()) { it.id == R.id.working_time && (it as android.widget.TextView).text.matches(Regex("\\d\\d:\\d\\d～\\d\\d:\\d\\d.*")) } != null }, { "no working time shown" })
            pager.beginFakeDrag()
            pager.fakeDragBy(-pager.width * 0.7f)
            pager.endFakeDrag()
            StandInServer.stepUntil({ pager.currentItem == 1 && shown() != null && shown() != first }, { "swipe showed ${shown()}" })
            val second = shown()!!
            assertNotEquals(first, second)

            // キープ keeps the offer on the server and asks a rating; the tapped rating is kept as answered
            tap(detail, R.id.bookmark_footer)
            fun rating() = all(detail.supportFragmentManager).filterIsInstance<BookmarkFeedbackRatingDialog>().firstOrNull()
            StandInServer.stepUntil({ rating()?.dialog?.isShowing == true }, { "no rating dialog" })
            val dialog = rating()!!
            dialog.dialog!!.findViewById<View>(R.id.fb_4).performClick()
            StandInServer.stepUntil({ !dialog.isAdded }, { "rating dialog still open" })
            assertTrue(runBlocking { BookmarkFeedbackRepository(detail).isAnsweredJobOffer(second) })
            StandInServer.stepUntil({ folder("1").contains(second) }, { "not kept on the server" })

            // 応募する and the confirm dialog's 応募する apply to the shown offer
            tap(detail, R.id.button_apply_cv)
            fun tagged(a: FragmentActivity, tag: String) = all(a.supportFragmentManager).firstOrNull { it.tag == tag } as? androidx.fragment.app.DialogFragment
            /** Taps the first shown of [ids] in the dialog [tag] once it shows. */
            fun press(a: FragmentActivity, tag: String, vararg ids: Int) {
                StandInServer.stepUntil({ tagged(a, tag)?.dialog?.isShowing == true }, { "no dialog $tag" })
                ids.map { tagged(a, tag)!!.dialog!!.findViewById<View>(it) }.first { it.isShown }.performClick()
            }
            press(detail, "DISP_DIALOG_TYPE_APPLY_CONFIRM", R.id.subscription_other, R.id.subscription_other_B)
            StandInServer.stepUntil({ folder("2").contains(second) }, { "not applied on the server" })
            press(detail, "DISP_DIALOG_TYPE_APPLY_COMP", R.id.subscription_cancel, R.id.subscription_cancel_B, R.id.subscription_other, R.id.subscription_other_B)

            // Under the offer the user rates its match; a rating asks the reasons it does not fit, and the chosen
            // reasons leave the offer rated (its thanks shows)
            val body = page()!!.requireView()
            val rate = body.findViewById<View>(R.id.matching_feedback_rating_2)
            scrollTo(body, rate)
            touch(rate)
            fun reasons() = all(detail.supportFragmentManager).filterIsInstance<MatchingFeedbackMismatchReasonDialogFragment>().firstOrNull()
            StandInServer.stepUntil({ reasons()?.dialog?.isShowing == true }, { "no reason dialog" })
            val reasonDialog = reasons()!!.dialog!!
            StandInServer.stepUntil({ find(reasonDialog.window!!.decorView) { it is android.widget.CheckBox && it.height > 0 } != null }, { "no reason listed" })
            touch(find(reasonDialog.window!!.decorView) { it is android.widget.CheckBox && it.height > 0 }!!)
            touch(reasonDialog.findViewById(R.id.send_feedback))
            StandInServer.stepUntil({ page()?.viewModel?.feedbackState?.value == GalsaNexViewModel.EvaluationState.EVALUATED }, { "not rated: ${page()?.viewModel?.feedbackState?.value}" })
            assertFalse(rate.isShown)
            assertTrue(find(body) { it is android.widget.TextView && it.text == detail.getString(R.string.matching_feedback_thanks) } != null)

            // The workplace's map icon, scrolled to, opens the map, which marks the place the device's geocoder
            // gives and shows its apply control (its error area stays hidden)
            ShadowPlaceGeocoder.PLACES.add(Address(Locale.JAPAN).apply { latitude = 35.68; longitude = 139.76 })
            val mapIcon = body.findViewById<View>(R.id.location_one_map_icon)
            scrollTo(body, mapIcon)
            touch(mapIcon)
            val map = Robolectric.buildActivity(JobOfferLocationMapActivity::class.java, shadowOf(detail).nextStartedActivity).setup().visible().get()
            StandInServer.stepUntil({ map.googleMap?.markers?.isNotEmpty() == true }, { "no marker" })
            assertEquals(35.68, map.googleMap!!.markers.single().position.latitude, 1e-6)
            assertTrue(map.findViewById<View>(R.id.button_apply).isShown)
            assertFalse(map.findViewById<View>(R.id.error_layout).isShown)

            // キープ on an offer applied meanwhile from another device: it stays applied, on the server and on the detail
            HttpClientFactory(null).get().newCall(Request.Builder().url(server.baseUrl + "pdtapi/app/joboffer_apply_v2")
                .post(FormBody.Builder().add("accessToken", token).add("jobofferManagementNo", first).build()).build()).execute().close()
            pager.beginFakeDrag()
            pager.fakeDragBy(pager.width * 0.7f)
            pager.endFakeDrag()
            StandInServer.stepUntil({ pager.currentItem == 0 && shown() == first }, { "swipe back showed ${shown()}" })
            tap(detail, R.id.bookmark_footer)
            StandInServer.stepUntil({ page()?.viewModel?.jobOffer?.value?.folderTypeCode == "2" }, { "shown folder ${page()?.viewModel?.jobOffer?.value?.folderTypeCode}" })
            assertTrue(folder("2").contains(first) && !folder("1").contains(first))
        } finally {
            ShadowChoreographer.setPaused(false)
            ExperimentConfig.experiments.clear()
        }
    }
}
