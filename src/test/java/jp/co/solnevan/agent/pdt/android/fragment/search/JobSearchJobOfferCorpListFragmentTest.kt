/*
 * Exercises the company list of a job search. The first test reloads
 * JobSearchJobOfferCorpListFragment in a bare activity for each condition set: category 0101, then
 * after keeping the first row's job, then with the holiday sub-category. It then opens a job from
 * JobSearchJobOfferListActivity and checks the preview intent. The second test drives
 * ValdaBexActivity by touch with Choreographer paused, searches 営業 and picks 求人数が多い順 from the sort
 * spinner. It expects job counts in descending order. Conditions live in AppPreferences, so each
 * step sets them before a request is built from them.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import analytics.JobSearchTransform.TransformType
import android.content.Intent
import bookmark.JobOfferPager
import android.os.Bundle
import android.widget.FrameLayout
import jp.co.solnevan.agent.pdt.android.activity.JobSearchGalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.activity.JobSearchJobOfferListActivity
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.ListView
import android.widget.Button
import android.view.ViewGroup
import galsanex.ClearSelectionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.appcompat.app.AppCompatActivity
import app.contracts.CorpCountResponse
import app.joboffer.cache.AppPreferences
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobCategory
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobSubCategory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import android.widget.Spinner
import android.widget.TextView
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity

/** 求人検索の結果: 企業ごとに出し, こだわり条件で絞り込め, 求人を押すとプレビューを開く. */
@RunWith(RobolectricTestRunner::class)
class JobSearchJobOfferCorpListFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /**
     * Replaces the fragment in android.R.id.content with a new list built from the current
     * AppPreferences request. It waits for rows or the visible message view, then returns corp
     * codes, with blank for a null code; an empty result means only the message showed.
     */
    private fun corps(activity: AppCompatActivity): List<String> {
        val fragment = JobSearchJobOfferCorpListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(JobSearchJobOfferCorpListFragment.ARGS_TRANSFORM_TYPE, TransformType.TYPE_SEARCH_CONDITION)
                putParcelable(JobSearchJobOfferCorpListFragment.ARGS_REQUEST_DTO, AppPreferences.currentRequest())
            }
        }
        // replace rather than add, so findFragmentById in firstKeep always finds the latest list.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<ListView>(android.R.id.list)
        val message = fragment.requireView().findViewById<View>(R.id.message)
        StandInServer.idleUntil { list.adapter.count > 0 || message.visibility == View.VISIBLE }
        return (0 until list.adapter.count).map { (list.adapter.getItem(it) as CorpCountResponse.CorpEntry).corpCode.orEmpty() }
    }

    @Test
    fun offersAreListedByCompanyAndRefined() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        StandInServer.signIn()

        // 職種「法人営業」の求人を出す 4 社
        clearSearchConditions()
        AppPreferences.clearCategory(JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        AppPreferences.addCategoryItem("0101", JobSearchCondition().also { it.code = "0101" }, JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        assertEquals(listOf("C001", "C003", "C008", "C012"), corps(activity).sorted())

        // 行の求人のキープを押すと view model がフォルダを移し (移し終えると選択を消す), 検索し直してもキープ中で出る
        fun firstKeep(): Button {
            val list = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView().findViewById<ListView>(android.R.id.list)
            // Builds the first row fresh from the adapter on each call, so isSelected reflects the
            // current data rather than an old view.
            return list.adapter.getView(0, null, list).findViewById<ViewGroup>(R.id.corp_joboffer_keeps).getChildAt(0) as Button
        }
        // An anonymous subscriber whose flag flips on ClearSelectionEvent; the wait below treats
        // that event as the end of the keep.
        val moved = object { var done = false; @Subscribe fun on(e: ClearSelectionEvent) { done = true } }
        EventBus.getDefault().register(moved)
        assertEquals(false, firstKeep().isSelected)
        firstKeep().performClick()
        StandInServer.idleUntil { moved.done }
        // Unregistered right away so the object does not stay on the default bus after this step.
        EventBus.getDefault().unregister(moved)
        // Reloads the list, so the selected keep below has to come back from the server's data.
        corps(activity)
        assertEquals(true, firstKeep().isSelected)

        // 年間休日 120 日以上で絞り込むと 2 社
        AppPreferences.setSubCategory(JobSubCategory.JOBSUBCATEGORYHOLIDAY, true, null)
        assertEquals(listOf("C001", "C008"), corps(activity).sorted())

        // 絞り込んだ結果の一覧から求人を押すと, その求人を押すとプレビューを開く
        val intent = Intent(activity, JobSearchJobOfferListActivity::class.java)
            .putExtra("ARGS_TRANSFORM_TYPE", TransformType.TYPE_SEARCH_CONDITION)
            .putExtra("ARGS_REQUEST_DTO", AppPreferences.currentRequest())
        // Turned off only after the intent captured the request, so the list activity still
        // searches with the holiday filter.
        AppPreferences.setSubCategory(JobSubCategory.JOBSUBCATEGORYHOLIDAY, false, null)
        val results = Robolectric.buildActivity(JobSearchJobOfferListActivity::class.java, intent).setup().get()
        val list = results.supportFragmentManager.findFragmentByTag("JobSearchJobOfferListFragment") as JobSearchJobOfferListFragment
        StandInServer.idleUntil { list.adapter!!.count > 0 }
        val item = list.adapter!!.getItem(0)!!
        // The row is built off screen; clicking its label starts the preview, which Robolectric
        // records instead of launching.
        list.adapter!!.getView(0, null, FrameLayout(results)).findViewById<View>(R.id.label_joboffer_card_no_apply).performClick()
        val preview = shadowOf(results).nextStartedActivity
        assertEquals(JobSearchGalsaNexListActivity::class.java.name, preview.component!!.className)
        val pager = preview.getSerializableExtra("ARG_KEY_JOB_SEARCH_JOB_OFFER_DETAIL_PAGER_LIST_DATA") as JobOfferPager
        // The pager's selected job must be the one whose row was clicked.
        assertEquals(item.info.jobofferManagementNo, pager.selected!!.jobOfferManagementNo)
    }

    /** 並び順: 仕事検索の企業一覧でスピナーを押して「求人数が多い順」を選ぶと, 求人の多い企業から並べ直す */
    @Test
    fun companiesAreSortedByTheChosenOrder() {
        StandInServer.signIn()
        clearSearchConditions()
        ShadowChoreographer.setPaused(true) // the main screen's Compose cards would keep frames coming
        val screen = Robolectric.buildActivity(ValdaBexActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ValdaBexActivity::class.java)).setup()
        try {
            val main = screen.get()
            main.binding.topTabLayout.getTabAt(2)!!.view.performClick()
            // The same wait as opening the tab: pager idle and keyword field visible.
            StandInServer.stepUntil({ main.binding.pager.scrollState == 0 &&
                main.findViewById<View>(R.id.condition_keyword)?.getGlobalVisibleRect(android.graphics.Rect()) == true }, { null })
            main.findViewById<android.widget.EditText>(R.id.condition_keyword).setText("営業")
            touch(main.findViewById(R.id.button_start_jobsearch))
            val corpList = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<JobSearchJobOfferCorpListFragment>().firstOrNull()?.view }
            // Empty until the company list fragment and its view exist; the !! fails the test on a
            // company with no count.
            fun counts(): List<Int> { val l = corpList()?.findViewById<ListView>(android.R.id.list) ?: return emptyList()
                return (0 until l.adapter.count).map { (l.adapter.getItem(it) as CorpCountResponse.CorpEntry).jobofferCount!!.toInt() } }
            // More than two companies, so a change of order can be told apart.
            StandInServer.stepUntil({ counts().size > 2 }, { null })
            val before = counts()

            val spinner = corpList()!!.findViewById<Spinner>(R.id.sort_spinner)
            assertEquals("新着順", (spinner.selectedView as TextView).text.toString())
            // performClick opens the choices in a dialog, which is read back through
            // ShadowDialog.getLatestDialog.
            spinner.performClick()
            val choices = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
            val row = (0 until choices.adapter.count).first { choices.adapter.getItem(it) == "求人数が多い順" }
            // performItemClick with a built row view, its position and id, as a tap on that choice
            // would.
            choices.performItemClick(choices.adapter.getView(row, null, choices), row, row.toLong())
            // Done only when the counts differ from the first order and are non-increasing; the
            // second lambda puts the counts into the failure text.
            StandInServer.stepUntil({ counts().let { it.size > 2 && it != before && it == it.sortedDescending() } }, { "counts ${counts()}" })
            assertEquals("求人数が多い順", (spinner.selectedView as TextView).text.toString())
        } finally {
            // In finally, so a failing step still ends the activity before frames are unpaused and
            // conditions are cleared.
            screen.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
            clearSearchConditions()
        }
    }
}
