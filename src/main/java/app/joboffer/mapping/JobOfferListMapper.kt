/*
 * Turns a saved-search response into a PagedResult of JobSearchCondition rows for a list screen.
 * Only entries with save type "0" or "2" are read. Each one's query is copied into a fresh
 * condition: display names and codes joined with string resources, the education name looked up in
 * AppPreferences options, and flags copied only when they equal "1". A row that ends up with no
 * search criteria at all is dropped. The kept rows are sorted newest saveDate first and returned
 * with per-type counts and the original response.
 */
package app.joboffer.mapping

import android.content.Context
import app.contracts.SavedSearchResponse
import app.dto.JobSearchCondition
import app.dto.PagedResult
import app.joboffer.cache.AppPreferences
import app.net.StringUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition as SearchCategories

object JobOfferListMapper {

    /**
     * The input is read only; all output goes into new JobSearchCondition objects. The context
     * supplies the comma resources and the education option list.
     */
    fun buildJobOfferList(dto: SavedSearchResponse, context: Context): PagedResult {
        val original = dto.savedConditions
        val intermediate = mutableListOf<JobSearchCondition>()
        // Both counters only count rows that pass the filter, so they always match how many rows
        // of each type are in the returned list.
        var countKeep = 0
        var countBrowse = 0
        // A null or empty savedConditions list skips all work, giving an empty list, zero for both
        // counts and no sort.
        if (original != null && original.isNotEmpty()) {
            val pref = AppPreferences.getInstance()
            for (tmp in original) {
                val saveTypeCode = tmp.saveTypeCode
                // Any other code, or a null one, drops the entry without counting it. For example,
                // an entry with "1" is skipped whatever its query holds.
                if (saveTypeCode != null && (StringUtils.isSame(saveTypeCode, "0")
                        || StringUtils.isSame(saveTypeCode, "2"))
                ) {
                    // The query may be null. Every later use checks it, so an entry without a
                    // query still gets its type, number, date and mail flag, but it has no
                    // criteria and the filter below rejects it.
                    val temp = tmp.query
                    val jobSearchCondition = JobSearchCondition()
                    jobSearchCondition.saveTypeCode = tmp.saveTypeCode
                    jobSearchCondition.jobsearchNo = tmp.jobsearchNo
                    // The format is built anew for each entry. Parsing is lenient by default and
                    // reads only a leading match, so extra text after the date does not cause a
                    // ParseException.
                    val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
                    try {
                        // A null saveDate never reaches parse. A failed parse leaves the field at
                        // its default too, and such rows then share the sort below as dateless.
                        tmp.saveDate?.let {
                            jobSearchCondition.saveDate = sdf.parse(it)
                        }
                    } catch (e: ParseException) {
                        // こんな対応でいいのか。。
                    }
                    jobSearchCondition.mailSendFlag = tmp.mailSendFlag
                    if (temp != null && temp.searchKeyword != null) {
                        jobSearchCondition.searchKeyword = temp.searchKeyword
                    }
                    // splitString separates human-readable names, while joinString separates codes
                    // and is also used below to split the employment and relocation code lists.
                    // For example, codes 13 and 14 become one string with the comma resource
                    // between them.
                    val splitString = context.getString(R.string.upper_comma)
                    val joinString = context.getString(R.string.comma)
                    // These two lists are reused for places, job types and industries in turn. The
                    // clear calls after each block keep one category's entries from leaking into
                    // the next category's joined string.
                    var nameList: MutableList<String> = ArrayList()
                    var codeList: MutableList<String> = ArrayList()
                    if (temp != null && temp.searchPlaces != null) {
                        for (q in temp.searchPlaces) {
                            // Names and codes are collected independently, so a null name next to
                            // a present code leaves the two joined strings with different counts
                            // and no position pairing.
                            if (q.placeName != null) {
                                nameList.add(q.placeName)
                            }
                            if (q.placeCode != null) {
                                codeList.add(q.placeCode)
                            }
                        }
                        // An empty list leaves the field unset rather than setting an empty
                        // string. A category with no names therefore does not count as a criterion
                        // in the final filter.
                        if (nameList.isNotEmpty()) {
                            jobSearchCondition.placeNames = StringUtils.join(nameList, splitString)
                        }
                        if (codeList.isNotEmpty()) {
                            jobSearchCondition.placeCodes = StringUtils.join(codeList, joinString)
                        }
                    }
                    nameList.clear()
                    codeList.clear()
                    if (temp != null && temp.searchJobtypes != null) {
                        for (q in temp.searchJobtypes) {
                            if (q.jobtypeName != null) {
                                nameList.add(q.jobtypeName)
                            }
                            if (q.jobtypeCode != null) {
                                codeList.add(q.jobtypeCode)
                            }
                        }
                        if (nameList.isNotEmpty()) {
                            jobSearchCondition.jobtypeNames = StringUtils.join(nameList, splitString)
                        }
                        if (codeList.isNotEmpty()) {
                            jobSearchCondition.jobtypeCodes = StringUtils.join(codeList, joinString)
                        }
                    }
                    nameList.clear()
                    codeList.clear()
                    if (temp != null && temp.searchIndustries != null) {
                        for (q in temp.searchIndustries) {
                            if (q.industryName != null) {
                                nameList.add(q.industryName)
                            }
                            if (q.industryCode != null) {
                                codeList.add(q.industryCode)
                            }
                        }
                        if (nameList.isNotEmpty()) {
                            jobSearchCondition.industryNames = StringUtils.join(nameList, splitString)
                        }
                        if (codeList.isNotEmpty()) {
                            jobSearchCondition.industryCodes = StringUtils.join(codeList, joinString)
                        }
                    }
                    // railwayLineList is always assigned, with an empty list when there is no
                    // query or no lines. The same list decides the railway clause of the filter
                    // below.
                    val lines = temp?.railwayLines ?: emptyList()
                    jobSearchCondition.railwayLineList = lines
                    // allFlag is copied as is, even when null or blank, and only text counts in
                    // the filter.
                    jobSearchCondition.allFlag = temp?.allFlag
                    if (temp != null && temp.searchSalaryFrom != null) {
                        jobSearchCondition.searchSalaryFrom = temp.searchSalaryFrom
                    }
                    // 値は参照のみで使用しない
                    temp?.searchSalaryNoWriteFlag
                    // A code of "0" is treated as no education selected and copies nothing.
                    // Otherwise the code is kept, and its integer value indexes the option list.
                    // For example, "3" sets educationName to the fourth option string.
                    if (temp != null && temp.searchEducations != null && StringUtils.hasText(temp.searchEducations) && !StringUtils.isSame("0", temp.searchEducations)) {
                        jobSearchCondition.searchEducations = temp.searchEducations
                        val educationsStringList = pref.getOptions(SearchCategories.JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND, context)
                        try {
                            // If the index is out of range, searchEducations stays set even though
                            // no name was stored.
                            jobSearchCondition.educationName = educationsStringList[temp.searchEducations.toInt()]
                        } catch (e: IndexOutOfBoundsException) {
                            // 範囲外の学歴コードは名称を設定しない
                        }
                    }
                    // The stored list is split on joinString and matched element by element. A
                    // list of "1" and "3" yields "1", and "11" alone does not match. Only this one
                    // value is carried over; other employment codes are dropped.
                    if (temp != null && temp.searchTypeOfEmployment != null && temp.searchTypeOfEmployment.split(joinString).contains("1")) {
                        jobSearchCondition.searchTypeOfEmployment = "1"
                    }
                    // Same element-wise test as above, keeping only the code "2" and discarding
                    // any other relocation codes.
                    if (temp != null && temp.searchNoRelocation != null && temp.searchNoRelocation.split(joinString).contains("2")) {
                        jobSearchCondition.searchNoRelocation = "2"
                    }
                    // This and each flag check below copy only the exact value "1". A "0", blank
                    // or any other value leaves the field unset, so it does not count as a
                    // criterion.
                    if (temp != null && temp.searchHolidayFlag != null && StringUtils.isSame(temp.searchHolidayFlag, "1")) {
                        jobSearchCondition.holidayFlag = "1"
                    }
                    if (temp != null && temp.expNoneSpecifFlag != null && StringUtils.isSame(temp.expNoneSpecifFlag, "1")) {
                        jobSearchCondition.expNoneSpecifFlag = "1"
                    }
                    if (temp != null && temp.industryNoneSpecifFlag != null && StringUtils.isSame(temp.industryNoneSpecifFlag, "1")) {
                        jobSearchCondition.industryNoneSpecifFlag = "1"
                    }
                    if (temp != null && temp.overtimePayFlag != null && StringUtils.isSame(temp.overtimePayFlag, "1")) {
                        jobSearchCondition.overtimePayFlag = "1"
                    }
                    if (temp != null && temp.flextimeFlag != null && StringUtils.isSame(temp.flextimeFlag, "1")) {
                        jobSearchCondition.flextimeFlag = "1"
                    }
                    if (temp != null && temp.companyHouseFlag != null && StringUtils.isSame(temp.companyHouseFlag, "1")) {
                        jobSearchCondition.companyHouseFlag = "1"
                    }
                    // These checks are independent of each other; adding a new flag needs the same
                    // guarded copy here and a matching hasText clause in the filter, or rows set
                    // only by that flag would be dropped.
                    if (temp != null && temp.fiveDayWorkWeekFlag != null && StringUtils.isSame(temp.fiveDayWorkWeekFlag, "1")) {
                        jobSearchCondition.fiveDayWorkWeekFlag = "1"
                    }
                    if (temp != null && temp.lwpDayJoinSoonFlag != null && StringUtils.isSame(temp.lwpDayJoinSoonFlag, "1")) {
                        jobSearchCondition.lwpDayJoinSoonFlag = "1"
                    }
                    if (temp != null && temp.flextimeNoCoretimeFlag != null && StringUtils.isSame(temp.flextimeNoCoretimeFlag, "1")) {
                        jobSearchCondition.flextimeNoCoretimeFlag = "1"
                    }
                    if (temp != null && temp.retirementAllowanceFlag != null && StringUtils.isSame(temp.retirementAllowanceFlag, "1")) {
                        jobSearchCondition.retirementAllowanceFlag = "1"
                    }
                    if (temp != null && temp.employeeOnlyParkingFlag != null && StringUtils.isSame(temp.employeeOnlyParkingFlag, "1")) {
                        jobSearchCondition.employeeOnlyParkingFlag = "1"
                    }
                    if (temp != null && temp.companyCafeteriaFlag != null && StringUtils.isSame(temp.companyCafeteriaFlag, "1")) {
                        jobSearchCondition.companyCafeteriaFlag = "1"
                    }
                    if (temp != null && temp.nurseryFlag != null && StringUtils.isSame(temp.nurseryFlag, "1")) {
                        jobSearchCondition.nurseryFlag = "1"
                    }
                    if (temp != null && temp.workFromHomeFlag != null && StringUtils.isSame(temp.workFromHomeFlag, "1")) {
                        jobSearchCondition.workFromHomeFlag = "1"
                    }
                    if (temp != null && temp.remoteWorkFlag != null && StringUtils.isSame(temp.remoteWorkFlag, "1")) {
                        jobSearchCondition.remoteWorkFlag = "1"
                    }
                    if (temp != null && temp.sideBusinessOkFlag != null && StringUtils.isSame(temp.sideBusinessOkFlag, "1")) {
                        jobSearchCondition.sideBusinessOkFlag = "1"
                    }
                    if (temp != null && temp.timeSavingFlag != null && StringUtils.isSame(temp.timeSavingFlag, "1")) {
                        jobSearchCondition.timeSavingFlag = "1"
                    }
                    if (temp != null && temp.freeClothesFlag != null && StringUtils.isSame(temp.freeClothesFlag, "1")) {
                        jobSearchCondition.freeClothesFlag = "1"
                    }
                    if (temp != null && temp.stockOptionFlag != null && StringUtils.isSame(temp.stockOptionFlag, "1")) {
                        jobSearchCondition.stockOptionFlag = "1"
                    }
                    if (temp != null && temp.carCommuteFlag != null && StringUtils.isSame(temp.carCommuteFlag, "1")) {
                        jobSearchCondition.carCommuteFlag = "1"
                    }
                    if (temp != null && temp.uturnIturnFlag != null && StringUtils.isSame(temp.uturnIturnFlag, "1")) {
                        jobSearchCondition.uturnIturnFlag = "1"
                    }
                    if (temp != null && temp.qualificationSupportFlag != null && StringUtils.isSame(temp.qualificationSupportFlag, "1")) {
                        jobSearchCondition.qualificationSupportFlag = "1"
                    }
                    if (temp != null && temp.trainingSupportFlag != null && StringUtils.isSame(temp.trainingSupportFlag, "1")) {
                        jobSearchCondition.trainingSupportFlag = "1"
                    }
                    if (temp != null && temp.childcareSupportFlag != null && StringUtils.isSame(temp.childcareSupportFlag, "1")) {
                        jobSearchCondition.childcareSupportFlag = "1"
                    }
                    // The three smoking-environment flags are copied separately, so several of
                    // them can be set on one row.
                    if (temp != null && temp.smokingEnvironment10Flag != null && StringUtils.isSame(temp.smokingEnvironment10Flag, "1")) {
                        jobSearchCondition.smokingEnvironment10Flag = "1"
                    }
                    if (temp != null && temp.smokingEnvironment20Flag != null && StringUtils.isSame(temp.smokingEnvironment20Flag, "1")) {
                        jobSearchCondition.smokingEnvironment20Flag = "1"
                    }
                    if (temp != null && temp.smokingEnvironment30Flag != null && StringUtils.isSame(temp.smokingEnvironment30Flag, "1")) {
                        jobSearchCondition.smokingEnvironment30Flag = "1"
                    }
                    // Only these five walking times are carried over. Any other value, such as
                    // "30", leaves walkingTime unset and does not count as a criterion.
                    if (temp != null && temp.walkingTime != null) {
                        when (temp.walkingTime) {
                            "1" -> jobSearchCondition.walkingTime = "1"
                            "5" -> jobSearchCondition.walkingTime = "5"
                            "10" -> jobSearchCondition.walkingTime = "10"
                            "15" -> jobSearchCondition.walkingTime = "15"
                            "20" -> jobSearchCondition.walkingTime = "20"
                        }
                    }
                    // 条件が一つも設定されていないものは一覧に含めない
                    if (StringUtils.hasText(jobSearchCondition.jobtypeNames) ||
                        StringUtils.hasText(jobSearchCondition.placeNames) ||
                        StringUtils.hasText(jobSearchCondition.industryNames) ||
                        !lines.isEmpty() ||
                        StringUtils.hasText(jobSearchCondition.allFlag) ||
                        StringUtils.hasText(jobSearchCondition.searchSalaryFrom) ||
                        StringUtils.hasText(jobSearchCondition.searchEducations) ||
                        StringUtils.hasText(jobSearchCondition.searchKeyword) ||
                        StringUtils.hasText(jobSearchCondition.searchTypeOfEmployment) ||
                        StringUtils.hasText(jobSearchCondition.searchNoRelocation) ||
                        StringUtils.hasText(jobSearchCondition.holidayFlag) ||
                        StringUtils.hasText(jobSearchCondition.expNoneSpecifFlag) ||
                        StringUtils.hasText(jobSearchCondition.industryNoneSpecifFlag) ||
                        StringUtils.hasText(jobSearchCondition.overtimePayFlag) ||
                        StringUtils.hasText(jobSearchCondition.flextimeFlag) ||
                        StringUtils.hasText(jobSearchCondition.companyHouseFlag) ||
                        StringUtils.hasText(jobSearchCondition.fiveDayWorkWeekFlag) ||
                        StringUtils.hasText(jobSearchCondition.lwpDayJoinSoonFlag) ||
                        StringUtils.hasText(jobSearchCondition.flextimeNoCoretimeFlag) ||
                        StringUtils.hasText(jobSearchCondition.retirementAllowanceFlag) ||
                        StringUtils.hasText(jobSearchCondition.employeeOnlyParkingFlag) ||
                        StringUtils.hasText(jobSearchCondition.companyCafeteriaFlag) ||
                        StringUtils.hasText(jobSearchCondition.nurseryFlag) ||
                        StringUtils.hasText(jobSearchCondition.workFromHomeFlag) ||
                        StringUtils.hasText(jobSearchCondition.remoteWorkFlag) ||
                        StringUtils.hasText(jobSearchCondition.sideBusinessOkFlag) ||
                        StringUtils.hasText(jobSearchCondition.timeSavingFlag) ||
                        StringUtils.hasText(jobSearchCondition.freeClothesFlag) ||
                        StringUtils.hasText(jobSearchCondition.stockOptionFlag) ||
                        StringUtils.hasText(jobSearchCondition.carCommuteFlag) ||
                        StringUtils.hasText(jobSearchCondition.uturnIturnFlag) ||
                        StringUtils.hasText(jobSearchCondition.qualificationSupportFlag) ||
                        StringUtils.hasText(jobSearchCondition.trainingSupportFlag) ||
                        StringUtils.hasText(jobSearchCondition.childcareSupportFlag) ||
                        StringUtils.hasText(jobSearchCondition.smokingEnvironment10Flag) ||
                        StringUtils.hasText(jobSearchCondition.smokingEnvironment20Flag) ||
                        StringUtils.hasText(jobSearchCondition.smokingEnvironment30Flag) ||
                        StringUtils.hasText(jobSearchCondition.walkingTime)
                    ) {
                        // The filter tests place, job type and industry names, not codes. A query
                        // with codes but no names for those categories is excluded unless another
                        // criterion is set. Identity fields such as jobsearchNo, saveDate and
                        // mailSendFlag never decide inclusion.
                        intermediate.add(jobSearchCondition)
                        // Because only "0" and "2" got past the first check, exactly one counter
                        // grows for each added row: "0" counts as browse and "2" as keep.
                        if (StringUtils.isSame(tmp.saveTypeCode, "0")) {
                            countBrowse++
                        } else if (StringUtils.isSame(tmp.saveTypeCode, "2")) {
                            countKeep++
                        }
                    }
                }
            }
            // The sort runs once after all rows are built, and newer saveDate comes first. Kotlin
            // orders a null below any value, so rows without a date go last. The sort is stable,
            // so rows with equal dates stay in response order.
            intermediate.sortWith(compareByDescending { it.saveDate })
        }
        // The list is copied into a new ArrayList. The keep count comes before the browse count,
        // and the untouched response is passed through as the last argument.
        return PagedResult(ArrayList(intermediate), countKeep, countBrowse, dto)
    }

}
