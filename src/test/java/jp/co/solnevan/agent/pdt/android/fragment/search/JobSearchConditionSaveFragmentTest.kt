/*
 * Two tests of the job-search condition screens against the class-wide server. The first lists the
 * single app-saved condition in JobSearchConditionSaveFragment and reruns its search in
 * JobSearchJobOfferListActivity. It then deletes the condition by touch on ValdaBexActivity with
 * Choreographer paused and checks that the reloaded tab is empty. The second resets
 * JobSearchConditionData and lets JobSearchConditionFragment load the segment and three masters.
 * It then checks that the application's job search model returns those same master objects.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import android.content.Intent
import android.view.View
import android.widget.ListView
import com.google.android.material.tabs.TabLayout
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import org.robolectric.shadows.ShadowChoreographer
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.network.StandInServer
import analytics.JobSearchTransform.TransformType
import app.joboffer.cache.AppPreferences
import jp.co.solnevan.agent.pdt.android.activity.JobSearchJobOfferListActivity
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionData
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The job-search "saved conditions" tab against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class JobSearchConditionSaveFragmentTest {

    companion object {
        // Started before the application is created, so the app's clients point at it.
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    @Config(qualifiers = "ja-rJP-w360dp-h640dp-xhdpi") // a phone's screen, where the saved row shows below the tabs
    fun savedTabListsTheAppSavedConditionAndDeletesIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        StandInServer.signIn()

        val fragment = JobSearchConditionSaveFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The adapter is null until the first load, hence the fallback to zero.
        StandInServer.idleUntil { (fragment.adapter?.count ?: 0) > 0 }

        // Only the condition saved in the app ("3") is on this tab; its row shows the app header.
        val adapter = fragment.adapter!!
        assertEquals(1, adapter.count)
        assertEquals("3", adapter.getItem(0)!!.saveTypeCode)
        // getView with no recycled row and a throwaway FrameLayout parent builds the row off
        // screen, so its header can be read without laying out the list.
        val row = adapter.getView(0, null, FrameLayout(activity))
        assertEquals(activity.getString(R.string.job_search_history_app_header),
            row.findViewById<TextView>(R.id.header_text).text.toString())

        // Tapping the row brings its conditions back and searches with them again.
        row.findViewById<View>(R.id.jobsearch_history_list_cell).performClick()
        // Built by hand from AppPreferences after the tap, so the search runs with whatever
        // conditions the tap restored.
        val intent = android.content.Intent(activity, JobSearchJobOfferListActivity::class.java)
            .putExtra("ARGS_TRANSFORM_TYPE", TransformType.TYPE_SEARCH_CONDITION)
            .putExtra("ARGS_REQUEST_DTO", AppPreferences.currentRequest())
        val results = Robolectric.buildActivity(JobSearchJobOfferListActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentByTag("JobSearchJobOfferListFragment") as JobSearchJobOfferListFragment
        StandInServer.idleUntil { (results.adapter?.count ?: 0) > 0 }
        // Sorted, so the check does not depend on the order the server returns.
        assertEquals(listOf("J100001", "J100020", "J100024"), results.adapter!!.items.map { it.info.jobofferManagementNo }.sortedBy { it })

        // On the main screen, as a user deletes it: tab 仕事検索, 保存した条件, 編集, the row, the delete bar;
        // the reloaded tab has nothing to list.
        ShadowChoreographer.setPaused(true) // the main screen's Compose cards would keep frames coming
        // Built only after frames are paused; the finally block destroys it and unpauses frames
        // even when a step fails.
        val screen = Robolectric.buildActivity(ValdaBexActivity::class.java, Intent(activity, ValdaBexActivity::class.java)).setup()
        try {
            val main = screen.get()
            touch(main.binding.topTabLayout.getTabAt(2)!!.view)
            val tabs = { main.findViewById<TabLayout>(R.id.job_search_condition_tabs_tabLayout) }
            StandInServer.stepUntil({ main.binding.pager.scrollState == 0 && tabs()?.getGlobalVisibleRect(android.graphics.Rect()) == true }, { null })
            // TAB_POSITION comes from the fragment itself, so the test follows the app's tab
            // order.
            touch(tabs().getTabAt(JobSearchConditionSaveFragment.TAB_POSITION)!!.view)
            val saved = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<JobSearchConditionSaveFragment>().first()
            val rows = { saved.view?.findViewById<ListView>(R.id.jobsearch_history_list) }
            // Also waits for isUpdating to clear, so the edit button is not touched while the list
            // is still loading.
            StandInServer.stepUntil({ (rows()?.childCount ?: 0) > 0 && !saved.isUpdating }, { null })
            touch(main.findViewById(R.id.history_edit_button))
            // A shown check box proves the rows redrew in edit mode; the second lambda supplies
            // the failure text.
            StandInServer.stepUntil({ saved.editMode && rows()!!.getChildAt(0).findViewById<View>(R.id.jobsearch_history_list_check_box).isShown }, { "edit mode off" })
            // In edit mode a tap on the cell marks the row for deletion instead of reopening its
            // search.
            touch(rows()!!.getChildAt(0).findViewById(R.id.jobsearch_history_list_cell))
            assertEquals(true, saved.adapter!!.getItem(0)!!.isDeleteChecked)
            touch(saved.requireView().findViewById(R.id.jobsearch_history_delete))
            // A gone list, together with the visible progress layout and editMode off checked
            // below, is what the reloaded tab shows with nothing left to list.
            StandInServer.stepUntil({ saved.binding!!.listView.visibility == View.GONE && !saved.isUpdating }, { "rows ${rows()?.childCount}" })
            assertEquals(View.VISIBLE, saved.binding!!.progressLayout.visibility)
            assertEquals(false, saved.editMode)
        } finally {
            screen.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun conditionScreenLoadsTheMastersThatTheMasterListsThenUse() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        StandInServer.signIn()
        // All four parts start null, so the wait below sees only what this screen loads.
        JobSearchConditionData.conditionDataData = JobSearchConditionSegmentAndMasterData(null, null, null, null)

        // The condition screen loads the segment and the three masters through its presenter.
        val fragment = JobSearchConditionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        StandInServer.idleUntil { JobSearchConditionData.conditionDataData.locationMaster != null && fragment.binding!!.progress.visibility == View.GONE }
        val data = JobSearchConditionData.conditionDataData
        assertNotNull(data.segment)
        assertEquals(200, data.jobMaster!!.errorType)

        // The master lists (職種 "1", 勤務地 "2", 業種 "3") take those masters instead of fetching them again.
        val model = (activity.application as PDTApplication).applicationComponent.jobSearchModelProvider.get()
        // assertSame compares identity: the model must hand back these very objects, not equal
        // ones fetched a second time.
        assertSame(data.jobMaster, model.getMasterByKind("1"))
        assertSame(data.locationMaster, model.getMasterByKind("2"))
        assertSame(data.industryMaster, model.getMasterByKind("3"))
    }
}
