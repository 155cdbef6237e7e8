/*
 * Turns the job search conditions stored in AppPreferences into a JobSearchConditionViewData. The
 * constructor builds a JobSearchPresenter and a ModelHolder from the activity.
 * buildSearchCondition reads the activity and master repository from the presenter, then fills one
 * fresh view data object from the shared preferences singleton. It copies the stored location, job
 * type, industry, railway, income, education, keyword and flag settings, turns stored indices into
 * option labels, and joins the good conditions into one string. Nothing is written back to
 * preferences.
 */
package app.component

import android.app.Activity
import app.joboffer.cache.AppPreferences
import app.net.StringUtils
import app.usecase.delegate.BookmarkRequestSender
import app.usecase.delegate.JobSearchPresenter
import app.usecase.delegate.ModelHolder
import bookmark.JobSearchConditionViewData
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition
import app.text3.GoodConditionHelper

class SearchComponents(context: Activity) {

    val searchRepository: JobSearchPresenter = JobSearchPresenter(context)
    val filterRepository: ModelHolder = ModelHolder(context)

    init {
        BookmarkRequestSender(context)
    }

    fun buildSearchCondition(): JobSearchConditionViewData {
        // The activity supplies the option labels used for the income and education lookups below.
        val activity = searchRepository.activity
        // the repository has to be set before the stored conditions are read
        searchRepository.masterRepository!!
        val pref: AppPreferences = AppPreferences.getInstance()

        val data = JobSearchConditionViewData(null)
        // The returned data is always marked checked.
        data.isChecked = true

        // JOBMASTERCATEGORYJOBLOCATION
        var category: JobSearchCondition.JobCategory = JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION
        // Each master category is read twice with the same key, once for display names and once
        // for ids, so the two stay paired.
        data.searchPlaceNames = pref.getNames(category)
        data.searchPlaceIds = pref.getIds(category)

        // JOBMASTERCATEGORYJOBCATEGORY
        category = JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY
        data.searchJobTypesNames = pref.getNames(category)
        data.searchJobTypesIds = pref.getIds(category)

        // JOBMASTERCATEGORYJOBINDUSTRY
        category = JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBINDUSTRY
        data.searchIndustryNames = pref.getNames(category)
        data.searchIndustryIds = pref.getIds(category)

        // JOBMASTERCATEGORYRAILWAYLINE
        category = JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE
        val railwayLines = pref.getRailwayLines(category)
        // Railway lines come back in their stored form and are converted into a station map before
        // being set.
        data.setRailwayStationMap(AppPreferences.toRailwayStationMap(railwayLines))

        data.allFlag = pref.allFlag

        // JOBSUBCATEGORYANNUALINCOME
        var subCategory: JobSearchCondition.JobSubCategory = JobSearchCondition.JobSubCategory.JOBSUBCATEGORYANNUALINCOME
        // The stored value is a selected position that indexes the option labels built for the
        // activity. The index must lie inside those options or the lookup throws; for example,
        // index 2 yields the third label.
        var index = pref.getSelectedIndex(subCategory, activity)
        data.searchSalaryFromValueName = AppPreferences.getOptions(subCategory, activity).get(index)
        // A missing salary value becomes an empty string rather than null.
        data.searchSalaryFromValue = pref.searchSalaryFromValue ?: ""

        // JOBSUBCATEGORYACADEMICBACKGROUND
        subCategory = JobSearchCondition.JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND
        index = pref.getSelectedIndex(subCategory, activity)
        data.searchEducationsValueName = AppPreferences.getOptions(subCategory, activity).get(index)
        data.setSearchEducationsValue(pref.getSearchEducationsValue() ?: "")

        // キーワード
        data.searchKeywordValue = pref.searchKeywordValue
        data.searchKeywordTags = pref.searchKeywordTags

        // The following flags are copied one for one; some go through setters and some through
        // properties, but none is transformed.
        data.isSearchTypeOfEmployment = pref.isSearchTypeOfEmployment
        data.isSearchNoRelocation = pref.isSearchNoRelocation
        data.isSearchHoliday = pref.isSearchHoliday
        data.isExpNoneSpecifFlag = pref.isExpNoneSpecifFlag
        data.isIndustryNoneSpecifFlag = pref.isIndustryNoneSpecifFlag
        data.setOvertimePayFlag(pref.isOvertimePayFlag)
        data.setFlexWorkingFlag(pref.isFlexWorkingFlag)
        data.setCompanyHousingFlag(pref.isCompanyHousingFlag)
        data.setFiveDayWorkWeekFlag(pref.isFiveDayWorkWeekFlag)
        data.setLwpDayJoinSoonFlag(pref.isLwpDayJoinSoonFlag)
        data.setFlextimeNoCoretimeFlag(pref.isFlextimeNoCoretimeFlag)
        data.setRetirementAllowanceFlag(pref.isRetirementAllowanceFlag)
        data.setEmployeeOnlyParkingFlag(pref.isEmployeeOnlyParkingFlag)
        data.setCompanyCafeteriaFlag(pref.isCompanyCafeteriaFlag)

        data.isNurseryFlag = pref.isNurseryFlag
        data.isWorkFromHomeFlag = pref.isWorkFromHomeFlag
        data.isRemoteWorkFlag = pref.isRemoteWorkFlag
        data.isSideBusinessOkFlag = pref.isSideBusinessOkFlag
        data.isTimeSavingFlag = pref.isTimeSavingFlag
        data.isFreeClothesFlag = pref.isFreeClothesFlag
        data.isStockOptionFlag = pref.isStockOptionFlag
        data.isCarCommuteFlag = pref.isCarCommuteFlag
        data.isUturnIturnFlag = pref.isUturnIturnFlag
        data.isQualificationSupportFlag = pref.isQualificationSupportFlag

        data.isTrainingSupportFlag = pref.isTrainingSupportFlag
        data.isChildcareSupportFlag = pref.isChildcareSupportFlag
        data.isSmokingEnvironment10Flag = pref.isSmokingEnvironment10Flag
        data.isSmokingEnvironment20Flag = pref.isSmokingEnvironment20Flag
        data.smokingEnvironment30Flag = pref.isSmokingEnvironment30Flag

        // 徒歩
        data.isWalkingTimeFlag = pref.isWalkingTimeFlag
        // The walking time is copied alongside its flag; an unset walking time becomes an empty string.
        data.walkingTime = pref.walkingTime ?: ""

        // JOBOFFERGOODCONDITION (いい条件)
        val goodConditionList = GoodConditionHelper.GoodConditionFinder.findGoodConditions(activity, pref)
        // Good conditions found from the activity and preferences are joined with the Japanese
        // comma, so ["A", "B"] becomes "A、B".
        data.goodConditionValue = StringUtils.join(goodConditionList, "、")

        return data
    }

}
