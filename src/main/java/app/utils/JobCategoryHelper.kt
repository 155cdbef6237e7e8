/*
 * Loads a saved job search condition into the shared AppPreferences instance. Location, job type
 * and industry are each rebuilt from two delimited strings, one of codes and one of names, paired
 * by position. Railway lines are rebuilt from the condition's line and station objects. After that
 * come the sub-category flags, walking time, education, annual income index, sort order and
 * keyword, in that order. Every write goes through one AppPreferences reference, so the order of
 * the calls decides the final state.
 */
package app.utils

import android.app.Activity

import app.joboffer.cache.AppPreferences

import app.dto.JobSearchCondition as SavedSearchCondition

import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition

import kotlin.math.min

import app.net.StringUtils

/**
 * Holds no fields of its own. All state lives in AppPreferences.instance, which is fetched once
 * per call.
 */
object JobCategoryHelper {

    /**
     * Runs on the caller's thread and returns nothing. The Activity reads the two delimiter
     * strings and is passed on to setSubCategoryInt and getSubCategoryValues.
     */
    @JvmStatic
    fun applyCategories(context: Activity, item: SavedSearchCondition) {
        val jobAppPreferences = AppPreferences.instance

        // Get delimiters
        val strUpperComma = context.getString(R.string.upper_comma)
        val strLowerComma = context.getString(R.string.comma)

        // Location Category
        val arrCode = item.placeCodes?.split(strLowerComma)?.toTypedArray()
        val arrName = item.placeNames?.split(strUpperComma)?.toTypedArray()
        val jobMasterCategoryJobLocation = JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION

        // clearCategory runs before any add. setCategoryEnabled(true) still runs when nothing was
        // added, such as when either string is null.
        jobAppPreferences.clearCategory(jobMasterCategoryJobLocation)
        if (arrCode != null && arrName != null) {
            val itemCount = min(arrCode.size, arrName.size)
            for (i in 0 until itemCount) {
                val jobSearchCondition = JobSearchCondition().apply {
                    this.code = arrCode[i]
                    this.name = arrName[i]
                }
                // Each item is stored under its own code as the key and carries only code and
                // name. itemType and category stay at their defaults, unlike the railway items
                // below.
                jobAppPreferences.addCategoryItem(jobSearchCondition.code, jobSearchCondition, jobMasterCategoryJobLocation)
            }
        }
        jobAppPreferences.setCategoryEnabled(true, jobMasterCategoryJobLocation)

        // Job Category
        val arrCode2 = item.jobtypeCodes?.split(strLowerComma)?.toTypedArray()
        val arrName2 = item.jobtypeNames?.split(strUpperComma)?.toTypedArray()
        val jobMasterCategoryJobCategory = JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY

        jobAppPreferences.clearCategory(jobMasterCategoryJobCategory)
        if (arrCode2 != null && arrName2 != null) {
            val itemCount = min(arrCode2.size, arrName2.size)
            for (i in 0 until itemCount) {
                val jobSearchCondition = JobSearchCondition().apply {
                    this.code = arrCode2[i]
                    this.name = arrName2[i]
                }
                jobAppPreferences.addCategoryItem(jobSearchCondition.code, jobSearchCondition, jobMasterCategoryJobCategory)
            }
        }
        jobAppPreferences.setCategoryEnabled(true, jobMasterCategoryJobCategory)

        // Industry Category
        val arrCode3 = item.industryCodes?.split(strLowerComma)?.toTypedArray()
        val arrName3 = item.industryNames?.split(strUpperComma)?.toTypedArray()
        val jobMasterCategoryJobIndustry = JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBINDUSTRY

        jobAppPreferences.clearCategory(jobMasterCategoryJobIndustry)
        if (arrCode3 != null && arrName3 != null) {
            val itemCount = min(arrCode3.size, arrName3.size)
            for (i in 0 until itemCount) {
                val jobSearchCondition = JobSearchCondition().apply {
                    this.code = arrCode3[i]
                    this.name = arrName3[i]
                }
                jobAppPreferences.addCategoryItem(jobSearchCondition.code, jobSearchCondition, jobMasterCategoryJobIndustry)
            }
        }
        jobAppPreferences.setCategoryEnabled(true, jobMasterCategoryJobIndustry)

        // RailwayLine
        jobAppPreferences.clearCategory(JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE)
        // selectedCategory stays empty through the railway additions and the all-flag
        // setSubCategory call. It becomes defaultCategory only after that call, so moving either
        // assignment changes the state those calls run under.
        jobAppPreferences.selectedCategory = ""

        // Stations are added under their line; a line without stations is added by itself
        item.railwayLineList?.forEach { itemRailwayLine ->
            val jobSearchConditionMid = JobSearchCondition().apply {
                code = itemRailwayLine.getRailwayLineCode()
                name = itemRailwayLine.getRailwayLineName()
                itemType = JobSearchCondition.ItemType.JOBCATEGORYMIDDLE
                category = JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE
            }

            // Set by the first station. A line whose getStations() is null or an empty list never
            // sets it, so the line itself is added instead. Example: a line with two stations adds
            // two JOBCATEGORYMIN items and no line item, while a line with none adds one
            // JOBCATEGORYMIDDLE item.
            var hasStationSet = false
            itemRailwayLine.getStations()?.forEach { station ->
                hasStationSet = true
                val jobSearchConditionMin = JobSearchCondition().apply {
                    code = station.getStationCode()
                    name = station.getStationName()
                    // For a line that has stations, these parent fields are the only place its
                    // code and name are stored.
                    parentCode = itemRailwayLine.getRailwayLineCode()
                    parentName = itemRailwayLine.getRailwayLineName()
                    itemType = JobSearchCondition.ItemType.JOBCATEGORYMIN
                    category = JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE
                }
                jobAppPreferences.addCategoryItem(jobSearchConditionMin.code, jobSearchConditionMin, JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE)
            }
            if (!hasStationSet) {
                jobAppPreferences.addCategoryItem(jobSearchConditionMid.code, jobSearchConditionMid, JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE)
            }
        }
        jobAppPreferences.setCategoryEnabled(true, JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE)

        // Subcategories
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYALLFLAG,
            StringUtils.getSubCategoryVal("1", item.allFlag), null
        )
        // Assigned between the first and second setSubCategory calls, so all later sub-category
        // writes happen after defaultCategory is selected.
        jobAppPreferences.selectedCategory = jobAppPreferences.defaultCategory
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYEMPLOY,
            StringUtils.getSubCategoryVal("1", item.searchTypeOfEmployment), null
        )

        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYHOLIDAY,
            StringUtils.getSubCategoryVal("1", item.holidayFlag), null
        )
        // The only flag whose first argument to getSubCategoryVal is "2". Every other flag call
        // here passes "1".
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYNORELOCATION,
            StringUtils.getSubCategoryVal("2", item.searchNoRelocation), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYINDUSTRYNOSPEC,
            StringUtils.getSubCategoryVal("1", item.industryNoneSpecifFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYEXPNOSPEC,
            StringUtils.getSubCategoryVal("1", item.expNoneSpecifFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYOVERTIMEPAY,
            StringUtils.getSubCategoryVal("1", item.overtimePayFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYFLEXWORKING,
            StringUtils.getSubCategoryVal("1", item.flextimeFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYCOMPANYHOUSING,
            StringUtils.getSubCategoryVal("1", item.companyHouseFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYFIVEDAYWORKWEEK,
            StringUtils.getSubCategoryVal("1", item.fiveDayWorkWeekFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYLWPDAYJOINSOON,
            StringUtils.getSubCategoryVal("1", item.lwpDayJoinSoonFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYFLEXTIMENOCORETIME,
            StringUtils.getSubCategoryVal("1", item.flextimeNoCoretimeFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYRETIREMENTALLOWANCE,
            StringUtils.getSubCategoryVal("1", item.retirementAllowanceFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYEMPLOYEEONLYPARKING,
            StringUtils.getSubCategoryVal("1", item.employeeOnlyParkingFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYCOMPANYCAFETERIA,
            StringUtils.getSubCategoryVal("1", item.companyCafeteriaFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYNURSERY,
            StringUtils.getSubCategoryVal("1", item.nurseryFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYWORKFROMHOME,
            StringUtils.getSubCategoryVal("1", item.workFromHomeFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYREMOTEWORK,
            StringUtils.getSubCategoryVal("1", item.remoteWorkFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYSIDEBUSINESSOK,
            StringUtils.getSubCategoryVal("1", item.sideBusinessOkFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYTIMESAVING,
            StringUtils.getSubCategoryVal("1", item.timeSavingFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYFREECLOTHES,
            StringUtils.getSubCategoryVal("1", item.freeClothesFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYSTOCKOPTION,
            StringUtils.getSubCategoryVal("1", item.stockOptionFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYCARCOMMUTE,
            StringUtils.getSubCategoryVal("1", item.carCommuteFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYUTURNITURN,
            StringUtils.getSubCategoryVal("1", item.uturnIturnFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYQUALIFICATIONSUPPORT,
            StringUtils.getSubCategoryVal("1", item.qualificationSupportFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYTRAININGSUPPORT,
            StringUtils.getSubCategoryVal("1", item.trainingSupportFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYCHILDCARESUPPORT,
            StringUtils.getSubCategoryVal("1", item.childcareSupportFlag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYSMOKINGENVIRONMENT10,
            StringUtils.getSubCategoryVal("1", item.smokingEnvironment10Flag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYSMOKINGENVIRONMENT20,
            StringUtils.getSubCategoryVal("1", item.smokingEnvironment20Flag), null
        )
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYSMOKINGENVIRONMENT30,
            StringUtils.getSubCategoryVal("1", item.smokingEnvironment30Flag), null
        )
        // The enabled flag is true only for the five exact strings listed, so "05", " 5" or null
        // give false. The raw walkingTime is passed as the value in every case.
        jobAppPreferences.setSubCategory(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYWALKINGTIME,
            (item.walkingTime == "1" || item.walkingTime == "5" || item.walkingTime == "10" ||
                    item.walkingTime == "15" || item.walkingTime == "20"),
            item.walkingTime
        )
        // The string valueOrDefault returns is parsed with toInt, which throws
        // NumberFormatException if it is not a plain integer.
        jobAppPreferences.setSubCategoryInt(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND,
            StringUtils.valueOrDefault(item.searchEducations, "0").toInt(), context
        )
        // Reset to index 0 first, so when no value matches searchSalaryFrom, the stored income
        // index stays 0.
        jobAppPreferences.setSubCategoryInt(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYANNUALINCOME,
            0, context
        )

        // The selectable income values. The position of a match in this list becomes the stored
        // index.
        val annualIncomeValues = AppPreferences.getSubCategoryValues(
            JobSearchCondition.JobSubCategory.JOBSUBCATEGORYANNUALINCOME,
            context
        )
        // A value is kept only when it equals item.searchSalaryFrom exactly and parses as an Int. A
        // null or non-numeric annualIncome never matches.
        val filteredAnnualIncomeValues = annualIncomeValues.filter {
            it == item.searchSalaryFrom && it?.toIntOrNull() != null
        }

        // Each match writes its index, so the last write wins. indexOf returns the first position,
        // so duplicate entries all store that one index. Example: values ["0", "300", "400"] with
        // searchSalaryFrom "400" filter to ["400"], and index 2 is stored.
        filteredAnnualIncomeValues.forEach { itemAI ->
            jobAppPreferences.setSubCategoryInt(
                JobSearchCondition.JobSubCategory.JOBSUBCATEGORYANNUALINCOME,
                annualIncomeValues.indexOf(itemAI), context
            )
        }

        // These last steps follow every category and sub-category write. The callback is reset to
        // null as the very last call.
        jobAppPreferences.sortOrder = item.sortOrder
        // The condition's keyword replaces the one typed before (and the keyword tags picked with it)
        jobAppPreferences.keyword = item.searchKeyword
        jobAppPreferences.selectedKeywords.clear()
        jobAppPreferences.setCallback(null)
    }

}
