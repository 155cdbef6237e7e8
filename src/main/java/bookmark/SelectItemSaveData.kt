/*
 * SelectItemSaveData holds a mutable set of search-condition values: a run of nullable string
 * fields, three pre-selected condition lists plus keyword and sort values, eight insertion-ordered
 * selection maps split into current and old groups, and a closing flag. equals, hashCode and
 * toString are written by hand and each walks all of these fields in the same declaration order,
 * so two instances compare equal only when every field matches by value. Because the class is not
 * a data class, any added field must be added to all three methods by hand, or equality and
 * hashing will silently ignore it. Since every field is a mutable var, an instance whose fields
 * change after it is placed in a hash-based set or used as a map key will no longer be found
 * there.
 */
package bookmark

import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition

class SelectItemSaveData {
    /**
     * Salary and education start as "0" while most other string fields start as "", so two freshly
     * built instances are equal. Setting one field to null, or to a different string, makes equals
     * return false.
     */
    var searchSalaryFromValue: String? = "0"
    var searchEducationsValue: String? = "0"
    var searchTypeEmploy: String? = ""
    var searchTypeHoliday: String? = ""
    var noRelocation: String? = ""
    var expNoSpec: String? = ""
    var industryNoSpec: String? = ""
    var overtimePay: String? = ""
    var flexWorking: String? = ""
    var companyHousing: String? = ""
    var fiveDayWorkWeekFlag: String? = ""
    var lwpDayJoinSoonFlag: String? = ""
    var flextimeNoCoretimeFlag: String? = ""
    var retirementAllowanceFlag: String? = ""
    var employeeOnlyParkingFlag: String? = ""
    var companyCafeteriaFlag: String? = ""
    var nurseryFlag: String? = ""
    var workFromHomeFlag: String? = ""
    var remoteWorkFlag: String? = ""
    var sideBusinessOkFlag: String? = ""
    var timeSavingFlag: String? = ""
    var freeClothesFlag: String? = ""
    var stockOptionFlag: String? = ""
    var carCommuteFlag: String? = ""
    var uturnIturnFlag: String? = ""
    var qualificationSupportFlag: String? = ""
    var trainingSupportFlag: String? = ""
    var childcareSupportFlag: String? = ""
    var smokingEnvironment10Flag: String? = ""
    var smokingEnvironment20Flag: String? = ""
    var smokingEnvironment30Flag: String? = ""
    var walkingTime: String? = ""
    /**
     * This field alone among the scalar strings starts as null, so an instance where it was later
     * set to "" is not equal to a fresh one.
     */
    var searchKeywordTypeValue: String? = null
    var searchKeywordValue: String? = ""

    /**
     * List equality is element by element and in order, with each element matched through
     * JobSearchCondition's own equals. The same conditions in a different order make two instances
     * unequal.
     */
    var preSelectedLocationList: MutableList<JobSearchCondition> = mutableListOf()
    var preSelectedJobList: MutableList<JobSearchCondition> = mutableListOf()
    var preSelectedIndustryList: MutableList<JobSearchCondition> = mutableListOf()
    /**
     * Declared as read-only List, so a caller may assign any list type. List equality compares
     * contents only, so a read-only list and a mutable list with the same elements still compare
     * equal.
     */
    var keywordTags: List<String> = mutableListOf()
    var currentSortCode: String? = null
    var displayKeywordTagList: MutableList<String> = mutableListOf()

    // 選択情報
    var selectJobCategoryItems: MutableMap<String, JobSearchCondition> = linkedMapOf()
    var selectLocationItems: MutableMap<String, JobSearchCondition> = linkedMapOf()
    var selectRailwayLineItems: MutableMap<String, JobSearchCondition> = linkedMapOf()
    var selectIndustryItems: MutableMap<String, JobSearchCondition> = linkedMapOf()
    /**
     * Each old map is a separate instance from its current counterpart and is compared on its own.
     * An instance whose old maps differ from another's is unequal even if the current maps match.
     */
    var oldSelectJobCategoryItems: MutableMap<String, JobSearchCondition> = linkedMapOf()
    var oldSelectLocationItems: MutableMap<String, JobSearchCondition> = linkedMapOf()
    var oldSelectRailwayLineItems: MutableMap<String, JobSearchCondition> = linkedMapOf()
    var oldSelectIndustryItems: MutableMap<String, JobSearchCondition> = linkedMapOf()

