/*
 * Handles the reply to a saved-search request and tells the job offer list fragment whether the
 * search condition now on screen is already saved. On HTTP OK, the condition is built once from
 * the holder's components and then compared with each saved condition in turn. Each saved query is
 * first reduced to comma-joined code strings, a railway station key map and flag strings, and then
 * checked group by group; the first difference moves on to the next saved condition. The refresh
 * flag decides whether only the unsaved state is pushed to the fragment, or the saved condition
 * count and result state as well. A 403 reply opens an error dialog, and any other code shows the
 * reply's message, with the holder's view cast to JobSearchJobOfferCorpListFragment in every
 * branch.
 */
package app.presenter

import app.contracts.SavedSearchResponse
import app.joboffer.cache.AppPreferences
import app.net.StringUtils
import helper.ActivityHelper
import java.net.HttpURLConnection
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment
import jp.co.solnevan.agent.pdt.android.util.JobOfferSearchUtil
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition

/**
 * Used as a plain (SavedSearchResponse) -> Unit callback. holder supplies the current condition,
 * the repository whose activity resolves string resources, and the target view; refresh is fixed
 * for the life of the handler and picks the update path after matching.
 */
class SearchResponseHandler(
    val holder: SearchHolder, val refresh: Boolean
) : Function1<SavedSearchResponse, Unit> {

    /**
     * Branches on response.errorType read as an HTTP status code: 200 runs the matching, 403 shows
     * a dialog, and everything else is shown as a message.
     */
    override fun invoke(response: SavedSearchResponse) {
        when (response.errorType) {
            HttpURLConnection.HTTP_OK -> {
                // This stays false unless some saved condition passes every comparison below, so a
                // null or empty savedConditions list always marks the condition as unsaved.
                var matched = false

                // The current condition is built once, outside the loop, so that every saved
                // condition is compared against the same snapshot.
                val oldCondition = holder.components.buildSearchCondition()

                val savedConditions = response.savedConditions
                if (savedConditions != null) {
                    // Looks for a saved condition that equals the current search condition
                    conditions@ for (savedCondition in savedConditions) {
                        val repository = holder.components.searchRepository
                        val context = repository.activity

                        // These are the flag values the saved query uses; they also drive the
                        // reductions of the employment and relocation values further down.
                        val positive = "1"
                        val negative = "0"
                        val comma = context.getString(R.string.comma)

                        val mailSendFlag = savedCondition.mailSendFlag == positive

                        val query = savedCondition.query
                        val emptyString = ""

                        // These vals are declared without a value, so Kotlin's definite-assignment
                        // rule forces each branch of the query null check to assign every one of
                        // them exactly once; a new field must be set in both branches.
                        val searchPlaceCodes: String
                        val searchJobtypeIds: String
                        val searchIndustryIds: String
                        val searchRailwayStationMap: Map<String, String>?
                        val searchAllFlag: String
                        val searchSalaryFrom: String
                        val searchEducations: String
                        val searchWorkingHours: String
                        val searchTypeOfEmployment: String
                        val searchNoRelocation: String
                        val searchHoliday: String
                        val searchExpNoneSpecifFlag: String
                        val searchOvertimePayFlag: String
                        val searchFlextimeFlag: String
                        val searchCompanyHouseFlag: String
                        val searchFiveDayWorkWeekFlag: String
                        val searchLwpDayJoinSoonFlag: String
                        val searchFlextimeNoCoretimeFlag: String
                        val searchRetirementAllowanceFlag: String
                        val searchEmployeeOnlyParkingFlag: String
                        val searchCompanyCafeteriaFlag: String
                        val searchNurseryFlag: String
                        val searchWorkFromHomeFlag: String
                        val searchRemoteWorkFlag: String
                        val searchSideBusinessOkFlag: String
                        val searchTimeSavingFlag: String
                        val searchFreeClothesFlag: String
                        val searchStockOptionFlag: String
                        val searchCarCommuteFlag: String
                        val searchUturnIturnFlag: String
                        val searchQualificationSupportFlag: String
                        val searchTrainingSupportFlag: String
                        val searchChildcareSupportFlag: String
                        val searchSmokingEnvironment10Flag: String
                        val searchSmokingEnvironment20Flag: String
                        val searchSmokingEnvironment30Flag: String
                        val searchWalkingTime: String
                        val searchShreNoneSpecifFlag: String

                        // A saved condition with no query takes the else branch, where every field
                        // is empty and the station map is null, so it matches only an empty
                        // current condition.
                        if (query != null) {
                            var temp0 = ArrayList<String>()
                            var temp1 = ArrayList<String>()

                            // Entries whose placeCode is null are skipped. The codes are joined
                            // with the comma resource, so codes 13 and 14 become "13" + comma +
                            // "14".
                            query.searchPlaces?.forEach { place ->
                                place.placeName?.let {
                                    temp0.add(it)
                                }
                                place.placeCode?.let {
                                    temp1.add(it)
                                }
                            }
                            val searchPlaceNames = StringBuilder()
                            val searchPlaceCodes2 = StringBuilder()
                            temp0.joinTo(searchPlaceNames)
                            temp1.joinTo(searchPlaceCodes2, comma)
                            searchPlaceCodes = searchPlaceCodes2.toString()

                            temp0 = ArrayList<String>()
                            temp1 = ArrayList<String>()

                            // Job types follow the same pattern as places: a null jobtypeCode is
                            // dropped and the rest are joined with the comma resource.
                            query.searchJobtypes?.forEach { inner ->
                                inner.jobtypeName?.let {
                                    temp0.add(it)
                                }
                                inner.jobtypeCode?.let {
                                    temp1.add(it)
                                }
                            }
                            val searchJobTypeNames = StringBuilder()
                            val searchJobtypeIds2 = StringBuilder()
                            temp0.joinTo(searchJobTypeNames)
                            temp1.joinTo(searchJobtypeIds2, comma)
                            searchJobtypeIds = searchJobtypeIds2.toString()

                            temp0 = ArrayList<String>()
                            temp1 = ArrayList<String>()

                            // Industries follow the same pattern: a null industryCode is dropped
                            // and the rest are joined with the comma resource.
                            query.searchIndustries?.forEach { inner ->
                                inner.industryName?.let {
                                    temp0.add(it)
                                }
                                inner.industryCode?.let {
                                    temp1.add(it)
                                }
                            }
                            val searchIndustriyNames = StringBuilder()
                            val searchIndustriyIds = StringBuilder()
                            temp0.joinTo(searchIndustriyNames)
                            temp1.joinTo(searchIndustriyIds, comma)
                            searchIndustryIds = searchIndustriyIds.toString()

                            // A LinkedHashMap keeps its keys in insertion order, line by line, as
                            // they are built below.
                            val temp: MutableMap<String, String> = LinkedHashMap()

                            query.railwayLines?.let { lines ->
                                // Only lines with a code get an index
                                var index = 0
                                // Example: lines A(code L1, stations S1,S2), B(no code) and C(code
                                // L3, no stations) give railwayStations[0].railwayLineCode=L1,
                                // railwayStations[0].stationCodes=S1,S2 and
                                // railwayStations[1].railwayLineCode=L3. Line C gets no
                                // stationCodes key. These station codes are joined with a literal
                                // ",", not the comma resource.
                                lines.forEach { line ->
                                    val ids = ArrayList<String>()
                                    val lineCode = line.railwayLineCode
                                    line.stations?.forEach { station ->
                                        station.stationCode?.let {
                                            ids.add(it)
                                        }
                                    }
                                    if (lineCode != null) {
                                        temp["railwayStations[" + index + "].railwayLineCode"] = lineCode
                                        if (ids.size != 0)
                                            temp["railwayStations[" + index + "].stationCodes"] = ids.joinToString(",")
                                        index++
                                    }
                                }
                            }
                            // When railwayLines is null the map is left empty here, while the
                            // no-query branch passes null instead; both go through
                            // SearchHolder.toRailwayStations before they are compared.
                            searchRailwayStationMap = temp

                            searchAllFlag = (query.allFlag ?: emptyString)

                            if (query.searchSalaryFrom.isNullOrEmpty()) {
                                context.getString(R.string.job_search_condition_no_select_text)
                            }
                            searchSalaryFrom = (query.searchSalaryFrom ?: emptyString)

                            val educations = query.searchEducations
                            if (!educations.isNullOrEmpty()) {
                                AppPreferences.getOptions(
                                    JobSearchCondition.JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND,
                                    context
                                )[Integer.parseInt(educations)]
                            } else {
                                context.getString(R.string.job_search_condition_no_select_text)
                            }

                            // A saved educations value of "0" is turned into the empty string, so
                            // it matches a current condition whose educations is "".
                            searchEducations = (query.searchEducations?.takeIf {
                                !StringUtils.isEqual(it, "0")
                            } ?: emptyString)

                            // A saved query has no working hours (the server keeps none), nor has the current condition.
                            searchWorkingHours = emptyString

                            // A value containing "1" is reduced to "1"
                            val typeOfEmployment = query.searchTypeOfEmployment
                            // For example, with a comma resource of ",", "2,1" becomes "1", while
                            // "2,3" stays "2,3" and is later compared as the whole string.
                            searchTypeOfEmployment = if (typeOfEmployment != null) {
                                if (!typeOfEmployment.split(comma).contains(positive)) typeOfEmployment else positive
                            } else {
                                emptyString
                            }

                            // A value containing "0" is reduced to "0"
                            val noRelocation = query.searchNoRelocation
                            // For example, with a comma resource of ",", "1,0" becomes "0", while
                            // "1" or "1,2" stay as they are.
                            searchNoRelocation = if (noRelocation != null) {
                                if (!noRelocation.split(comma).contains(negative)) noRelocation else negative
                            } else {
                                emptyString
                            }

                            // The remaining fields are copied straight from the query, and null
                            // becomes the empty string. The current condition's values are then
                            // compared with != as they stand, so only the same string matches.
                            searchHoliday = (query.searchHolidayFlag ?: emptyString)

                            searchExpNoneSpecifFlag = (query.expNoneSpecifFlag ?: emptyString)

                            searchOvertimePayFlag = (query.overtimePayFlag ?: emptyString)
                            searchFlextimeFlag = (query.flextimeFlag ?: emptyString)

                            searchCompanyHouseFlag = (query.companyHouseFlag ?: emptyString)
                            searchFiveDayWorkWeekFlag = (query.fiveDayWorkWeekFlag ?: emptyString)

                            searchLwpDayJoinSoonFlag = (query.lwpDayJoinSoonFlag ?: emptyString)
                            searchFlextimeNoCoretimeFlag = (query.flextimeNoCoretimeFlag ?: emptyString)

                            searchRetirementAllowanceFlag = (query.retirementAllowanceFlag ?: emptyString)
                            searchEmployeeOnlyParkingFlag = (query.employeeOnlyParkingFlag ?: emptyString)

                            searchCompanyCafeteriaFlag = (query.companyCafeteriaFlag ?: emptyString)
                            searchNurseryFlag = (query.nurseryFlag ?: emptyString)

                            searchWorkFromHomeFlag = (query.workFromHomeFlag ?: emptyString)
                            searchRemoteWorkFlag = (query.remoteWorkFlag ?: emptyString)

                            searchSideBusinessOkFlag = (query.sideBusinessOkFlag ?: emptyString)
                            searchTimeSavingFlag = (query.timeSavingFlag ?: emptyString)

                            searchFreeClothesFlag = (query.freeClothesFlag ?: emptyString)
                            searchStockOptionFlag = (query.stockOptionFlag ?: emptyString)

                            searchCarCommuteFlag = (query.carCommuteFlag ?: emptyString)
                            searchUturnIturnFlag = (query.uturnIturnFlag ?: emptyString)

                            searchQualificationSupportFlag = (query.qualificationSupportFlag ?: emptyString)
                            searchTrainingSupportFlag = (query.trainingSupportFlag ?: emptyString)

                            searchChildcareSupportFlag = (query.childcareSupportFlag ?: emptyString)
                            searchSmokingEnvironment10Flag = (query.smokingEnvironment10Flag ?: emptyString)

                            searchSmokingEnvironment20Flag = (query.smokingEnvironment20Flag ?: emptyString)
                            searchSmokingEnvironment30Flag = (query.smokingEnvironment30Flag ?: emptyString)

                            searchWalkingTime = (query.walkingTime ?: emptyString)
                            // The query's industryNoneSpecifFlag is held here and checked on its
                            // own after the main comparison, where a null on the current side is
                            // treated as empty.
                            searchShreNoneSpecifFlag = (query.industryNoneSpecifFlag ?: emptyString)
                        } else {
                            // With no query, every field is set to empty so that the comparisons
                            // below still have a value to compare.
                            searchTypeOfEmployment = emptyString

                            searchIndustryIds = emptyString
                            searchAllFlag = emptyString

                            searchPlaceCodes = emptyString
                            searchJobtypeIds = emptyString

                            searchSalaryFrom = emptyString
                            searchEducations = emptyString

                            searchOvertimePayFlag = emptyString
                            searchNoRelocation = emptyString

                            searchWorkingHours = emptyString
                            searchHoliday = emptyString

                            searchShreNoneSpecifFlag = emptyString
                            searchExpNoneSpecifFlag = emptyString

                            searchFlextimeFlag = emptyString
                            searchCompanyHouseFlag = emptyString

                            searchFiveDayWorkWeekFlag = emptyString
                            searchLwpDayJoinSoonFlag = emptyString

                            searchFlextimeNoCoretimeFlag = emptyString
                            searchRetirementAllowanceFlag = emptyString

                            searchEmployeeOnlyParkingFlag = emptyString
                            searchCompanyCafeteriaFlag = emptyString

                            searchNurseryFlag = emptyString
                            searchWorkFromHomeFlag = emptyString

                            searchRemoteWorkFlag = emptyString
                            searchSideBusinessOkFlag = emptyString

                            searchTimeSavingFlag = emptyString
                            searchFreeClothesFlag = emptyString

                            searchStockOptionFlag = emptyString
                            searchCarCommuteFlag = emptyString

                            searchUturnIturnFlag = emptyString
                            searchQualificationSupportFlag = emptyString

                            searchTrainingSupportFlag = emptyString
                            searchChildcareSupportFlag = emptyString

                            searchSmokingEnvironment10Flag = emptyString
                            searchSmokingEnvironment20Flag = emptyString

                            searchSmokingEnvironment30Flag = emptyString
                            searchWalkingTime = emptyString

                            // null is used here rather than an empty map; see the note where the
                            // query branch assigns the map.
                            searchRailwayStationMap = null
                        }

                        // Both sides are split on the comma resource taken from holder.context,
                        // which is the same separator used to join the saved codes above.
                        val separator = holder.context.getString(R.string.comma)

                        var oldPlaceCodes: List<String> = ArrayList()
                        var newPlaceCodes: List<String> = ArrayList()
                        // The empty checks matter because "".split(separator) returns [""], a list
                        // of size 1, which would not equal an empty list on the other side.
                        if (!oldCondition.placeCodes.isNullOrEmpty()) {
                            oldPlaceCodes = oldCondition.placeCodes?.split(separator) ?: ArrayList()
                        }
                        if (searchPlaceCodes.isNotEmpty()) {
                            newPlaceCodes = searchPlaceCodes.split(separator)
                        }
                        // Order is ignored: old [13,14] and new [14,13] match. Only
                        // old.containsAll(new) is tested once the sizes agree, so old [13,14] and
                        // new [13,13] also pass.
                        if (oldPlaceCodes.size != newPlaceCodes.size || !oldPlaceCodes.containsAll(newPlaceCodes)) {
                            continue@conditions
                        }

                        var oldJobtypeCodes: List<String> = ArrayList()
                        var newJobtypeCodes: List<String> = ArrayList()
                        if (!oldCondition.jobtypeCodes.isNullOrEmpty()) {
                            oldJobtypeCodes = oldCondition.jobtypeCodes?.split(separator) ?: ArrayList()
                        }
                        if (searchJobtypeIds.isNotEmpty()) {
                            newJobtypeCodes = searchJobtypeIds.split(separator)
                        }
                        // Job type codes use the same size-plus-containsAll check as place codes.
                        if (oldJobtypeCodes.size != newJobtypeCodes.size || !oldJobtypeCodes.containsAll(newJobtypeCodes)) {
                            continue@conditions
                        }

                        var oldIndustryCodes: List<String> = ArrayList()
                        var newIndustryCodes: List<String> = ArrayList()
                        if (!oldCondition.industryCodes.isNullOrEmpty()) {
                            oldIndustryCodes = oldCondition.industryCodes?.split(separator) ?: ArrayList()
                        }
                        if (searchIndustryIds.isNotEmpty()) {
                            newIndustryCodes = searchIndustryIds.split(separator)
                        }
                        // Industry codes use the same size-plus-containsAll check as place codes.
                        if (oldIndustryCodes.size != newIndustryCodes.size || !oldIndustryCodes.containsAll(newIndustryCodes)) {
                            continue@conditions
                        }

                        // Each map becomes a list of lines, each with a lineCode and stationCodes.
                        // A different number of lines rejects the candidate at once.
                        val oldStations = SearchHolder.toRailwayStations(oldCondition.railwayStationMap)
                        val newStations = SearchHolder.toRailwayStations(searchRailwayStationMap)
                        if (oldStations.lines.size != newStations.lines.size) {
                            continue@conditions
                        }
                        // Line order is ignored. Each current line needs a saved line with the
                        // same lineCode and a station set that passes the same
                        // size-plus-containsAll check; a missing line skips to the next saved
                        // condition.
                        for (oldLine in oldStations.lines) {
                            val newLine = newStations.lines.firstOrNull { it.lineCode == oldLine.lineCode }
                                ?: continue@conditions
                            if (oldLine.stationCodes.size != newLine.stationCodes.size
                                || !oldLine.stationCodes.containsAll(newLine.stationCodes)) {
                                continue@conditions
                            }
                        }

                        // Neither side carries working hours, so both are compared as empty.
                        if (oldCondition.allFlag != searchAllFlag
                            || oldCondition.salaryFrom != searchSalaryFrom
                            || oldCondition.educations != searchEducations
                            || !StringUtils.isEqual(
                                emptyString,
                                searchWorkingHours
                            )
                            || oldCondition.typeOfEmployment != searchTypeOfEmployment
                            || oldCondition.noRelocation != searchNoRelocation
                            || oldCondition.holidayFlag != searchHoliday
                            || oldCondition.overtimePayFlag != searchOvertimePayFlag
                            || oldCondition.expNoneSpecifFlag != searchExpNoneSpecifFlag
                            || oldCondition.flextimeFlag != searchFlextimeFlag
                            || oldCondition.companyHouseFlag != searchCompanyHouseFlag
                            || oldCondition.fiveDayWorkWeekFlag != searchFiveDayWorkWeekFlag
                            || oldCondition.lwpDayJoinSoonFlag != searchLwpDayJoinSoonFlag
                            || oldCondition.flextimeNoCoretimeFlag != searchFlextimeNoCoretimeFlag
                            || oldCondition.retirementAllowanceFlag != searchRetirementAllowanceFlag
                            || oldCondition.employeeOnlyParkingFlag != searchEmployeeOnlyParkingFlag
                            || oldCondition.companyCafeteriaFlag != searchCompanyCafeteriaFlag
                            || oldCondition.nurseryFlag != searchNurseryFlag
                            || oldCondition.workFromHomeFlag != searchWorkFromHomeFlag
                            || oldCondition.remoteWorkFlag != searchRemoteWorkFlag
                            || oldCondition.sideBusinessOkFlag != searchSideBusinessOkFlag
                            || oldCondition.timeSavingFlag != searchTimeSavingFlag
                            || oldCondition.freeClothesFlag != searchFreeClothesFlag
                            || oldCondition.stockOptionFlag != searchStockOptionFlag
                            || oldCondition.carCommuteFlag != searchCarCommuteFlag
                            || oldCondition.uturnIturnFlag != searchUturnIturnFlag
                            || oldCondition.qualificationSupportFlag != searchQualificationSupportFlag
                            || oldCondition.trainingSupportFlag != searchTrainingSupportFlag
                            || oldCondition.childcareSupportFlag != searchChildcareSupportFlag
                            || oldCondition.smokingEnvironment10Flag != searchSmokingEnvironment10Flag
                            || oldCondition.smokingEnvironment20Flag != searchSmokingEnvironment20Flag
                            || oldCondition.smokingEnvironment30Flag != searchSmokingEnvironment30Flag
                            || oldCondition.walkingTime != searchWalkingTime) {
                            // Any difference in a scalar field rejects this saved condition. The
                            // working-hours term compares two empty strings, so it never decides
                            // the result.
                            continue@conditions
                        }
                        // A null industryNoneSpecifFlag on the current side is treated as "",
                        // which matches the empty string that a null or absent saved value gave.
                        val oldIndustryNoneSpecifFlag = oldCondition.industryNoneSpecifFlag ?: ""
                        if (oldIndustryNoneSpecifFlag != searchShreNoneSpecifFlag) {
                            continue@conditions
                        }
                        // Only a saved condition that has passed every check above gets here.
                        matched = true
                        // The first match ends the search, and the remaining saved conditions are
                        // not inspected.
                        break
                    }
                }

                val view = holder.view
                // A refresh only updates whether the condition is unsaved and redraws the save
                // control. The count and result state are left unchanged.
                if (refresh) {
                    val view1 = view as JobSearchJobOfferCorpListFragment
                    view1.isUnsavedCondition = !matched
                    view1.updateSaveConditionView()
                } else {
                    // savedConditionCount becomes null when the reply has no list at all, and 0
                    // when the list is empty.
                    val paramValues = response.savedConditions
                    val conditionCount = paramValues?.size

                    val view1 = view as JobSearchJobOfferCorpListFragment
                    view1.savedConditionCount = conditionCount
                    view1.isUnsavedCondition = !matched
                    // resultState is reset to NON before the view is redrawn, so the save control
                    // is shown without a result message.
                    view1.resultState = SearchHolder.ResultState.NON
                    view1.updateSaveConditionView()
                }
            }

            // The apply block runs only while the fragment's activity is not null, so a detached
            // fragment shows no dialog.
            HttpURLConnection.HTTP_FORBIDDEN -> {
                val view = holder.view as JobSearchJobOfferCorpListFragment
                view.activity?.apply {
                    ActivityHelper.showErrorDialog(this, view.childFragmentManager, response)
                }
                // This makes Unit the explicit value of the branch, whether or not the dialog was
                // shown.
                Unit
            }
            else -> {
                // Every other errorType, including HTTP errors other than 403, shows the reply's
                // message in the USER_INFO result state.
                val view = holder.view
                val message = response.message
                val view1 = view as JobSearchJobOfferCorpListFragment
                view1.showResultMessage(message, SearchHolder.ResultState.USER_INFO)
            }
        }
    }
}
