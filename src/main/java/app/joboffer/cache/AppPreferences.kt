/*
 * Process-wide singleton state for the job search screens. Selections for each category are kept
 * as code-to-row maps in the order they were chosen, the rows on the master list live in
 * conditionSelections, and sub-conditions are split across maps for flags, values and list
 * indexes. Most setters run the single registered callback right after changing state. Selecting
 * by code works only for rows already placed in conditionSelections. currentRequest builds a new
 * request from whatever state exists when it is called.
 */
package app.joboffer.cache

import android.content.Context
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.ItemType
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobCategory
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobSubCategory
import java.util.EnumMap

/**
 * 現在の求人検索条件(勤務地・職種・業種・路線駅の選択、年収・学歴・こだわり条件、キーワード、並び順)を
 * アプリ内で共有して保持する.
 */
object AppPreferences {

    /** 条件マスタ一覧の選択結果 */
    enum class ConditionRequestCode {
        /**
         * Outcomes of requestCode. The city and area results let the location choice through; the
         * two invalid results name which limit was broken.
         */
        RESULT_OK_LOCATION,
        RESULT_OK_CITY,
        RESULT_OK_AREA,
        CITY_COUNT_INVALID,
        PREFECTURE_INVALID
    }

    /** 路線駅と同時に指定できる市区町村の上限 */
    private const val MAX_CITY_COUNT = 10
    /**
     * Names are joined with the ideographic comma for display, and codes with a plain comma for
     * request parameters.
     */
    private const val NAME_DELIMITER = "、"
    private const val CODE_DELIMITER = ","
    /**
     * Flag sub-conditions are read back as these strings: flagOf gives "1" only for a stored true,
     * and onlyOn turns "0" into null.
     */
    private const val FLAG_ON = "1"
    private const val FLAG_OFF = "0"

    /** Java からの参照用 */
    @JvmField
    val instance: AppPreferences = this

    /**
     * Lets Java call AppPreferences.getInstance(), which returns the same object as instance.
     */
    @JvmStatic
    fun getInstance(): AppPreferences = this

    /** 区分ごとの選択項目(コード→項目, 選択順) */
    private val selections = EnumMap<JobCategory, LinkedHashMap<String, JobSearchCondition>>(JobCategory::class.java)
    private val categoryEnabled = EnumMap<JobCategory, Boolean>(JobCategory::class.java)
    /**
     * Sub-condition state split by kind. A missing key reads as false in flagOf, as null from
     * subValues and as index 0 in getSelectedIndex.
     */
    private val subFlags = EnumMap<JobSubCategory, Boolean>(JobSubCategory::class.java)
    private val subValues = EnumMap<JobSubCategory, String?>(JobSubCategory::class.java)
    private val subIndexes = EnumMap<JobSubCategory, Int>(JobSubCategory::class.java)
    /**
     * Only one listener is held: setCallback replaces it, and passing null stops notifications. It
     * runs synchronously on the thread that changed the state.
     */
    private var callback: Runnable? = null

    /** 条件マスタ一覧に表示中の行 */
    @JvmStatic
    val conditionSelections: MutableList<JobSearchCondition> = ArrayList()

    /** 表示中の勤務地のうち市区町村の行のコード */
    @JvmStatic
    val cityCodes: List<String>
        get() = locationRowCodes { it.itemType == ItemType.JOBCATEGORYMIN }

    /** 表示中の勤務地のうち地域・都道府県の行のコード */
    @JvmStatic
    val areaCodes: List<String>
        get() = locationRowCodes { it.itemType != ItemType.JOBCATEGORYMIN }

    var selectedCategory: String? = ""
    val defaultCategory: String = ""
    var locationScreenKey: String? = null
    var isTakeOver: Boolean = false
    private var researchFlag = false
    private var researchCancelFlag = false

