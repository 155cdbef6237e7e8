/*
 * Walks the bookmark tab end to end in one session: it logs in on screen, opens the main activity
 * and acts through taps. A second Retrofit client, logged in with its own device id, reads the
 * server's state apart from the app. Frames are paused, so the clock moves only when
 * StandInServer.stepUntil or the looper shadow moves it, and every wait is a polled condition with
 * a failure message. The steps must run in order: the removal and then the decline empty the keep
 * folder, which is what lets the later empty state and the single kept offer be checked.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import android.content.Intent
import android.widget.EditText
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import org.robolectric.shadows.ShadowChoreographer
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import network.HttpClientFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.dto.ListItemState
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the login screen by taps (one test: the app's DataStore is one per process).
 * The bookmark tab (tab 3) lists the server's bookmarks; taking one off moves it out of the folder on the server.
 * In select mode (the toolbar's 選択), the checked bookmark is declined through the bar's 見送る and its confirmation.
 * With nothing kept any more, the list shows its empty state; a row's キープ on tab 求人 then keeps that offer, and the
 * キープ list (already loaded) shows it.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text sizes: the filter bar's words take room
class JobOfferListBookmarkTabsFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp") // every row on screen
    fun bookmarksAreListed() {
        var next: Intent? = StandInServer.logInOnScreen("taro.yamada@example.jp", "Taro2026pass")
        // What the server holds, read as a second device of the same user would
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = retrofit.create(jp.co.solnevan.agent.pdt.android.network.service.AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-2", "1", "1").execute().body()!!.accessToken
        // The finally block unpauses frames so later tests in this JVM get normal frame callbacks.
        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().visible().get()
            main.binding.topTabLayout.getTabAt(3)!!.view.performClick()
            // A function rather than a value: the tabs fragment exists only once the tab click has
            // been handled.
            fun tabs() = main.supportFragmentManager.fragments.filterIsInstance<JobOfferListBookmarkTabsFragment>().firstOrNull()
            StandInServer.stepUntil({ tabs()?.getFragmentAt(0)?.view?.isShown == true }) { "no bookmark list shown" }
            val tabs = tabs()!!
            val list = tabs.getFragmentAt(0) as JobOfferBookMarkListFragment
            // Picks the remove control by its listener type, since the tree walk returns every
            // view in the list.
            fun removeButton() = buttons(list.binding.list).firstOrNull { shadowOf(it).onClickListener is JobOfferBookMarkListFragment.BookmarkRemoveClickListener }
            // The rows are laid out on a frame: move the clock until they are there.
            StandInServer.stepUntil({ removeButton() != null }) { list.adapter.count }
            val shown = list.adapter.allItems.filter { it?.dataType == 0 }.map { it!!.listDto!!.jobofferManagementNo }
            // Two bookmarks are held at the start; they are compared as a set because row order is
            // not checked.
            assertEquals(setOf("J100007", "J100010"), shown.toSet())
            // The list's filter bar has room for each filter at 360dp: a touch on 絞り込む opens the filter settings
            touch(list.binding.filterBar.findViewById(R.id.textMoreFilter))
            assertEquals(jp.co.solnevan.agent.pdt.android.activity.JobOfferListFilterSettingActivity::class.java.name,
                shadowOf(main).nextStartedActivity.component!!.className)

            val remove = removeButton()!!
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps closer than 500 ms are ignored
            remove.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the removal is sent 500 ms after the tap
            val offers = retrofit.create(JobofferRestService::class.java)
            StandInServer.stepUntil({
                // The query with "1" in fifth place must fall from the two offers shown to one
                // once the removal lands.
                offers.callJobofferListApi("1", token, 0, 50, "1", "0", "0", "", "", "1").execute().body()!!
                    .jobofferList!!.size == 1
            }) { "not taken off on the server" }

            // The app hides the row once its own request has come back, which may be after the server has the change.
            fun shownRows() = list.adapter.allItems.filter { it?.dataType == 0 && it.visibility == View.VISIBLE }
            StandInServer.stepUntil({ shownRows().size == 1 }) { shownRows().size }
            main.findViewById<View>(R.id.buttonSelect).performClick() // the toolbar's 選択
            val left = shownRows().single()!!
            // The check box is matched to the row by reference: its tag must be the very
            // ListItemState that was left.
            fun checkBox() = buttons(list.binding.list).filterIsInstance<CheckBox>().singleOrNull { it.tag === left }
            StandInServer.stepUntil({ checkBox() != null }) { "no check box for the row" }
            checkBox()!!.performClick()
            // applyNotCommitButton is the button bar's 見送る; the wait that follows expects a
            // confirmation dialog, not a send.
            list.getButtonBar().applyNotCommitButton.performClick()
            StandInServer.stepUntil({ list.childFragmentManager.findFragmentByTag("NonAppliedFragmentDialog") != null }) { "no confirm" }
            val confirm = list.childFragmentManager.findFragmentByTag("NonAppliedFragmentDialog") as DialogFragment
            // non_applied_other confirms the decline.
            confirm.dialog!!.findViewById<View>(R.id.non_applied_other).performClick()
            StandInServer.stepUntil({
                // Folder "3" on the server must then hold exactly the declined offer, matched by
                // management number.
                offers.callJobofferListApi("1", token, 0, 50, "3", "0", "0", "", "", "1").execute().body()!!
                    .jobofferList!!.map { it.jobofferManagementNo } == listOf(left.listDto!!.jobofferManagementNo)
            }) { "not declined on the server" }
            // (the list may have been read again since: the declined offer is in no row shown)
            StandInServer.stepUntil({ shownRows().none { it!!.listDto!!.jobofferManagementNo == left.listDto!!.jobofferManagementNo } }) { "declined row still shown" }
            // Nothing kept any more: the list reloads and shows its empty state (with the way to the search), no error
            StandInServer.stepUntil({ buttons(list.binding.list).any { it.id == R.id.empty_bookmark_button && it.isShown && it.height > 0 } }) { "no empty state" }
            // マッチング has no select mode: the toolbar's 選択 goes while it shows and comes back with キープ
            val inner = buttons(tabs.requireView()).filterIsInstance<com.google.android.material.tabs.TabLayout>().first()
            // Held once; isShown is read again on each step, so both hiding and showing are seen
            // on the same view.
            val select = main.findViewById<View>(R.id.buttonSelect)
            inner.getTabAt(1)!!.view.performClick()
            StandInServer.stepUntil({ !select.isShown }) { "選択 shown on マッチング" }
            inner.getTabAt(0)!!.view.performClick()
            StandInServer.stepUntil({ select.isShown }) { "選択 gone on キープ" }

            // A row's キープ on tab 求人 (a touch) keeps the offer on the server; the row leaves 求人 and the
            // キープ list, loaded before, shows it
            main.binding.topTabLayout.getTabAt(1)!!.view.performClick()
            // The post list is nested under other fragments, so all() walks every child manager,
            // and of several instances only the one on screen counts.
            fun post() = all(main.supportFragmentManager).filterIsInstance<JobOfferPostListFragment>().firstOrNull { it.view?.isShown == true }
            // Only a shown, sized bookmark button whose text is the キープ label qualifies, so
            // buttons showing other text or lying off screen are passed over.
            fun keepButton() = post()?.let { p -> buttons(p.binding.list).firstOrNull { it.id == R.id.bookmark && it.isShown && it.height > 0 && (it as android.widget.TextView).text == main.getString(R.string.label_joboffer_row_keep) } }
            StandInServer.stepUntil({ keepButton() != null }) { "no キープ on tab 求人" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps closer than 500 ms are ignored
            // The button's tag is the row's ListItemState; it is held before the touch so the same
            // object can be watched leaving the list.
            val keepRow = keepButton()!!.tag as ListItemState
            val kept = keepRow.listDto!!.jobofferManagementNo
            touch(keepButton()!!)
            StandInServer.stepUntil({
                // After the removal and the decline, folder "1" must hold exactly the one offer
                // kept now.
                offers.callJobofferListApi("1", token, 0, 50, "1", "0", "0", "", "", "1").execute().body()!!
                    .jobofferList!!.map { it.jobofferManagementNo } == listOf(kept)
            }) { "not kept on the server" }
            StandInServer.stepUntil({ keepRow.visibility == View.GONE }) { "kept row still on 求人" }
            main.binding.topTabLayout.getTabAt(3)!!.view.performClick()
            // The キープ list, loaded before the keep, must show the kept offer and nothing else.
            StandInServer.stepUntil({ shownRows().map { it!!.listDto!!.jobofferManagementNo } == listOf(kept) }) { "キープ shows ${shownRows().map { it!!.listDto!!.jobofferManagementNo }}" }
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /**
     * Depth-first: each fragment, then everything under its child manager, so fragments at any
     * depth are found.
     */
    private fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** A finger's tap at the middle of [v] (a view with a size, on screen), sent to its window. */
    private fun touch(v: View) {
        // getGlobalVisibleRect fills this with the view's on-screen part in window coordinates;
        // its centre is where the finger lands.
        val r = android.graphics.Rect()
        // the page slides in as the screen draws its frames
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(v.rootView.width, v.rootView.height, android.graphics.Bitmap.Config.ARGB_8888))
        // Each step draws the whole window into an offscreen bitmap, so drawing-time work such as
        // the slide-in goes on until some part of the view is on screen.
        StandInServer.stepUntil({ v.rootView.draw(frame); v.getGlobalVisibleRect(r) }) { "${v.width}x${v.height} not on screen" }
        // A visible rectangle alone is not enough: the view must also have a size, or the tap
        // would land on nothing.
        assertTrue("${v.width}x${v.height} not on screen", v.getGlobalVisibleRect(r) && v.width > 0 && v.height > 0)
        val t = android.os.SystemClock.uptimeMillis()
        v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        // The UP event's time, t+60, matches this 60 ms wait, so the clock and the event stream
        // agree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        // Runs what the UP posted, such as the click.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first list of v and every descendant, containers included; callers then filter by id,
     * type, tag or listener.
     */
    private fun buttons(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList())
}
