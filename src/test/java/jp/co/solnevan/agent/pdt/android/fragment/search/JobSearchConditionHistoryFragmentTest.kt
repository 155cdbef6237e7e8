/*
 * Drives ValdaBexActivity by touch. It opens tab 仕事検索, searches with 経理, reopens the app and
 * clears the conditions, then taps the first row of 検索履歴 and expects the same companies and the
 * keyword back in the form. Choreographer frames stay paused for the whole test, so screens move
 * on only when touch draws the root view or StandInServer.stepUntil steps the looper. The file
 * also holds two helpers the other search tests use: clearSearchConditions resets AppPreferences,
 * and touch sends a real down/up pair to a control that is visibly on screen.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.joboffer.cache.AppPreferences
import app.network.StandInServer
import com.google.android.material.tabs.TabLayout
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobCategory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** The search history as a user taps it: 検索 with a keyword reaches 検索履歴; after 条件をクリア its row runs that search again with the keyword. */
@RunWith(RobolectricTestRunner::class)
class JobSearchConditionHistoryFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /**
     * The one ValdaBexActivity open at a time; openSearchTab destroys it before building the next
     * one, and the finally block destroys the last.
     */
    private var mainScreen: ActivityController<ValdaBexActivity>? = null

    /** Opens the app on tab 仕事検索 (closing the one open before) and waits for its 条件検索 page */
    private fun openSearchTab(): ValdaBexActivity {
        // Lifecycle steps in order; on the first call mainScreen is null and the safe calls skip
        // the teardown.
        mainScreen?.pause()?.stop()?.destroy()
        mainScreen = Robolectric.buildActivity(ValdaBexActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ValdaBexActivity::class.java)).setup()
        val main = mainScreen!!.get()
        main.binding.topTabLayout.getTabAt(2)!!.view.performClick()
        // Waits until the pager is idle (scrollState 0) and the keyword field has a visible
        // rectangle, so later touches find it in place.
        StandInServer.stepUntil({ main.binding.pager.scrollState == 0 && // the page has slid in (its parts resumed)
             main.findViewById<View>(R.id.condition_keyword)?.getGlobalVisibleRect(Rect()) == true }, { null })
        return main
    }

    /**
     * Searches one level down, among the child fragments of the activity's fragments, and returns
     * the ListView with that id from the first fragment of type F; it returns null while that
     * fragment or its view does not exist yet.
     */
    private inline fun <reified F> ValdaBexActivity.page(id: Int) = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<F>().firstOrNull()?.let { (it as androidx.fragment.app.Fragment).view?.findViewById<ListView>(id) }

    /** The companies the 条件検索 page lists */
    private fun corps(main: ValdaBexActivity): List<String> {
        // childCount counts rows laid out on screen, not adapter items, so the names returned are
        // the visible rows only.
        StandInServer.stepUntil({ (main.page<JobSearchJobOfferCorpListFragment>(android.R.id.list)?.childCount ?: 0) > 0 }, { null })
        val list = main.page<JobSearchJobOfferCorpListFragment>(android.R.id.list)!!
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString() }
    }

    @Test
    fun pastSearchIsListedAndRunsAgain() {
        StandInServer.signIn()
        // Cleared before and again in finally, so conditions chosen by other tests in the same
        // environment cannot change this search.
        clearSearchConditions()
        ShadowChoreographer.setPaused(true)
        try {
            var main = openSearchTab()
            main.findViewById<EditText>(R.id.condition_keyword).setText("経理")
            // touch rather than performClick, so the button must really be shown, sized and
            // uncovered.
            touch(main.findViewById(R.id.button_start_jobsearch))
            val first = corps(main)

            // after 検索 the page stays the company list: the app opened again shows the form, and 条件をクリア empties it
            main = openSearchTab()
            main.findViewById<View>(R.id.button_clear_jobsearch_condition).performClick()
            assertEquals("", main.findViewById<EditText>(R.id.condition_keyword).text.toString())

            // tab 検索履歴: the search is its first row; tapping it searches with 経理 again
            main.findViewById<TabLayout>(R.id.job_search_condition_tabs_tabLayout).getTabAt(2)!!.view.performClick()
            StandInServer.stepUntil({ (main.page<JobSearchConditionHistoryFragment>(R.id.jobsearch_history_list)?.childCount ?: 0) > 0 }, { null })
            main.page<JobSearchConditionHistoryFragment>(R.id.jobsearch_history_list)!!.getChildAt(0).findViewById<View>(R.id.jobsearch_history_list_cell).performClick()
            assertEquals(first, corps(main))
            assertEquals("経理", openSearchTab() // the form, opened again, shows the reused keyword
                .findViewById<EditText>(R.id.condition_keyword).text.toString())
        } finally {
            mainScreen?.pause()?.stop()?.destroy() // its Compose cards would keep the looper busy for the next test
            ShadowChoreographer.setPaused(false)
            clearSearchConditions()
        }
    }
}

/** 検索条件の記憶 (AppPreferences) は同じテスト環境で続くので, 他のテストが選んだ条件を消す */
internal fun clearSearchConditions() {
    // Every category and every sub-category is reset by iterating the enums, so new values are
    // covered without editing this function.
    JobCategory.values().forEach { AppPreferences.clearCategory(it) }
    JobSearchCondition.JobSubCategory.values().forEach { AppPreferences.setSubCategory(it, false, null) }
    AppPreferences.annualIncome = null
    AppPreferences.academicBackground = null
    AppPreferences.keyword = null
    AppPreferences.removeKeyword(null)
    AppPreferences.sortOrder = null
}

/**
 * A finger on the middle of what shows of [view], once the screen has drawn it there (sliding pages settle as frames are drawn):
 * a down and an up through its window, so a control of no size, off screen, covered or disabled does nothing.
 */
internal fun touch(view: View) {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    val at = IntArray(2)
    val seen = Rect()
    // Reachable means shown, of non-zero size and partly visible, with the visible part's left and
    // right edges inside the view's own span in window coordinates.
    fun reachable(): Boolean {
        view.getLocationInWindow(at)
        return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen) &&
            seen.left >= at[0] && seen.right <= at[0] + view.width // not half off the side of a sliding page
    }
    // At most 40 rounds of 50 ms of looper time. Each round draws the root onto a fresh bitmap, so
    // a sliding page keeps settling while Choreographer frames are paused.
    for (i in 0 until 40) {
        if (reachable()) break
        val root = view.rootView
        // Skipped while the root has no size, because a bitmap cannot be created with zero width
        // or height.
        if (root.width > 0 && root.height > 0) root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
        looper.idleFor(java.time.Duration.ofMillis(50))
    }
    // The failure names the view by its resource entry, or by class when it has no id, and adds
    // its size and window location.
    if (!reachable()) throw AssertionError("a finger can't touch " +
        (if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)) + ": ${view.width}x${view.height} at ${at.toList()}")
    // The point is the centre of the visible rectangle, so a partly covered view is touched where
    // it shows.
    val x = seen.exactCenterX()
    val y = seen.exactCenterY()
    val t = android.os.SystemClock.uptimeMillis()
    // Down and up share one timestamp, so the pair reads as a tap; both go to the root view, so
    // normal dispatch decides which view receives them.
    listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { action ->
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0))
    }
    // Lets click handlers, and anything they post, run before the caller checks results.
    looper.idleFor(java.time.Duration.ofMillis(100))
}