    /**
     * Public JVM fields, so Java code reads and writes them directly without getters.
     */
    @JvmField var corpListShown: Boolean = false
    @JvmField var sortOrder: String? = null
    @JvmField var keyword: String? = null
    /**
     * Keyword tags. removeKeyword edits this list in place, and currentRequest sends a copy of it.
     */
    @JvmField var selectedKeywords: MutableList<String> = ArrayList()
    /** 年収(下限)の値 */
    @JvmField var annualIncome: String? = null
    /** 学歴のコード */
    @JvmField var academicBackground: String? = null
    /** 保存する条件の名前で読む: 年収(下限)の値・学歴のコード・キーワード */
    val searchSalaryFromValue: String? get() = annualIncome
    fun getSearchEducationsValue(): String? = academicBackground
    val searchKeywordValue: String? get() = keyword
    /**
     * Returns this same list object rather than a copy, so later edits to selectedKeywords show
     * through.
     */
    val searchKeywordTags: List<String> get() = selectedKeywords
    @JvmField var salaryRange: String? = null
    @JvmField var skills: ArrayList<String> = ArrayList()
    /**
     * employmentType and holiday are overwritten with "1" or "0" whenever setSubCategory stores
     * the flag for the matching sub-category.
     */
    @JvmField var employmentType: String? = null
    @JvmField var workStyle: String? = null
    @JvmField var qualification: String? = null
    @JvmField var language: String? = null
    @JvmField var selectedOptions: String? = null
    @JvmField var workingDays: String? = null
    @JvmField var workingHours: String? = null
    @JvmField var holiday: String? = null

    /**
     * Both return the live key set of the category map, creating an empty map on first read.
     * Removing a code from the set drops that selection but runs no callback.
     */
    val selectedIndustries: MutableSet<String> get() = selectionsFor(JobCategory.JOBMASTERCATEGORYJOBINDUSTRY).keys
    val selectedJobCodes: MutableSet<String> get() = selectionsFor(JobCategory.JOBMASTERCATEGORYJOBCATEGORY).keys

    // ---- 区分(勤務地・職種・業種・路線駅) ----

    @JvmStatic
    fun selectionsFor(category: JobCategory?): LinkedHashMap<String, JobSearchCondition> =
        selections.getOrPut(category ?: JobCategory.JOBMASTERCATEGORYJOBLOCATION) { LinkedHashMap() }

    /**
     * A null code is stored under the empty string. Re-adding an existing code replaces its row
     * but keeps its place, because LinkedHashMap keeps the first insertion order when a key is put
     * again.
     */
    fun addCategoryItem(code: String?, item: JobSearchCondition, category: JobCategory) {
        selectionsFor(category)[code ?: ""] = item
        notifyChanged()
    }

    /**
     * Leaves the displayed rows' checked state and counts unchanged; resetCategory clears those as
     * well.
     */
    fun clearCategory(category: JobCategory) {
        selectionsFor(category).clear()
        notifyChanged()
    }

    /** 選択を消し、表示中の行のチェックと件数も戻す */
    fun resetCategory(category: JobCategory) {
        // Unlike clearCategory, this runs no callback.
        selectionsFor(category).clear()
        conditionSelections.filter { it.category == category }.forEach {
            it.checked = false
            it.count = 0
        }
    }

    /**
     * Rechecks each displayed row of the category against the stored selection with wholeArea
     * false, so city and station rows count as selected too.
     */
    fun refreshCategory(category: JobCategory) {
        conditionSelections.filter { it.category == category }.forEach {
            it.checked = isSelected(codeOf(it.code, it), category, false)
        }
        notifyChanged()
    }

    fun setCategoryEnabled(enabled: Boolean, category: JobCategory) {
        categoryEnabled[category] = enabled
    }

    fun setCallback(callback: Runnable?) {
        this.callback = callback
    }

    private fun notifyChanged() {
        callback?.run()
    }

    /**
     * Joins the codes in the order they were chosen; for example, 13 then 27 gives "13,27". An
     * empty category gives an empty string.
     */
    fun getIds(category: JobCategory): String = selectionsFor(category).keys.joinToString(CODE_DELIMITER)