    var allFlag: String? = ""


    /**
     * Returns at the first field that differs. The identity check up front skips the field walk
     * when an object is compared with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also returns false for null. The class is not open, so only exact
        // SelectItemSaveData instances get past it.
        if (other !is SelectItemSaveData) return false

        // Nullable strings use Kotlin's ==, so two nulls match and null never matches a non-null
        // value.
        if (searchSalaryFromValue != other.searchSalaryFromValue) return false

        if (searchEducationsValue != other.searchEducationsValue) return false
        if (searchTypeEmploy != other.searchTypeEmploy) return false
        if (searchTypeHoliday != other.searchTypeHoliday) return false
        if (noRelocation != other.noRelocation) return false
        if (expNoSpec != other.expNoSpec) return false
        if (industryNoSpec != other.industryNoSpec) return false
        if (overtimePay != other.overtimePay) return false
        if (flexWorking != other.flexWorking) return false
        if (companyHousing != other.companyHousing) return false
        if (fiveDayWorkWeekFlag != other.fiveDayWorkWeekFlag) return false
        if (lwpDayJoinSoonFlag != other.lwpDayJoinSoonFlag) return false
        if (flextimeNoCoretimeFlag != other.flextimeNoCoretimeFlag) return false
        if (retirementAllowanceFlag != other.retirementAllowanceFlag) return false
        if (employeeOnlyParkingFlag != other.employeeOnlyParkingFlag) return false
        if (companyCafeteriaFlag != other.companyCafeteriaFlag) return false
        if (nurseryFlag != other.nurseryFlag) return false
        if (workFromHomeFlag != other.workFromHomeFlag) return false
        if (remoteWorkFlag != other.remoteWorkFlag) return false
        if (sideBusinessOkFlag != other.sideBusinessOkFlag) return false
        if (timeSavingFlag != other.timeSavingFlag) return false
        if (freeClothesFlag != other.freeClothesFlag) return false
        if (stockOptionFlag != other.stockOptionFlag) return false
        if (carCommuteFlag != other.carCommuteFlag) return false
        if (uturnIturnFlag != other.uturnIturnFlag) return false
        if (qualificationSupportFlag != other.qualificationSupportFlag) return false
        if (trainingSupportFlag != other.trainingSupportFlag) return false
        if (childcareSupportFlag != other.childcareSupportFlag) return false
        if (smokingEnvironment10Flag != other.smokingEnvironment10Flag) return false
        if (smokingEnvironment20Flag != other.smokingEnvironment20Flag) return false
        if (smokingEnvironment30Flag != other.smokingEnvironment30Flag) return false
        if (walkingTime != other.walkingTime) return false
        if (searchKeywordTypeValue != other.searchKeywordTypeValue) return false
        if (searchKeywordValue != other.searchKeywordValue) return false
        // Lists and maps are compared by content through their equals. Two instances holding
        // different list objects with the same elements therefore compare equal.
        if (preSelectedLocationList != other.preSelectedLocationList) return false
        if (preSelectedJobList != other.preSelectedJobList) return false
        if (preSelectedIndustryList != other.preSelectedIndustryList) return false
        if (keywordTags != other.keywordTags) return false
        if (currentSortCode != other.currentSortCode) return false
        if (displayKeywordTagList != other.displayKeywordTagList) return false

        if (selectJobCategoryItems != other.selectJobCategoryItems) return false
        if (selectLocationItems != other.selectLocationItems) return false
        if (selectRailwayLineItems != other.selectRailwayLineItems) return false
        if (selectIndustryItems != other.selectIndustryItems) return false
        if (oldSelectJobCategoryItems != other.oldSelectJobCategoryItems) return false
        if (oldSelectLocationItems != other.oldSelectLocationItems) return false
        if (oldSelectRailwayLineItems != other.oldSelectRailwayLineItems) return false
        if (oldSelectIndustryItems != other.oldSelectIndustryItems) return false

        if (allFlag != other.allFlag) return false
        return true
    }

    /**
     * Starts from the first field's hash, then folds each later field in as result = 31 * result +
     * fieldHash, with a null field giving 0. Example with two fields whose hashes are 1 and 2: 31
     * * 1 + 2 = 33. Int overflow wraps around without error. Because the same fields feed both
     * equals and this method, equal objects always give equal hashes.
     */
    override fun hashCode(): Int {
        // The elvis operator maps a null field to 0, so null fields can be hashed without a null
        // check.
        var result = searchSalaryFromValue?.hashCode() ?: 0
        result = 31 * result + (searchEducationsValue?.hashCode() ?: 0)
        result = 31 * result + (searchTypeEmploy?.hashCode() ?: 0)
        result = 31 * result + (searchTypeHoliday?.hashCode() ?: 0)
        result = 31 * result + (noRelocation?.hashCode() ?: 0)
        result = 31 * result + (expNoSpec?.hashCode() ?: 0)
        result = 31 * result + (industryNoSpec?.hashCode() ?: 0)
        result = 31 * result + (overtimePay?.hashCode() ?: 0)
        result = 31 * result + (flexWorking?.hashCode() ?: 0)
        result = 31 * result + (companyHousing?.hashCode() ?: 0)
        result = 31 * result + (fiveDayWorkWeekFlag?.hashCode() ?: 0)
        result = 31 * result + (lwpDayJoinSoonFlag?.hashCode() ?: 0)
        result = 31 * result + (flextimeNoCoretimeFlag?.hashCode() ?: 0)
        result = 31 * result + (retirementAllowanceFlag?.hashCode() ?: 0)
        result = 31 * result + (employeeOnlyParkingFlag?.hashCode() ?: 0)
        result = 31 * result + (companyCafeteriaFlag?.hashCode() ?: 0)
        result = 31 * result + (nurseryFlag?.hashCode() ?: 0)
        result = 31 * result + (workFromHomeFlag?.hashCode() ?: 0)
        result = 31 * result + (remoteWorkFlag?.hashCode() ?: 0)
        result = 31 * result + (sideBusinessOkFlag?.hashCode() ?: 0)
        result = 31 * result + (timeSavingFlag?.hashCode() ?: 0)
        result = 31 * result + (freeClothesFlag?.hashCode() ?: 0)
        result = 31 * result + (stockOptionFlag?.hashCode() ?: 0)
        result = 31 * result + (carCommuteFlag?.hashCode() ?: 0)
        result = 31 * result + (uturnIturnFlag?.hashCode() ?: 0)
        result = 31 * result + (qualificationSupportFlag?.hashCode() ?: 0)
        result = 31 * result + (trainingSupportFlag?.hashCode() ?: 0)
        result = 31 * result + (childcareSupportFlag?.hashCode() ?: 0)
        result = 31 * result + (smokingEnvironment10Flag?.hashCode() ?: 0)
        result = 31 * result + (smokingEnvironment20Flag?.hashCode() ?: 0)
        result = 31 * result + (smokingEnvironment30Flag?.hashCode() ?: 0)
        result = 31 * result + (walkingTime?.hashCode() ?: 0)
        result = 31 * result + (searchKeywordTypeValue?.hashCode() ?: 0)
        result = 31 * result + (searchKeywordValue?.hashCode() ?: 0)
        // The list and map fields are non-nullable, so hashCode is called on them directly with no
        // null fallback.
        result = 31 * result + preSelectedLocationList.hashCode()
        result = 31 * result + preSelectedJobList.hashCode()
        result = 31 * result + preSelectedIndustryList.hashCode()
        result = 31 * result + keywordTags.hashCode()
        result = 31 * result + (currentSortCode?.hashCode() ?: 0)
        result = 31 * result + displayKeywordTagList.hashCode()
        // A map's hash is the sum of its entry hashes, so it does not depend on insertion order.
        // This agrees with map equality, which also ignores order.
        result = 31 * result + selectJobCategoryItems.hashCode()
        result = 31 * result + selectLocationItems.hashCode()
        result = 31 * result + selectRailwayLineItems.hashCode()
        result = 31 * result + selectIndustryItems.hashCode()
        result = 31 * result + oldSelectJobCategoryItems.hashCode()
        result = 31 * result + oldSelectLocationItems.hashCode()
        result = 31 * result + oldSelectRailwayLineItems.hashCode()
        result = 31 * result + oldSelectIndustryItems.hashCode()
        // allFlag is folded in last, in the same position it has in equals.
        result = 31 * result + (allFlag?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds one string by joining literal pieces, with every field inserted through a string
     * template. Lists and maps print through their own toString, which for the linked maps follows
     * insertion order, so the output can be large when many conditions are selected.
     */
    override fun toString(): String {
        return "SelectItemSaveData(searchSalaryFromValue=$searchSalaryFromValue,"+
        " searchEducationsValue=$searchEducationsValue, searchTypeEmploy=$searchTypeEmploy,"+
        " searchTypeHoliday=$searchTypeHoliday, noRelocation=$noRelocation, expNoSpec=$expNoSpec,"+
        " industryNoSpec=$industryNoSpec, overtimePay=$overtimePay, flexWorking=$flexWorking,"+
        " companyHousing=$companyHousing, fiveDayWorkWeekFlag=$fiveDayWorkWeekFlag,"+
        " lwpDayJoinSoonFlag=$lwpDayJoinSoonFlag, flextimeNoCoretimeFlag=$flextimeNoCoretimeFlag,"+
        " retirementAllowanceFlag=$retirementAllowanceFlag, employeeOnlyParkingFlag=$employeeOnlyParkingFlag,"+
        " companyCafeteriaFlag=$companyCafeteriaFlag, nurseryFlag=$nurseryFlag,"+
        " workFromHomeFlag=$workFromHomeFlag, remoteWorkFlag=$remoteWorkFlag,"+
        " sideBusinessOkFlag=$sideBusinessOkFlag, timeSavingFlag=$timeSavingFlag,"+
        " freeClothesFlag=$freeClothesFlag, stockOptionFlag=$stockOptionFlag,"+
        " carCommuteFlag=$carCommuteFlag, uturnIturnFlag=$uturnIturnFlag,"+
        " qualificationSupportFlag=$qualificationSupportFlag, trainingSupportFlag=$trainingSupportFlag,"+
        " childcareSupportFlag=$childcareSupportFlag, smokingEnvironment10Flag=$smokingEnvironment10Flag,"+
        " smokingEnvironment20Flag=$smokingEnvironment20Flag, smokingEnvironment30Flag=$smokingEnvironment30Flag,"+
        " walkingTime=$walkingTime, searchKeywordTypeValue=$searchKeywordTypeValue,"+
        " searchKeywordValue=$searchKeywordValue, preSelectedLocationList=$preSelectedLocationList,"+
        " preSelectedJobList=$preSelectedJobList, preSelectedIndustryList=$preSelectedIndustryList,"+
        " keywordTags=$keywordTags, currentSortCode=$currentSortCode,"+
        " displayKeywordTagList=$displayKeywordTagList, selectJobCategoryItems=$selectJobCategoryItems,"+
        " selectLocationItems=$selectLocationItems, selectRailwayLineItems=$selectRailwayLineItems,"+
        " selectIndustryItems=$selectIndustryItems, oldSelectJobCategoryItems=$oldSelectJobCategoryItems,"+
        " oldSelectLocationItems=$oldSelectLocationItems, oldSelectRailwayLineItems=$oldSelectRailwayLineItems,"+
        " oldSelectIndustryItems=$oldSelectIndustryItems, allFlag=$allFlag)"
    }


}
