/*
 * Converts a saved-search response into the list of job search conditions shown on screen,
 * packaged in a PagedResult together with per-type counts and the original response. Each saved
 * entry passes a save-type filter, is copied field by field from its query into a new
 * JobSearchCondition, and is dropped if no search criterion survives the copy. Names are joined
 * with one string resource and codes with another, both read from the passed Activity. The
 * academic-background label comes from options held in AppPreferences. Kept entries are sorted by
 * save date and then by save type before the result is built.
 */
package app.joboffer.mapping

import android.app.Activity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition as SearchCategories
import app.dto.JobSearchCondition
import app.dto.PagedResult
import app.joboffer.cache.AppPreferences
import app.contracts.SavedSearchResponse
import app.net.StringUtils

/**
 * 保存済み検索条件データマッパー
 *
 */
object SearchResultMapper {
    /**
     * DTOデータを画面表示用SearchResultデータに変換します。
     */
    fun toSearchResult(dto: SavedSearchResponse, context: Activity): PagedResult {
        // Null or empty input takes the early return below; from that point on the list is known
        // to be non-null.
        val searchLists = dto.savedConditions
        // Collects only the entries that pass every filter. Its final order is set by the two
        // sorts at the end.
        val list = ArrayList<JobSearchCondition>()

        // Counts kept entries whose save type is "1". Only entries that reach list.add are
        // counted, so skipped entries never change either counter.
        var autoConditionNum = 0
        // Counts kept entries whose save type is "3". The two counters together always equal
        // list.size, because only types "1" and "3" get past the filter.
        var loginConditionNum = 0

        if (searchLists.isNullOrEmpty()) {
            // No saved conditions gives an empty list with both counts at zero, but the response
            // is still passed through.
            return PagedResult(list, 0, 0, dto)
        }

        for (condition in searchLists!!) {

            // A null type is skipped before the string comparison, so the check below only sees
            // non-null values.
            if (condition.saveTypeCode == null) {
                continue
            }
            // Only save types "1" and "3" are kept; any other code, such as "2", drops the entry
            // without counting it.
            if (!StringUtils.isEqual(condition.saveTypeCode, "1")
                && !StringUtils.isEqual(condition.saveTypeCode, "3")
            ) {
                continue
            }

            // A fresh object per entry, so no field carries over between saved conditions; unset
            // fields keep the class's defaults.
            val searchCondition = JobSearchCondition()

            searchCondition.saveTypeCode = condition.saveTypeCode
            searchCondition.jobsearchNo = condition.jobsearchNo

            // The pattern is year/month/day with slashes. A new formatter is built per entry, so
            // no formatter instance is shared across iterations.
            val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
            // A date string that does not parse is ignored, and saveDate stays unset for this
            // entry. Such entries still take part in the date sort at the end.
            try {
                val saveDate = condition.saveDate
                if (saveDate != null) {
                    searchCondition.saveDate = dateFormat.parse(saveDate)
                }
            } catch (ignored: ParseException) {
            }

            // Copied as is, including null; it plays no part in the emptiness check below.
            searchCondition.mailSendFlag = condition.mailSendFlag

            // フリーキーワード
            if (condition.query != null && condition.query!!.searchKeyword != null) {
                // The keyword is copied only when both the query and the keyword are non-null;
                // otherwise the field keeps its default.
                searchCondition.searchKeyword = condition.query!!.searchKeyword
            }

            // 取得情報を一時的に格納
            val strings = context.getString(R.string.upper_comma)
            val sqlStrings = context.getString(R.string.comma)

            // These two buffers are reused for places, job types and industries. They must be
            // cleared between groups, or the names from one group would leak into the next join.
            val description = ArrayList<String>()
            val sql = ArrayList<String>()

            // 勤務地
            val searchPlaces = condition.query?.searchPlaces ?: emptyList()
            // Names and codes are collected independently. A place with a name but no code adds
            // only to the name list, so the two joined strings need not line up one to one.
            for (place in searchPlaces) {

                if (place.placeName != null) {
                    description.add(place.placeName!!)
                }
                if (place.placeCode != null) {
                    sql.add(place.placeCode!!)
                }
            }

            // For example, places (A, code 13) and (B, no code) give placeNames "A" and "B" joined
            // by upper_comma, and placeCodes "13" alone. An empty group leaves both fields unset
            // rather than setting them to an empty string.
            if (!description.isEmpty()) {
                searchCondition.placeNames = StringUtils.join(description, strings)
            }
            if (!sql.isEmpty()) {
                searchCondition.placeCodes = StringUtils.join(sql, sqlStrings)
            }
            // Cleared here so the job-type loop starts from empty buffers.
            description.clear()
            sql.clear()

            // 職種
            val searchTypes = condition.query?.searchJobtypes ?: emptyList()

            // Same name/code split as for places, using the job type's own name and code fields.
            for (jobType in searchTypes) {

                if (jobType.jobtypeName != null) {
                    description.add(jobType.jobtypeName!!)
                }
                if (jobType.jobtypeCode != null) {
                    sql.add(jobType.jobtypeCode!!)
                }
            }
            if (!description.isEmpty()) {
                searchCondition.jobtypeNames = StringUtils.join(description, strings)
            }
            if (!sql.isEmpty()) {
                searchCondition.jobtypeCodes = StringUtils.join(sql, sqlStrings)
            }
            // Cleared here so the industry loop starts from empty buffers.
            description.clear()
            sql.clear()

            // 業種
            val searchInds = condition.query?.searchIndustries ?: emptyList()
            // Same name/code split again. The buffers are not cleared after this group because
            // nothing later reads them.
            for (industry in searchInds) {

                if (industry.industryName != null) {
                    description.add(industry.industryName!!)
                }
                if (industry.industryCode != null) {
                    sql.add(industry.industryCode!!)
                }
            }
            if (!description.isEmpty()) {
                searchCondition.industryNames = StringUtils.join(description, strings)
            }
            if (!sql.isEmpty()) {
                searchCondition.industryCodes = StringUtils.join(sql, sqlStrings)
            }

            // 沿線
            val randomLines = condition.query?.railwayLines ?: emptyList()
            // Always a non-null list from this path, either the query's lines or an empty list.
            // The emptiness check relies on this when it calls isEmpty.
            searchCondition.railwayLineList = randomLines

            // Assigned directly, so it is null when there is no query or no flag.
            searchCondition.allFlag = condition.query?.allFlag

            // 年収
            if (condition.query != null && condition.query!!.searchSalaryFrom != null) {
                // The lower salary bound is copied only when present; otherwise the field keeps
                // its default.
                searchCondition.searchSalaryFrom = condition.query!!.searchSalaryFrom
            }

            // 年収不問フラグ（読み出すのみで使用しない）
            val salaryNoWriteFlag =
                if (condition.query != null && condition.query!!.searchSalaryNoWriteFlag != null)
                    // This value is read into a local and nothing later in the method uses it.
                    condition.query!!.searchSalaryNoWriteFlag
                else
                    null

            // 学歴
            if (condition.query != null && condition.query!!.searchEducations != null
                && StringUtils.isNotEmpty(condition.query!!.searchEducations) && !StringUtils.isEqual(
                    "0",
                    condition.query!!.searchEducations
                )
            ) {
                // Reached only for a non-empty code other than "0", so "0" leaves both
                // searchEducations and educationName unset.
                searchCondition.searchEducations = condition.query!!.searchEducations

                // The options list is indexed by the numeric education code. For example, code "2"
                // picks the element at index 2.
                val subCategories =
                    AppPreferences.getOptions(
                        SearchCategories.JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND,
                        context
                    )
                // A code beyond the end of the options list is swallowed, leaving educationName
                // unset while searchEducations stays set.
                try {
                    searchCondition.educationName = subCategories.get(
                        condition.query!!.searchEducations!!.toInt()
                    )
                } catch (e: IndexOutOfBoundsException) {
                }
            }

            // This is the same comma resource used for joining codes, so stored multi-value fields
            // are split on the separator they were joined with.
            val separator = context.getString(R.string.comma)

            // 雇用形態
            if (condition.query != null && condition.query!!.searchTypeOfEmployment != null) {
                // The stored value may hold several employment-type codes joined by the separator.
                val cs =
                    condition.query!!.searchTypeOfEmployment!!.split(separator)
                // Only the exact piece "1" counts. Pieces "2" and "1" give "1", while "2" alone
                // leaves the field unset; every other code is dropped.
                val contains = cs.contains("1")
                if (contains) {
                    searchCondition.searchTypeOfEmployment = "1"
                }
            }

            // 転居なし
            if (condition.query != null && condition.query!!.searchNoRelocation != null) {
                val cs =
                    condition.query!!.searchNoRelocation!!.split(separator)

                // Only the exact piece "2" is kept; any other value leaves the field unset.
                val contains = cs.contains("2")
                if (contains) {
                    searchCondition.searchNoRelocation = "2"
                }
            }

            // 年間休日
            if (condition.query != null && condition.query!!.searchHolidayFlag != null && StringUtils.isEqual(
                    condition.query!!.searchHolidayFlag,
                    "1"
                )
            ) {

                // This and each flag block down to smoking environment (30) follow the same rule.
                // A flag is set to "1" only when the query holds exactly "1"; null, "0" or any
                // other value leaves the field unset, and blocks without a comment behave the same
                // way.
                searchCondition.holidayFlag = "1"
            }

            // 経験不問
            if (condition.query != null && condition.query!!.expNoneSpecifFlag != null && StringUtils.isEqual(
                    condition.query!!.expNoneSpecifFlag,
                    "1"
                )
            ) {

                searchCondition.expNoneSpecifFlag = "1"
            }

            // 業種不問
            if (condition.query != null && condition.query!!.industryNoneSpecifFlag != null && StringUtils.isEqual(
                    condition.query!!.industryNoneSpecifFlag,
                    "1"
                )
            ) {

                searchCondition.industryNoneSpecifFlag = "1"
            }

            // 残業代支給
            if (condition.query != null && condition.query!!.overtimePayFlag != null && StringUtils.isEqual(
                    condition.query!!.overtimePayFlag,
                    "1"
                )
            ) {

                searchCondition.overtimePayFlag = "1"
            }

            // フレックスタイム制
            if (condition.query != null && condition.query!!.flextimeFlag != null && StringUtils.isEqual(
                    condition.query!!.flextimeFlag,
                    "1"
                )
            ) {

                searchCondition.flextimeFlag = "1"
            }

            // 社宅あり
            if (condition.query != null && condition.query!!.companyHouseFlag != null && StringUtils.isEqual(
                    condition.query!!.companyHouseFlag,
                    "1"
                )
            ) {

                searchCondition.companyHouseFlag = "1"
            }

            // 完全週休2日制
            if (condition.query != null && condition.query!!.fiveDayWorkWeekFlag != null && StringUtils.isEqual(
                    condition.query!!.fiveDayWorkWeekFlag,
                    "1"
                )
            ) {

                searchCondition.fiveDayWorkWeekFlag = "1"
            }

            // Same exact-"1" rule as the neighbouring flags.
            if (condition.query != null && condition.query!!.lwpDayJoinSoonFlag != null && StringUtils.isEqual(
                    condition.query!!.lwpDayJoinSoonFlag,
                    "1"
                )
            ) {

                searchCondition.lwpDayJoinSoonFlag = "1"
            }

            // フレックスタイム制（コアタイムなし）
            if (condition.query != null && condition.query!!.flextimeNoCoretimeFlag != null && StringUtils.isEqual(
                    condition.query!!.flextimeNoCoretimeFlag,
                    "1"
                )
            ) {

                searchCondition.flextimeNoCoretimeFlag = "1"
            }

            // 退職金制度有り
            if (condition.query != null && condition.query!!.retirementAllowanceFlag != null && StringUtils.isEqual(
                    condition.query!!.retirementAllowanceFlag,
                    "1"
                )
            ) {

                searchCondition.retirementAllowanceFlag = "1"
            }

            // 駐車場あり（社員用）
            if (condition.query != null && condition.query!!.employeeOnlyParkingFlag != null && StringUtils.isEqual(
                    condition.query!!.employeeOnlyParkingFlag,
                    "1"
                )
            ) {

                searchCondition.employeeOnlyParkingFlag = "1"
            }

            // 社員食堂あり
            if (condition.query != null && condition.query!!.companyCafeteriaFlag != null && StringUtils.isEqual(
                    condition.query!!.companyCafeteriaFlag,
                    "1"
                )
            ) {

                searchCondition.companyCafeteriaFlag = "1"
            }

            // 託児所あり
            if (condition.query != null && condition.query!!.nurseryFlag != null && StringUtils.isEqual(
                    condition.query!!.nurseryFlag,
                    "1"
                )
            ) {

                searchCondition.nurseryFlag = "1"
            }

            // 在宅勤務OK
            if (condition.query != null && condition.query!!.workFromHomeFlag != null && StringUtils.isEqual(
                    condition.query!!.workFromHomeFlag,
                    "1"
                )
            ) {

                searchCondition.workFromHomeFlag = "1"
            }

            // テレワーク制度あり
            if (condition.query != null && condition.query!!.remoteWorkFlag != null && StringUtils.isEqual(
                    condition.query!!.remoteWorkFlag,
                    "1"
                )
            ) {

                searchCondition.remoteWorkFlag = "1"
            }

            // 副業OK
            if (condition.query != null && condition.query!!.sideBusinessOkFlag != null && StringUtils.isEqual(
                    condition.query!!.sideBusinessOkFlag,
                    "1"
                )
            ) {

                searchCondition.sideBusinessOkFlag = "1"
            }

            // Same exact-"1" rule as the neighbouring flags.
            if (condition.query != null && condition.query!!.timeSavingFlag != null && StringUtils.isEqual(
                    condition.query!!.timeSavingFlag,
                    "1"
                )
            ) {

                searchCondition.timeSavingFlag = "1"
            }

            // 私服OK
            if (condition.query != null && condition.query!!.freeClothesFlag != null && StringUtils.isEqual(
                    condition.query!!.freeClothesFlag,
                    "1"
                )
            ) {

                searchCondition.freeClothesFlag = "1"
            }

            // ストックオプション制度あり
            if (condition.query != null && condition.query!!.stockOptionFlag != null && StringUtils.isEqual(
                    condition.query!!.stockOptionFlag,
                    "1"
                )
            ) {

                searchCondition.stockOptionFlag = "1"
            }

            // 車通勤OK
            if (condition.query != null && condition.query!!.carCommuteFlag != null && StringUtils.isEqual(
                    condition.query!!.carCommuteFlag,
                    "1"
                )
            ) {

                searchCondition.carCommuteFlag = "1"
            }

            // Ｕ・Ｉターン可
            if (condition.query != null && condition.query!!.uturnIturnFlag != null && StringUtils.isEqual(
                    condition.query!!.uturnIturnFlag,
                    "1"
                )
            ) {

                searchCondition.uturnIturnFlag = "1"
            }

            // 資格取得支援制度有り
            if (condition.query != null && condition.query!!.qualificationSupportFlag != null && StringUtils.isEqual(
                    condition.query!!.qualificationSupportFlag,
                    "1"
                )
            ) {

                searchCondition.qualificationSupportFlag = "1"
            }

            // 研修制度あり
            if (condition.query != null && condition.query!!.trainingSupportFlag != null && StringUtils.isEqual(
                    condition.query!!.trainingSupportFlag,
                    "1"
                )
            ) {

                searchCondition.trainingSupportFlag = "1"
            }

            // 出産育児支援制度あり
            if (condition.query != null && condition.query!!.childcareSupportFlag != null && StringUtils.isEqual(
                    condition.query!!.childcareSupportFlag,
                    "1"
                )
            ) {

                searchCondition.childcareSupportFlag = "1"
            }

            // 喫煙環境(10)
            if (condition.query != null && condition.query!!.smokingEnvironment10Flag != null && StringUtils.isEqual(
                    condition.query!!.smokingEnvironment10Flag,
                    "1"
                )
            ) {

                searchCondition.smokingEnvironment10Flag = "1"
            }

            // 喫煙環境(20)
            if (condition.query != null && condition.query!!.smokingEnvironment20Flag != null && StringUtils.isEqual(
                    condition.query!!.smokingEnvironment20Flag,
                    "1"
                )
            ) {

                searchCondition.smokingEnvironment20Flag = "1"
            }

            // 喫煙環境(30)
            if (condition.query != null && condition.query!!.smokingEnvironment30Flag != null && StringUtils.isEqual(
                    condition.query!!.smokingEnvironment30Flag,
                    "1"
                )
            ) {

                searchCondition.smokingEnvironment30Flag = "1"
            }

            // 徒歩何分
            if (condition.query != null && condition.query!!.walkingTime != null) {
                // Only the listed minute values are accepted. Something like "30" or "3" matches
                // no branch, leaving walkingTime unset, which can then make the entry count as
                // empty below.
                val walkingTime = condition.query!!.walkingTime
                when (walkingTime) {
                    "1" -> searchCondition.walkingTime = "1"

                    "5" -> searchCondition.walkingTime = "5"

                    "10" -> searchCondition.walkingTime = "10"

                    "15" -> searchCondition.walkingTime = "15"

                    "20" -> searchCondition.walkingTime = "20"
                }
            }

            // 職種・勤務地・業種・沿線・その他条件が空だったら次へ
            if (!StringUtils.isNotEmpty(searchCondition.jobtypeNames)
                && !StringUtils.isNotEmpty(searchCondition.placeNames)
                && !StringUtils.isNotEmpty(searchCondition.industryNames)
                && searchCondition.railwayLineList.isEmpty()
                && !StringUtils.isNotEmpty(searchCondition.allFlag)
                && !StringUtils.isNotEmpty(searchCondition.searchSalaryFrom)
                && !StringUtils.isNotEmpty(searchCondition.searchEducations)
                && !StringUtils.isNotEmpty(searchCondition.searchKeyword)
                && !StringUtils.isNotEmpty(searchCondition.searchTypeOfEmployment)
                && !StringUtils.isNotEmpty(searchCondition.searchNoRelocation)
                && !StringUtils.isNotEmpty(searchCondition.holidayFlag)
                && !StringUtils.isNotEmpty(searchCondition.expNoneSpecifFlag)
                && !StringUtils.isNotEmpty(searchCondition.industryNoneSpecifFlag)
                && !StringUtils.isNotEmpty(searchCondition.overtimePayFlag)
                && !StringUtils.isNotEmpty(searchCondition.flextimeFlag)
                && !StringUtils.isNotEmpty(searchCondition.companyHouseFlag)
                && !StringUtils.isNotEmpty(searchCondition.fiveDayWorkWeekFlag)
                && !StringUtils.isNotEmpty(searchCondition.lwpDayJoinSoonFlag)
                && !StringUtils.isNotEmpty(searchCondition.flextimeNoCoretimeFlag)
                && !StringUtils.isNotEmpty(searchCondition.retirementAllowanceFlag)
                && !StringUtils.isNotEmpty(searchCondition.employeeOnlyParkingFlag)
                && !StringUtils.isNotEmpty(searchCondition.companyCafeteriaFlag)
                && !StringUtils.isNotEmpty(searchCondition.nurseryFlag)
                && !StringUtils.isNotEmpty(searchCondition.workFromHomeFlag)
                && !StringUtils.isNotEmpty(searchCondition.remoteWorkFlag)
                && !StringUtils.isNotEmpty(searchCondition.sideBusinessOkFlag)
                && !StringUtils.isNotEmpty(searchCondition.timeSavingFlag)
                && !StringUtils.isNotEmpty(searchCondition.freeClothesFlag)
                && !StringUtils.isNotEmpty(searchCondition.stockOptionFlag)
                && !StringUtils.isNotEmpty(searchCondition.carCommuteFlag)
                && !StringUtils.isNotEmpty(searchCondition.uturnIturnFlag)
                && !StringUtils.isNotEmpty(searchCondition.qualificationSupportFlag)
                && !StringUtils.isNotEmpty(searchCondition.trainingSupportFlag)
                && !StringUtils.isNotEmpty(searchCondition.childcareSupportFlag)
                && !StringUtils.isNotEmpty(searchCondition.smokingEnvironment10Flag)
                && !StringUtils.isNotEmpty(searchCondition.smokingEnvironment20Flag)
                && !StringUtils.isNotEmpty(searchCondition.smokingEnvironment30Flag)
                && !StringUtils.isNotEmpty(searchCondition.walkingTime)
            ) {
                // Entries with no criterion are dropped and not counted. The check looks at names,
                // not codes, so a group whose entries carried only codes does not keep the entry
                // alive. saveDate, jobsearchNo, mailSendFlag and educationName do not count
                // either.
                continue
            }

            // Only entries that carry at least one search criterion reach this point.
            list.add(searchCondition)

            // The filter above guarantees the type is "1" or "3", so exactly one counter is
            // incremented per kept entry.
            if (StringUtils.isEqual(condition.saveTypeCode, "1")) {
                autoConditionNum++
            } else if (StringUtils.isEqual(condition.saveTypeCode, "3")) {
                loginConditionNum++
            }
        }
        // Newest save date comes first, and entries whose date is null or unparsed sort last,
        // since compareByDescending treats null as smallest.
        list.sortWith(compareByDescending { it.saveDate })
        // sortWith is stable, so entries that SaveTypeComparator ranks equal keep the
        // date-descending order from the previous sort. Running these two sorts in the opposite
        // order would lose that grouping.
        list.sortWith(SaveTypeComparator())

        // The login count ("3") is passed before the auto count ("1"), which is the reverse of the
        // order the counters are declared in.
        return PagedResult(list, loginConditionNum, autoConditionNum, dto)
    }
}
