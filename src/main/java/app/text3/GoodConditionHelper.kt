/*
 * Turns a saved search condition, or the current search preferences, into display names for the
 * flags that are set. Both overloads build a 28-entry flag list in one fixed order and pass it to
 * namesOf. namesOf keeps the names whose flag equals "1", matching each list index to the same
 * index in the string array. getConditionTexts and FilterViewEventType route to the same code.
 */
package app.text3

import android.content.Context
import app.dto.JobSearchCondition
import app.joboffer.cache.AppPreferences
import app.net.StringUtils
import jp.co.solnevan.agent.pdt.android.R

/**
 * 保存した検索条件の「こだわり条件」(フラグが "1" の項目) を表示名の一覧にする。
 */
object GoodConditionHelper {

    object GoodConditionFinder {

        /** フラグが "1" の条件の名称を、名称の配列 (job_search_good_condition_names) の並びで返す。 */
        fun findGoodConditions(context: Context, item: JobSearchCondition): List<String> {
            // Position matters: entry i is named by element i of the names array, so a new
            // condition needs its flag inserted here, in the preferences overload, and in the
            // array at the same index.
            val flags = listOf(
                item.searchNoRelocation, item.holidayFlag, item.expNoneSpecifFlag, item.industryNoneSpecifFlag,
                item.overtimePayFlag, item.flextimeFlag, item.companyHouseFlag, item.fiveDayWorkWeekFlag,
                item.lwpDayJoinSoonFlag, item.flextimeNoCoretimeFlag, item.retirementAllowanceFlag,
                item.employeeOnlyParkingFlag, item.companyCafeteriaFlag, item.nurseryFlag, item.workFromHomeFlag,
                item.remoteWorkFlag, item.sideBusinessOkFlag, item.timeSavingFlag, item.freeClothesFlag,
                item.stockOptionFlag, item.carCommuteFlag, item.uturnIturnFlag, item.qualificationSupportFlag,
                item.trainingSupportFlag, item.childcareSupportFlag, item.smokingEnvironment10Flag,
                item.smokingEnvironment20Flag, item.smokingEnvironment30Flag,
            )
            return namesOf(context, flags)
        }

        /** いまの検索条件 (AppPreferences) のこだわり条件の名称 */
        fun findGoodConditions(context: Context, pref: AppPreferences): List<String> {
            val flags = listOf(
                pref.isSearchNoRelocation, pref.isSearchHoliday, pref.isExpNoneSpecifFlag, pref.isIndustryNoneSpecifFlag,
                pref.isOvertimePayFlag, pref.isFlexWorkingFlag, pref.isCompanyHousingFlag, pref.isFiveDayWorkWeekFlag,
                pref.isLwpDayJoinSoonFlag, pref.isFlextimeNoCoretimeFlag, pref.isRetirementAllowanceFlag,
                pref.isEmployeeOnlyParkingFlag, pref.isCompanyCafeteriaFlag, pref.isNurseryFlag, pref.isWorkFromHomeFlag,
                pref.isRemoteWorkFlag, pref.isSideBusinessOkFlag, pref.isTimeSavingFlag, pref.isFreeClothesFlag,
                pref.isStockOptionFlag, pref.isCarCommuteFlag, pref.isUturnIturnFlag, pref.isQualificationSupportFlag,
                pref.isTrainingSupportFlag, pref.isChildcareSupportFlag, pref.isSmokingEnvironment10Flag,
                pref.isSmokingEnvironment20Flag, pref.isSmokingEnvironment30Flag,
            )
            return namesOf(context, flags)
        }

        /**
         * Walks indices rather than values, so the result keeps array order; with only the second
         * and fifth flags set to "1", it returns names[1] and names[4].
         */
        private fun namesOf(context: Context, flags: List<String?>): List<String> {
            // The array is read on each call, so the names follow the current resource
            // configuration.
            val names = context.resources.getStringArray(R.array.job_search_good_condition_names)
            // A set flag whose index is past the end of the array throws
            // ArrayIndexOutOfBoundsException.
            return flags.indices.filter { StringUtils.equals("1", flags[it]) }.map { names[it] }
        }

        /** いまの検索条件のこだわり条件の名称 (絞り込みバーが読む名前) */
        fun getConditionTexts(context: Context, pref: AppPreferences): List<String> = findGoodConditions(context, pref)
    }

    /** 絞り込みバーのこだわり条件 (GoodConditionFinder の別名) */
    val FilterViewEventType: GoodConditionFinder
        get() = GoodConditionFinder
}