    /**
     * Rows with a null name are skipped rather than leaving an empty slot between delimiters.
     */
    fun getNames(category: JobCategory): String =
        selectionsFor(category).values.mapNotNull { it.name }.joinToString(NAME_DELIMITER)

    /**
     * Returns a new list, so the caller may change it without touching the selection.
     */
    fun getCurrentContentStringIds(category: JobCategory): ArrayList<String> = ArrayList(selectionsFor(category).keys)

    /**
     * Chooses the delimiter in this order: the one given, then the upper_comma string resource
     * when a context exists, then the ideographic comma.
     */
    fun getJobCategoryName(context: Context?, delimiter: String?): String =
        selectionsFor(JobCategory.JOBMASTERCATEGORYJOBCATEGORY).values.mapNotNull { it.name }
            .joinToString(delimiter ?: context?.getString(R.string.upper_comma) ?: NAME_DELIMITER)

    /** 路線コード→駅コード(駅の指定がない路線は空) */
    fun getRailwayLines(category: JobCategory): LinkedHashMap<String, MutableList<String>> {
        // Groups station rows under their line code and gives each line row an empty list, keyed
        // in order of first appearance. For example, L1 (a line), S1 (a station of L1) and S2 (a
        // station of L2) give {L1: [S1], L2: [S2]}. A line chosen after one of its stations keeps
        // that station list, because getOrPut leaves an existing entry alone.
        val lines = LinkedHashMap<String, MutableList<String>>()
        for ((code, item) in selectionsFor(category)) {
            if (item.itemType == ItemType.JOBCATEGORYMIN && item.parentCode != null) {
                lines.getOrPut(item.parentCode) { ArrayList() }.add(code)
            } else {
                lines.getOrPut(code) { ArrayList() }
            }
        }
        return lines
    }

    /** 路線ごとの検索パラメータ(railwayStations[i].railwayLineCode / stationCodes) */
    @JvmStatic
    fun toRailwayStationMap(lines: Map<String, List<String>>): Map<String, String> {
        // Numbers the entries from 0 in map order. For example, {L1: [S1, S2], L2: []} gives
        // railwayStations[0].railwayLineCode=L1, railwayStations[0].stationCodes=S1,S2,
        // railwayStations[1].railwayLineCode=L2 and an empty railwayStations[1].stationCodes.
        val map = LinkedHashMap<String, String>()
        lines.entries.forEachIndexed { i, (line, stations) ->
            map["railwayStations[$i].railwayLineCode"] = line
            map["railwayStations[$i].stationCodes"] = stations.joinToString(CODE_DELIMITER)
        }
        return map
    }

    /** 路線駅の表示文字列: 「路線(駅、駅)」を区切り文字で連結 */
    fun getRailwayLine(context: Context?, delimiter: String?): String {
        // Groups by display name rather than code: stations go under parentName (or parentCode
        // when that is null), and line rows go under their name, code or the empty string. Without
        // a context, Line A with stations 1 and 2 prints as Line A(1、2), and a line with no chosen
        // station prints bare.
        val comma = context?.getString(R.string.upper_comma) ?: NAME_DELIMITER
        val names = LinkedHashMap<String, MutableList<String>>()
        for (item in selectionsFor(JobCategory.JOBMASTERCATEGORYRAILWAYLINE).values) {
            if (item.itemType == ItemType.JOBCATEGORYMIN && item.parentCode != null) {
                names.getOrPut(item.parentName ?: item.parentCode) { ArrayList() }.add(item.name ?: "")
            } else {
                names.getOrPut(item.name ?: item.code ?: "") { ArrayList() }
            }
        }
        return names.entries.joinToString(delimiter ?: comma) { (line, stations) ->
            if (stations.isEmpty()) line else line + "(" + stations.joinToString(comma) + ")"
        }
    }

    // ---- 条件マスタ一覧の行 ----

