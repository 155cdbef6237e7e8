/*
 * Holds one job search condition as nullable string fields that default to an empty string, along
 * with a checked mark, and a station map and keyword tag list that default to null. Place, job
 * type, industry, salary and education each keep a display name beside a value or id. All fields
 * are mutable, so an instance built with no arguments can be filled in step by step. The read-only
 * properties near the end return some of those fields again under other names, and they are
 * evaluated on every read.
 */
package bookmark

/**
 * Data class equals, hashCode and copy cover only the constructor properties. Two conditions that
 * differ only in isChecked are unequal, while isWalkingTimeFlag, declared in the body, is ignored
 * by them. An empty string and null also count as different values here.
 */
data class JobSearchConditionViewData(
    var isChecked: Boolean = false,
    var searchPlaceNames: String? = "",
    var searchPlaceIds: String? = "",
    var searchJobTypesNames: String? = "",
    var searchJobTypesIds: String? = "",
    var searchIndustryNames: String? = "",
    var searchIndustryIds: String? = "",
    var railwayStationMap:Map<String, String>? = null,
    var allFlag: String? = "",
    var searchSalaryFromValueName: String? = "",
    var searchSalaryFromValue: String? = "",
    var searchEducationsValueName: String? = "",
    var searchEducationsValue: String? = "",
    var searchKeywordValue: String? = "",
    var searchKeywordTags: List<String>? = null,
    var searchTypeOfEmployment: String? = "",
    var searchNoRelocation: String? = "",
    var searchHoliday: String? = "",
    var industryNoneSpecifFlag: String? = "",
    var expNoneSpecifFlag: String? = "",
    var overtimePayFlag: String? = "",
    var flexWorkingFlag: String? = "",
    var companyHousingFlag: String? = "",
    var fiveDayWorkWeekFlag: String? = "",
    var lwpDayJoinSoonFlag: String? = "",
    var flextimeNoCoretimeFlag: String? = "",
    var retirementAllowanceFlag: String? = "",
    var employeeOnlyParkingFlag: String? = "",
    var companyCafeteriaFlag: String? = "",
    var nurseryFlag: String? = "",
    var workFromHomeFlag: String? = "",
    var remoteWorkFlag: String? = "",
    var sideBusinessOkFlag: String? = "",
    var timeSavingFlag: String? = "",
    var freeClothesFlag: String? = "",
    var stockOptionFlag: String? = "",
    var carCommuteFlag: String? = "",
    var uturnIturnFlag: String? = "",
    var qualificationSupportFlag: String? = "",
    var trainingSupportFlag: String? = "",
    var childcareSupportFlag: String? = "",
    var smokingEnvironment10Flag: String? = "",
    var smokingEnvironment20Flag: String? = "",
    var smokingEnvironment30Flag: String? = "",
    var walkingTime: String? = "",
    var goodConditionValue: String? = ""
) {
    /** 条件を一つずつ書き入れる側の生成 (引数は使わない) */
    constructor(unused: Nothing?) : this()

    /** 徒歩時間で絞るか ("1": 絞る) */
    var isWalkingTimeFlag: String? = ""

    // SearchResponseHandler reads these fields under the names of the search parameters.
    val placeCodes: String? get() = searchPlaceIds
    // None of these getters has a backing field, so each reads its source on every access; after
    // searchJobTypesIds is set to "01", this returns "01" at once.
    val jobtypeCodes: String? get() = searchJobTypesIds
    val industryCodes: String? get() = searchIndustryIds
    val salaryFrom: String? get() = searchSalaryFromValue
    val educations: String? get() = searchEducationsValue
    val typeOfEmployment: String? get() = searchTypeOfEmployment
    val noRelocation: String? get() = searchNoRelocation
    // Maps to searchHoliday, not to a field with Flag in its name.
    val holidayFlag: String? get() = searchHoliday
    // Reads flexWorkingFlag; flextimeNoCoretimeFlag has no counterpart among these getters.
    val flextimeFlag: String? get() = flexWorkingFlag
    // Reads companyHousingFlag, and this property cannot be assigned, so writes must go to that
    // field.
    val companyHouseFlag: String? get() = companyHousingFlag

    // Written out by hand, listing the constructor properties in order. isWalkingTimeFlag and the
    // renamed getters do not appear, so two logged objects can print alike while their walking
    // time flags differ.
    override fun toString(): String {
        // Each value goes through a string template: null prints as null, an empty string leaves
        // nothing after the equals sign, and the tag list prints in bracketed form such as [a, b].
        return "JobSearchConditionViewData(" +
                "isChecked=$isChecked, " +
                "searchPlaceNames=$searchPlaceNames, " +
                "searchPlaceIds=$searchPlaceIds, " +
                "searchJobTypesNames=$searchJobTypesNames, " +
                "searchJobTypesIds=$searchJobTypesIds, " +
                "searchIndustryNames=$searchIndustryNames, " +
                "searchIndustryIds=$searchIndustryIds, " +
                "railwayStationMap=$railwayStationMap, " +
                "allFlag=$allFlag, " +
                "searchSalaryFromValueName=$searchSalaryFromValueName, " +
                "searchSalaryFromValue=$searchSalaryFromValue, " +
                "searchEducationsValueName=$searchEducationsValueName, " +
                "searchEducationsValue=$searchEducationsValue, " +
                "searchKeywordValue=$searchKeywordValue, " +
                "searchKeywordTags=$searchKeywordTags, " +
                "searchTypeOfEmployment=$searchTypeOfEmployment, " +
                "searchNoRelocation=$searchNoRelocation, " +
                "searchHoliday=$searchHoliday, " +
                "industryNoneSpecifFlag=$industryNoneSpecifFlag, " +
                "expNoneSpecifFlag=$expNoneSpecifFlag, " +
                "overtimePayFlag=$overtimePayFlag, " +
                "flexWorkingFlag=$flexWorkingFlag, " +
                "companyHousingFlag=$companyHousingFlag, " +
                "fiveDayWorkWeekFlag=$fiveDayWorkWeekFlag, " +
                "lwpDayJoinSoonFlag=$lwpDayJoinSoonFlag, " +
                "flextimeNoCoretimeFlag=$flextimeNoCoretimeFlag, " +
                "retirementAllowanceFlag=$retirementAllowanceFlag, " +
                "employeeOnlyParkingFlag=$employeeOnlyParkingFlag, " +
                "companyCafeteriaFlag=$companyCafeteriaFlag, " +
                "nurseryFlag=$nurseryFlag, " +
                "workFromHomeFlag=$workFromHomeFlag, " +
                "remoteWorkFlag=$remoteWorkFlag, " +
                "sideBusinessOkFlag=$sideBusinessOkFlag, " +
                "timeSavingFlag=$timeSavingFlag, " +
                "freeClothesFlag=$freeClothesFlag, " +
                "stockOptionFlag=$stockOptionFlag, " +
                "carCommuteFlag=$carCommuteFlag, " +
                "uturnIturnFlag=$uturnIturnFlag, " +
                "qualificationSupportFlag=$qualificationSupportFlag, " +
                "trainingSupportFlag=$trainingSupportFlag, " +
                "childcareSupportFlag=$childcareSupportFlag, " +
                "smokingEnvironment10Flag=$smokingEnvironment10Flag, " +
                "smokingEnvironment20Flag=$smokingEnvironment20Flag, " +
                "smokingEnvironment30Flag=$smokingEnvironment30Flag, " +
                "walkingTime=$walkingTime, " +
                "goodConditionValue=$goodConditionValue)"
    }

}
