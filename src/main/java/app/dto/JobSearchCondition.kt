/*
 * Serializable holder for one saved job search condition, so it can be passed in an Intent or
 * Bundle. Almost every field is a nullable string: names and codes travel as parallel delimited
 * strings, and flags are strings too. The three trailing booleans hold the list screen's state,
 * not server data.
 */
package app.dto

import app.contracts.SavedSearchResponse
import java.io.Serializable
import java.util.Date

/**
 * 保存した求人検索条件(検索条件保存・検索履歴の1件).
 * 項目名はサーバーの検索条件(joboffer_search_condition_info の savedCondition / query)に合わせる.
 */
class JobSearchCondition : Serializable {
    /** 保存種別(1:自動保存, 2:保存, 3:ログイン時) */
    var saveTypeCode: String? = null
    var jobsearchNo: String? = null
    var saveDate: Date? = null
    var mailSendFlag: String? = null
    var searchKeyword: String? = null

    /** 勤務地・職種・業種の名称(、区切り)とコード(,区切り) */
    var placeNames: String? = null
    var placeCodes: String? = null
    var jobtypeNames: String? = null
    var jobtypeCodes: String? = null
    var industryNames: String? = null
    var industryCodes: String? = null
    /**
     * Defaults to an empty list rather than null, so callers can iterate without a check. Its
     * RailwayLine elements must be Serializable for the whole object to serialize.
     */
    var railwayLineList: List<SavedSearchResponse.RailwayLine> = emptyList()
    var allFlag: String? = null

    var searchSalaryFrom: String? = null
    var searchEducations: String? = null
    var educationName: String? = null
    var searchTypeOfEmployment: String? = null
    var searchNoRelocation: String? = null
    var holidayFlag: String? = null
    var expNoneSpecifFlag: String? = null
    var industryNoneSpecifFlag: String? = null
    var overtimePayFlag: String? = null
    var flextimeFlag: String? = null
    var companyHouseFlag: String? = null
    var fiveDayWorkWeekFlag: String? = null
    var lwpDayJoinSoonFlag: String? = null
    var flextimeNoCoretimeFlag: String? = null
    var retirementAllowanceFlag: String? = null
    var employeeOnlyParkingFlag: String? = null
    var companyCafeteriaFlag: String? = null
    var nurseryFlag: String? = null
    var workFromHomeFlag: String? = null
    var remoteWorkFlag: String? = null
    var sideBusinessOkFlag: String? = null
    var timeSavingFlag: String? = null
    var freeClothesFlag: String? = null
    var stockOptionFlag: String? = null
    var carCommuteFlag: String? = null
    var uturnIturnFlag: String? = null
    var qualificationSupportFlag: String? = null
    var trainingSupportFlag: String? = null
    var childcareSupportFlag: String? = null
    var smokingEnvironment10Flag: String? = null
    var smokingEnvironment20Flag: String? = null
    var smokingEnvironment30Flag: String? = null
    var walkingTime: String? = null
    var sortOrder: String? = null

    /** 新着求人数(表示用) */
    var newJobofferCount: String? = null

    /** 一覧表示の状態 */
    var isVisible: Boolean = true
    /**
     * These flags are not transient, so they are serialized along with the condition. Each new
     * object starts visible, unchecked and untoggled.
     */
    var isDeleteChecked: Boolean = false
    var isMailSettingToggled: Boolean = false
}
