/*
 * Tests the job search conditions kept by AppPreferences. The first test builds a saved condition
 * and applies it with JobCategoryHelper.applyCategories. It then reads each field back from
 * AppPreferences.instance: ids and names per category, railway lines turned into request map keys,
 * income label, education, employment, holiday, walking-time flag and sort order. The second test
 * fills the location category with city items and reads requestCode after each addition. This
 * shows when cities from different prefectures are refused.
 */
package app.joboffer.cache

import android.app.Activity
import android.app.Application
import app.contracts.SavedSearchResponse
import app.utils.JobCategoryHelper
import com.google.gson.Gson
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.ItemType
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobCategory
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobSubCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.dto.JobSearchCondition as SavedCondition
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition as ConditionItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {

    /**
     * A Robolectric activity, set up once per test instance, serves as the Context that the helper
     * and the income label need.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aSavedConditionBecomesTheCurrentSearchConditions() {
        // Parsed from JSON with Gson, so the line carries only its code and name and no stations.
        val line = Gson().fromJson("""{"railwayLineCode":"L1","railwayLineName":"山手線"}""",
            SavedSearchResponse.RailwayLine::class.java)
        val saved = SavedCondition().apply {
            placeCodes = "13,14"
            placeNames = "東京都、神奈川県"
            jobtypeCodes = "101"
            jobtypeNames = "営業"
            searchTypeOfEmployment = "1"
            searchSalaryFrom = "400"
            searchEducations = "4"
            walkingTime = "10"
            railwayLineList = listOf(line)
            sortOrder = "2"
        }

        JobCategoryHelper.applyCategories(activity, saved)

        val prefs = AppPreferences.instance
        assertEquals("13,14", prefs.getIds(JobCategory.JOBMASTERCATEGORYJOBLOCATION))
        assertEquals("東京都、神奈川県", prefs.getNames(JobCategory.JOBMASTERCATEGORYJOBLOCATION))
        assertEquals("101", prefs.getIds(JobCategory.JOBMASTERCATEGORYJOBCATEGORY))
        // Industry was never set on the saved condition, so its ids read as an empty string.
        assertEquals("", prefs.getIds(JobCategory.JOBMASTERCATEGORYJOBINDUSTRY))
        // A line with no stations still gets an index-0 entry, with stationCodes as an empty
        // string next to its line code L1.
        assertEquals(mapOf("railwayStations[0].railwayLineCode" to "L1", "railwayStations[0].stationCodes" to ""),
            AppPreferences.toRailwayStationMap(prefs.getRailwayLines(JobCategory.JOBMASTERCATEGORYRAILWAYLINE)))
        // The income label here is the saved value 400 itself.
        assertEquals("400", prefs.getLabel(JobSubCategory.JOBSUBCATEGORYANNUALINCOME, activity))
        assertEquals("400", prefs.annualIncome)
        assertEquals("4", prefs.academicBackground)
        assertEquals("1", prefs.getValue(JobSubCategory.JOBSUBCATEGORYEMPLOY))
        // Holiday was never set, so its value reads as 0.
        assertEquals("0", prefs.getValue(JobSubCategory.JOBSUBCATEGORYHOLIDAY))
        // A walking time of 10 turns the walking-time flag on as 1.
        assertEquals("1", prefs.isWalkingTimeFlag)
        assertEquals("2", prefs.sortOrder)
    }

    @Test
    fun locationsChosenWithARailwayLineMustStayInOnePrefecture() {
        val location = JobCategory.JOBMASTERCATEGORYJOBLOCATION
        // AppPreferences is reached statically, so location items left by earlier tests are
        // cleared first.
        AppPreferences.clearCategory(location)
        AppPreferences.addCategoryItem("13101", city("13101", "13"), location)
        AppPreferences.addCategoryItem("13102", city("13102", "13"), location)
        // Two cities with parent 13 give RESULT_OK_CITY.
        assertEquals(AppPreferences.ConditionRequestCode.RESULT_OK_CITY, AppPreferences.requestCode())

        // Adding a city with parent 14 spans two prefectures, and requestCode turns to
        // PREFECTURE_INVALID.
        AppPreferences.addCategoryItem("14101", city("14101", "14"), location)
        assertEquals(AppPreferences.ConditionRequestCode.PREFECTURE_INVALID, AppPreferences.requestCode())
    }

    /**
     * Builds a smallest-level location item whose parentCode holds the prefecture code that
     * requestCode is seen reacting to above.
     */
    private fun city(code: String, prefecture: String) = ConditionItem().apply {
        this.code = code
        parentCode = prefecture
        itemType = ItemType.JOBCATEGORYMIN
        category = JobCategory.JOBMASTERCATEGORYJOBLOCATION
    }
}