    @JvmStatic
    fun codeOf(code: String?, item: JobSearchCondition?): String = code ?: item?.code ?: ""

    /**
     * A null category reads the location map. With wholeArea true, a selected city or station row
     * (JOBCATEGORYMIN) is reported as not selected, so only wider rows count.
     */
    @JvmStatic
    fun isSelected(code: String?, category: JobCategory?, wholeArea: Boolean): Boolean {
        val item = selectionsFor(category)[code ?: ""] ?: return false
        return !wholeArea || item.itemType != ItemType.JOBCATEGORYMIN
    }

    /**
     * Deselecting removes the code whether or not it was present, then notifies. Selecting needs a
     * displayed row with the same category and code; if there is none, it returns without storing
     * anything or notifying.
     */
    @JvmStatic
    fun setSelected(code: String, category: JobCategory?, selected: Boolean) {
        if (!selected) {
            selectionsFor(category).remove(code)
        } else {
            val row = conditionSelections.firstOrNull { it.category == category && it.code == code } ?: return
            selectionsFor(category)[code] = row
        }
        notifyChanged()
    }

    /** 行の上位行があるか(parentIndex が使えるか) */
    @JvmStatic
    fun hasChild(item: JobSearchCondition): Boolean =
        item.itemType != ItemType.JOBCATEGORYTOP && !item.parentCode.isNullOrEmpty() &&
            item.parentIndex in conditionSelections.indices

    /** 指定行とその配下で選択中のコード */
    @JvmStatic
    fun childConditions(code: String?, item: JobSearchCondition, category: JobCategory?): List<String> {
        // Returns the item's own code if it is selected, plus every selected code whose parent
        // chain reaches it, in selection order.
        val own = codeOf(code, item)
        return selectionsFor(category).keys.filter { it == own || isUnder(it, own, category) }
    }

    /** 指定行の配下で選択中の件数 */
    @JvmStatic
    fun countFor(code: String, category: JobCategory?): Int =
        selectionsFor(category).keys.count { isUnder(it, code, category) }

    /**
     * The walk starts from the code's parent, so a code is never under itself. It is capped at as
     * many steps as ItemType has values, so a cycle in parent codes ends as false. For example,
     * for city C under prefecture P under region R, isUnder(C, R) checks P, then R, and returns
     * true.
     */
    private fun isUnder(code: String, ancestor: String, category: JobCategory?): Boolean {
        var parent = parentCodeOf(code, category)
        var depth = 0
        while (parent != null && depth++ < ItemType.values().size) {
            if (parent == ancestor) return true
            parent = parentCodeOf(parent, category)
        }
        return false
    }

    /**
     * Looks in the displayed rows first, then in the stored selections, so a selected code whose
     * row is no longer shown still has a parent. An empty parentCode ends the walk just like null.
     */
    private fun parentCodeOf(code: String, category: JobCategory?): String? =
        (conditionSelections.firstOrNull { it.category == category && it.code == code }
            ?: selectionsFor(category)[code])?.parentCode?.takeIf { it.isNotEmpty() }

    /**
     * Rows with a null code are dropped.
     */
    private fun locationRowCodes(filter: (JobSearchCondition) -> Boolean): List<String> =
        conditionSelections.filter { it.category == JobCategory.JOBMASTERCATEGORYJOBLOCATION && filter(it) }
            .mapNotNull { it.code }

