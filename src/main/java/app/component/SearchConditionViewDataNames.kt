/*
 * Extension functions and properties that give the search fields of JobSearchConditionViewData a
 * second set of names. The set functions only assign. The is-properties read and write the real
 * field directly: extension properties have no backing field, so they keep no state of their own.
 * From Java they appear as static methods on SearchConditionViewDataNamesKt that take the view
 * data as their first argument.
 */
package app.component

import bookmark.JobSearchConditionViewData

// SearchComponents writes the view data's fields under these names (the setters and is-names of the
// search conditions); each stands for the field of the same meaning.

fun JobSearchConditionViewData.setRailwayStationMap(value: Map<String, String>?) { railwayStationMap = value }
/**
 * Each setter stores the value as given: null is stored as null, and no flag text is checked or
 * converted.
 */
fun JobSearchConditionViewData.setSearchEducationsValue(value: String?) { searchEducationsValue = value }
fun JobSearchConditionViewData.setOvertimePayFlag(value: String?) { overtimePayFlag = value }
fun JobSearchConditionViewData.setFlexWorkingFlag(value: String?) { flexWorkingFlag = value }
fun JobSearchConditionViewData.setCompanyHousingFlag(value: String?) { companyHousingFlag = value }
fun JobSearchConditionViewData.setFiveDayWorkWeekFlag(value: String?) { fiveDayWorkWeekFlag = value }
fun JobSearchConditionViewData.setLwpDayJoinSoonFlag(value: String?) { lwpDayJoinSoonFlag = value }
fun JobSearchConditionViewData.setFlextimeNoCoretimeFlag(value: String?) { flextimeNoCoretimeFlag = value }
fun JobSearchConditionViewData.setRetirementAllowanceFlag(value: String?) { retirementAllowanceFlag = value }
fun JobSearchConditionViewData.setEmployeeOnlyParkingFlag(value: String?) { employeeOnlyParkingFlag = value }
fun JobSearchConditionViewData.setCompanyCafeteriaFlag(value: String?) { companyCafeteriaFlag = value }

/**
 * Despite the is prefix these are String? values, not Booleans; each reads back exactly the text
 * last stored in its field.
 */
var JobSearchConditionViewData.isSearchTypeOfEmployment: String? get() = searchTypeOfEmployment; set(value) { searchTypeOfEmployment = value }
/**
 * For an is-named property Kotlin names the Java accessors isSearchNoRelocation and
 * setSearchNoRelocation, so Java callers write through setSearchNoRelocation(viewData, value).
 */
var JobSearchConditionViewData.isSearchNoRelocation: String? get() = searchNoRelocation; set(value) { searchNoRelocation = value }
var JobSearchConditionViewData.isSearchHoliday: String? get() = searchHoliday; set(value) { searchHoliday = value }
/**
 * Both names reach the one field: setting isExpNoneSpecifFlag and then reading expNoneSpecifFlag
 * gives the new value.
 */
var JobSearchConditionViewData.isExpNoneSpecifFlag: String? get() = expNoneSpecifFlag; set(value) { expNoneSpecifFlag = value }
var JobSearchConditionViewData.isIndustryNoneSpecifFlag: String? get() = industryNoneSpecifFlag; set(value) { industryNoneSpecifFlag = value }
var JobSearchConditionViewData.isNurseryFlag: String? get() = nurseryFlag; set(value) { nurseryFlag = value }
var JobSearchConditionViewData.isWorkFromHomeFlag: String? get() = workFromHomeFlag; set(value) { workFromHomeFlag = value }
var JobSearchConditionViewData.isRemoteWorkFlag: String? get() = remoteWorkFlag; set(value) { remoteWorkFlag = value }
var JobSearchConditionViewData.isSideBusinessOkFlag: String? get() = sideBusinessOkFlag; set(value) { sideBusinessOkFlag = value }
var JobSearchConditionViewData.isTimeSavingFlag: String? get() = timeSavingFlag; set(value) { timeSavingFlag = value }
var JobSearchConditionViewData.isFreeClothesFlag: String? get() = freeClothesFlag; set(value) { freeClothesFlag = value }
var JobSearchConditionViewData.isStockOptionFlag: String? get() = stockOptionFlag; set(value) { stockOptionFlag = value }
var JobSearchConditionViewData.isCarCommuteFlag: String? get() = carCommuteFlag; set(value) { carCommuteFlag = value }
var JobSearchConditionViewData.isUturnIturnFlag: String? get() = uturnIturnFlag; set(value) { uturnIturnFlag = value }
var JobSearchConditionViewData.isQualificationSupportFlag: String? get() = qualificationSupportFlag; set(value) { qualificationSupportFlag = value }
var JobSearchConditionViewData.isTrainingSupportFlag: String? get() = trainingSupportFlag; set(value) { trainingSupportFlag = value }
var JobSearchConditionViewData.isChildcareSupportFlag: String? get() = childcareSupportFlag; set(value) { childcareSupportFlag = value }
/**
 * The two smoking flags are separate fields; setting one leaves the other unchanged.
 */
var JobSearchConditionViewData.isSmokingEnvironment10Flag: String? get() = smokingEnvironment10Flag; set(value) { smokingEnvironment10Flag = value }
var JobSearchConditionViewData.isSmokingEnvironment20Flag: String? get() = smokingEnvironment20Flag; set(value) { smokingEnvironment20Flag = value }
