package jp.co.solnevan.agent.pdt.android.fragment.search

import analytics.JobSearchTransform.TransformType
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.joboffer.cache.AppPreferences
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.JobSearchJobOfferListActivity
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobCategory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 検索履歴: 検索した条件が履歴に並び, 押すとその条件が戻って同じ求人が出る. */
@RunWith(RobolectricTestRunner::class)
class JobSearchConditionHistoryFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    private fun search(activity: AppCompatActivity): List<String> {
        val intent = Intent(activity, JobSearchJobOfferListActivity::class.java)
            .putExtra("ARGS_TRANSFORM_TYPE", TransformType.TYPE_SEARCH_CONDITION)
            .putExtra("ARGS_REQUEST_DTO", AppPreferences.currentRequest())
        val list = Robolectric.buildActivity(JobSearchJobOfferListActivity::class.java, intent).setup().get()
        val fragment = list.supportFragmentManager.findFragmentByTag("JobSearchJobOfferListFragment") as JobSearchJobOfferListFragment
        StandInServer.idleUntil { fragment.adapter!!.count > 0 || fragment.requireView().findViewById<View>(R.id.message).visibility == View.VISIBLE }
        return fragment.adapter!!.items.map { it.info.jobofferManagementNo.orEmpty() }.sorted()
    }

    @Test
    fun pastSearchIsListedAndRunsAgain() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        StandInServer.signIn()
        clearSearchConditions()
        AppPreferences.clearCategory(JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        AppPreferences.addCategoryItem("0101", JobSearchCondition().also { it.code = "0101"; it.name = "法人営業" }, JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        val first = search(activity)

        // 条件を消してから履歴タブを開くと, さっきの検索が先頭に並ぶ
        AppPreferences.clearCategory(JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        val fragment = JobSearchConditionHistoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<ListView>(R.id.jobsearch_history_list)
        StandInServer.idleUntil { (list.adapter?.count ?: 0) > 0 }
        // 条件ごとに新着求人を数え, 行のバッジに出す (「法人営業」の 4 件のうち新着の 2 件)
        StandInServer.idleUntil { list.adapter.getView(0, null, FrameLayout(activity)).findViewById<View>(R.id.new_joboffer_count).visibility == View.VISIBLE }
        val row = list.adapter.getView(0, null, FrameLayout(activity))
        assertEquals("新着 2件", row.findViewById<TextView>(R.id.new_joboffer_count).text.toString())

        // 押すとその条件が戻り, 同じ求人が出る
        row.findViewById<View>(R.id.jobsearch_history_list_cell).performClick()
        assertEquals("0101", AppPreferences.getIds(JobCategory.JOBMASTERCATEGORYJOBCATEGORY))
        assertEquals(first, search(activity))
    }
}

/** 検索条件の記憶 (AppPreferences) は同じテスト環境で続くので, 他のテストが選んだ条件を消す */
internal fun clearSearchConditions() {
    JobCategory.values().forEach { AppPreferences.clearCategory(it) }
    JobSearchCondition.JobSubCategory.values().forEach { AppPreferences.setSubCategory(it, false, null) }
    AppPreferences.annualIncome = null
    AppPreferences.academicBackground = null
    AppPreferences.keyword = null
    AppPreferences.removeKeyword(null)
}