    /** 路線駅と同時に選ばれた勤務地の判定 */
    @JvmStatic
    fun requestCode(): ConditionRequestCode {
        // Checks run in this order. More than 10 city rows gives CITY_COUNT_INVALID. Next, each
        // city maps to its parent and every other row to its own code, and more than one distinct
        // value gives PREFECTURE_INVALID. For example, prefecture 13 plus a city under 13 gives
        // {13} and RESULT_OK_CITY, while prefectures 13 and 14 give PREFECTURE_INVALID. No
        // locations at all gives RESULT_OK_AREA.
        val locations = selectionsFor(JobCategory.JOBMASTERCATEGORYJOBLOCATION).values
        val cities = locations.filter { it.itemType == ItemType.JOBCATEGORYMIN }
        if (cities.size > MAX_CITY_COUNT) return ConditionRequestCode.CITY_COUNT_INVALID
        val prefectures = locations.map { if (it.itemType == ItemType.JOBCATEGORYMIN) it.parentCode else it.code }.toSet()
        if (prefectures.size > 1) return ConditionRequestCode.PREFECTURE_INVALID
        return if (cities.isNotEmpty()) ConditionRequestCode.RESULT_OK_CITY else ConditionRequestCode.RESULT_OK_AREA
    }

    // ---- サブ条件(年収・学歴・こだわり条件) ----

    fun setSubCategory(subCategory: JobSubCategory, flag: Boolean, value: String?) {
        // The flag and the value are stored together, even when the value is null. Employment and
        // holiday also refresh their public fields before the callback runs.
        subFlags[subCategory] = flag
        subValues[subCategory] = value
        when (subCategory) {
            JobSubCategory.JOBSUBCATEGORYEMPLOY -> employmentType = flagOf(subCategory)
            JobSubCategory.JOBSUBCATEGORYHOLIDAY -> holiday = flagOf(subCategory)
            else -> {}
        }
        notifyChanged()
    }

    /**
     * Index 0 always means no choice and gives a null value, as does an index past the end of the
     * values array. Only ANNUALINCOME and ACADEMICBACKGROUND have option arrays; any other
     * sub-category throws IllegalArgumentException from optionArrays after its index has already
     * been stored.
     */
    fun setSubCategoryInt(subCategory: JobSubCategory, index: Int, context: Context) {
        subIndexes[subCategory] = index
        val value = getSubCategoryValues(subCategory, context).getOrNull(index)?.takeIf { index != 0 }
        when (subCategory) {
            JobSubCategory.JOBSUBCATEGORYANNUALINCOME -> annualIncome = value
            JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND -> academicBackground = value
            else -> subValues[subCategory] = value
        }
        notifyChanged()
    }

    /**
     * The context is not used; an index that was never set reads as 0.
     */
    fun getSelectedIndex(subCategory: JobSubCategory, context: Context?): Int = subIndexes[subCategory] ?: 0

    /** 選択中の件数(未選択の 0 番は数えない) */
    fun countSelected(subCategory: JobSubCategory, context: Context?): Int =
        if (getSelectedIndex(subCategory, context) != 0) 1 else 0

    /**
     * Takes the display name at the stored index, so a sub-category that was never touched shows
     * the first option.
     */
    fun getLabel(subCategory: JobSubCategory, context: Context): String =
        getOptions(subCategory, context)[getSelectedIndex(subCategory, context)]

    /** for a fragment's activity (non-null while the fragment is attached) */
    @JvmName("getLabelOf")
    fun getLabel(subCategory: JobSubCategory, context: Context?): String = getLabel(subCategory, requireNotNull(context))

    /** サブ条件の値(フラグ条件は "1"/"0") */
    fun getValue(subCategory: JobSubCategory): String? = when (subCategory) {
        // Annual income and academic background come from their public fields, and walking time
        // returns its stored value. Every other sub-category answers with its flag as "1" or "0".
        JobSubCategory.JOBSUBCATEGORYANNUALINCOME -> annualIncome
        JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND -> academicBackground
        JobSubCategory.JOBSUBCATEGORYWALKINGTIME -> subValues[subCategory]
        else -> flagOf(subCategory)
    }

    /** 選択肢の表示名 */
    @JvmStatic
    fun getOptions(subCategory: JobSubCategory, context: Context): List<String> =
        context.resources.getStringArray(optionArrays(subCategory).first).toList()

    /** 選択肢の値(表示名と同じ並び) */
    @JvmStatic
    fun getSubCategoryValues(subCategory: JobSubCategory, context: Context): List<String?> =
        context.resources.getStringArray(optionArrays(subCategory).second).toList()

    /**
     * The first id is the names array and the second is the values array; getLabel and
     * setSubCategoryInt index them with the same stored position.
     */
    private fun optionArrays(subCategory: JobSubCategory): Pair<Int, Int> = when (subCategory) {
        JobSubCategory.JOBSUBCATEGORYANNUALINCOME ->
            R.array.job_search_annual_income_names to R.array.job_search_annual_income_values
        JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND ->
            R.array.job_search_academic_background_names to R.array.job_search_academic_background_values
        else -> throw IllegalArgumentException(subCategory.name)
    }

    /**
     * A missing or false entry gives "0".
     */
    private fun flagOf(subCategory: JobSubCategory): String =
        if (subFlags[subCategory] == true) FLAG_ON else FLAG_OFF

    /**
     * These getters recompute from subFlags on every read, so they always reflect the latest
     * setSubCategory call.
     */
    val allFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYALLFLAG)
    /**
     * walkingTime is the stored value, while isWalkingTimeFlag is the flag string for the same
     * sub-category.
     */
    val walkingTime: String? get() = subValues[JobSubCategory.JOBSUBCATEGORYWALKINGTIME]
    val isWalkingTimeFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYWALKINGTIME)
    val isSearchTypeOfEmployment: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYEMPLOY)
    val isSearchNoRelocation: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYNORELOCATION)
    val isSearchHoliday: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYHOLIDAY)
    val isExpNoneSpecifFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYEXPNOSPEC)
    val isIndustryNoneSpecifFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYINDUSTRYNOSPEC)
    val isOvertimePayFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYOVERTIMEPAY)
    val isFlexWorkingFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYFLEXWORKING)
    val isCompanyHousingFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYCOMPANYHOUSING)
    val isFiveDayWorkWeekFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYFIVEDAYWORKWEEK)
    val isLwpDayJoinSoonFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYLWPDAYJOINSOON)
    val isFlextimeNoCoretimeFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYFLEXTIMENOCORETIME)
    val isRetirementAllowanceFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYRETIREMENTALLOWANCE)
    val isEmployeeOnlyParkingFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYEMPLOYEEONLYPARKING)
    val isCompanyCafeteriaFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYCOMPANYCAFETERIA)
    val isNurseryFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYNURSERY)
    val isWorkFromHomeFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYWORKFROMHOME)
    val isRemoteWorkFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYREMOTEWORK)
    val isSideBusinessOkFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYSIDEBUSINESSOK)
    val isTimeSavingFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYTIMESAVING)
    val isFreeClothesFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYFREECLOTHES)
    val isStockOptionFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYSTOCKOPTION)
    val isCarCommuteFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYCARCOMMUTE)
    val isUturnIturnFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYUTURNITURN)
    val isQualificationSupportFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYQUALIFICATIONSUPPORT)
    val isTrainingSupportFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYTRAININGSUPPORT)
    val isChildcareSupportFlag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYCHILDCARESUPPORT)
    val isSmokingEnvironment10Flag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYSMOKINGENVIRONMENT10)
    val isSmokingEnvironment20Flag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYSMOKINGENVIRONMENT20)
    val isSmokingEnvironment30Flag: String get() = flagOf(JobSubCategory.JOBSUBCATEGORYSMOKINGENVIRONMENT30)

    // ---- キーワード・再検索 ----

    /** null で全キーワードを外す */
    fun removeKeyword(keyword: String?) {
        // remove drops only the first equal entry, and the callback runs even when nothing was
        // removed.
        if (keyword == null) selectedKeywords.clear() else selectedKeywords.remove(keyword)
        notifyChanged()
    }

    fun setResearchFlag(flag: Boolean) {
        researchFlag = flag
    }

    fun setResearchCancelFlag(flag: Boolean) {
        researchCancelFlag = flag
    }

    /**
     * 現在の条件の一覧検索リクエスト. 項目は JobSearchRestService の joboffer_search_v2 の引数の並びに置く
     * (JobSearchRepository が順に渡す): 版と accessToken はリポジトリが入れ, 以下は順に 職種, 勤務地, 業種,
     * 路線駅, 全域, 年収, 学歴, キーワード種別, キーワード(入力と候補), 雇用形態 ... 徒歩, 並び順.
     */
    fun currentRequest(): JobSearchJobOfferListRequestDto = JobSearchJobOfferListRequestDto().apply {
        // Each call builds a new request from the current state; category codes are joined as in
        // getIds.
        jobLocationCode = getIds(JobCategory.JOBMASTERCATEGORYJOBLOCATION)
        jobCategoryCode = getIds(JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        jobIndustryCode = getIds(JobCategory.JOBMASTERCATEGORYJOBINDUSTRY)
        // The railway parameters are copied into a new HashMap, so later selection changes do not
        // alter a request that was already built.
        searchParams = HashMap(toRailwayStationMap(getRailwayLines(JobCategory.JOBMASTERCATEGORYRAILWAYLINE)))
        // Flag fields go through onlyOn: a set flag sends "1", and an unset one sends null.
        areaCode = onlyOn(allFlag)
        railwayLineCode = annualIncome
        academicBackgroundCode = academicBackground
        workStyleCode = keyword
        // A copy of the keyword list, detached from selectedKeywords.
        selectedOptions = ArrayList(selectedKeywords)
        salaryMinCode = onlyOn(isSearchTypeOfEmployment)
        salaryMaxCode = onlyOn(isSearchNoRelocation)
        workingDaysCode = onlyOn(isSearchHoliday)
        workingHoursCode = onlyOn(isExpNoneSpecifFlag)
        holidayCode = onlyOn(isIndustryNoneSpecifFlag)
        welfareCode = onlyOn(isOvertimePayFlag)
        benefitCode = onlyOn(isFlexWorkingFlag)
        sortKey = onlyOn(isCompanyHousingFlag)
        corpId = onlyOn(isFiveDayWorkWeekFlag)
        corpName = onlyOn(isLwpDayJoinSoonFlag)
        corpCategory = onlyOn(isFlextimeNoCoretimeFlag)
        corpLocation = onlyOn(isRetirementAllowanceFlag)
        corpRegion = onlyOn(isEmployeeOnlyParkingFlag)
        corpSize = onlyOn(isCompanyCafeteriaFlag)
        corpIndustry = onlyOn(isNurseryFlag)
        ageRange = onlyOn(isWorkFromHomeFlag)
        genderCondition = onlyOn(isRemoteWorkFlag)
        experienceCondition = onlyOn(isSideBusinessOkFlag)
        careerLevel = onlyOn(isTimeSavingFlag)
        qualificationCode = onlyOn(isFreeClothesFlag)
        languageCode = onlyOn(isStockOptionFlag)
        skillCode = onlyOn(isCarCommuteFlag)
        licenseCode = onlyOn(isUturnIturnFlag)
        featureCode = onlyOn(isQualificationSupportFlag)
        recruitmentType = onlyOn(isTrainingSupportFlag)
        recruitmentPeriod = onlyOn(isChildcareSupportFlag)
        publishedDate = onlyOn(isSmokingEnvironment10Flag)
        endDate = onlyOn(isSmokingEnvironment20Flag)
        updatedDate = onlyOn(isSmokingEnvironment30Flag)
        // walkingTime is the stored value rather than a flag, so it is sent unchanged.
        createdDate = walkingTime
        // The qualified receiver reads this object's sortOrder rather than any same-named member
        // of the request being built inside apply.
        flagTwo = this@AppPreferences.sortOrder
    }

    /** フラグ条件は立っているときだけ送る ("0" は条件なし) */
    private fun onlyOn(flag: String): String? = flag.takeIf { it == FLAG_ON }
}
