/*
 * Turns saved search conditions into job offer search requests and runs the searches concurrently,
 * returning each condition paired with its request and response. The constructor takes the access
 * token store and the job search repository from the application component.
 * getJobSearchJobOfferCorpListSync first builds every request on the calling coroutine, using the
 * binder's mItemDto as a scratch object that each condition replaces. Only then does it start one
 * async search per request in the given scope. Results are awaited in list order, so the output
 * keeps the input order, and awaiting a failed search rethrows its exception.
 */
package app.usecase.delegate

import android.content.Context
import app.net.StringUtils
import app.response.ResponseBinder
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SaveJobSearchConditionsPushUseCaseImpl(context: Context) {
    /**
     * Holds the constructor context; it is read only when a ResponseBinder is built.
     */
    val contextLazy = lazy { context }
    lateinit var mLoginStateModel: app.core.AccessTokenStore
    lateinit var mJobSearchModel: app.core.JobSearchRepository

    /**
     * The cast throws ClassCastException if the application object is not a PDTApplication, so
     * construction fails before either lateinit field is used.
     */
    init {
        val component = (context.applicationContext as PDTApplication).applicationComponent
        mLoginStateModel = component.loginStateModelProvider.get()
        mJobSearchModel = component.jobSearchModelProvider.get()
    }

    /**
     * One result per searched condition: the condition, the request sent for it and the job offer
     * list response it got.
     */
    data class SaveJobSearchConditionsPushResponseData(
        val saveConditionItem: app.dto.JobSearchCondition,
        val requestDto: jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto,
        val responseDto: app.contracts.JobofferListResponse,
    )

    /**
     * Carries a condition and its finished request from the build phase into the concurrent search
     * phase.
     */
    private data class RequestBaseData(
        val saveConditionItem: app.dto.JobSearchCondition,
        val requestDto: jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto,
    )

    /** The new-offer search of each saved condition, as the Karte push check asks for it. */
    suspend fun fetchJobSearchConditionPush(
        scope: CoroutineScope,
        searchCondition: app.contracts.SavedSearchResponse,
        save: Boolean,
    ): List<SaveJobSearchConditionsPushResponseData> = getJobSearchJobOfferCorpListSync(scope, searchCondition, save)

    /**
     * With filterEnabled only conditions whose mailSendFlag equals "1" are searched; otherwise
     * every condition in the binder's list is. An empty list gives an empty result without
     * starting any search.
     */
    suspend fun getJobSearchJobOfferCorpListSync(
        scope: CoroutineScope,
        savedSearchResponse: app.contracts.SavedSearchResponse,
        filterEnabled: Boolean,
    ): List<SaveJobSearchConditionsPushResponseData> {
        /**
         * The binder parses the saved-search response into jobOfferResult.list and holds mItemDto,
         * which the loop below overwrites for each condition.
         */
        val binder = app.response.ResponseBinder(
            savedSearchResponse,
            contextLazy.value,
        )
        val list =
            if (filterEnabled) {
                // Example: conditions with mailSendFlag "1", "0" and "1" leave the first and
                // third.
                binder.jobOfferResult.list.filter {
                    StringUtils.isEqual(it.mailSendFlag, "1")
                }
            } else {
                binder.jobOfferResult.list
            }
        /**
         * Requests are built one after another before any network call, because all of them pass
         * through the shared binder.mItemDto; building them inside the async blocks would let
         * conditions overwrite each other's values.
         */
        val requestList = list.map {
            // Starts empty and is filled only after mItemDto is complete for this condition.
            val requestDto = jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto()
            val saveConditionItem = it
            // A fresh DTO per condition. The resets set explicit defaults ("0" for two codes,
            // empty for the rest) before the condition's values are applied, and most are
            // overwritten further down in this block.
            binder.mItemDto = jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto().apply {
                this.railwayLineCode = "0"
                this.academicBackgroundCode = "0"

                this.salaryMinCode = ""
                this.workingDaysCode = ""
                this.salaryMaxCode = ""
                this.workingHoursCode = ""
                this.holidayCode = ""
                this.welfareCode = ""
                this.benefitCode = ""
                this.sortKey = ""
                this.corpId = ""
                this.corpName = ""
                this.corpCategory = ""
                this.corpLocation = ""
                this.corpRegion = ""
                this.corpSize = ""
                this.corpIndustry = ""
                this.ageRange = ""
                this.genderCondition = ""
                this.experienceCondition = ""
                this.careerLevel = ""
                this.qualificationCode = ""
                this.languageCode = ""
                this.skillCode = ""
                this.licenseCode = ""
                this.featureCode = ""
                this.recruitmentType = ""
                this.recruitmentPeriod = ""
                this.publishedDate = ""
                this.endDate = ""
                this.updatedDate = ""
                this.workStyleCode = ""

                this.areaCode = ""
                // Location, job category and industry codes are taken from the condition
                // unchanged.
                this.jobLocationCode = it.placeCodes
                this.jobCategoryCode = it.jobtypeCodes
                this.jobIndustryCode = it.industryCodes

                // Builds indexed keys per railway line: a line with code L and station codes S1,
                // S2 gives railwayStations[0].railwayLineCode = L and
                // railwayStations[0].stationCodes = "S1,S2".
                val originalMap = mutableMapOf<String, String>()
                var hanyIndex = 0
                it.railwayLineList?.forEach {
                    val lineCodes = mutableListOf<String>()
                    val lineCode = it.getRailwayLineCode()
                    // Stations with a null code are dropped from the joined list.
                    it.getStations()?.forEach {
                        val stationCode = it.getStationCode()
                        if (stationCode != null) {
                            lineCodes.add(stationCode)
                        }
                    }
                    // Lines without a code are skipped and do not consume an index
                    if (lineCode != null) {
                        originalMap["railwayStations[$hanyIndex].railwayLineCode"] = lineCode
                        // A line whose stations all lack codes still gets its railwayLineCode key
                        // but no stationCodes key.
                        if (lineCodes.isNotEmpty()) {
                            originalMap["railwayStations[$hanyIndex].stationCodes"] = lineCodes.joinToString(separator = ",")
                        }
                        hanyIndex++
                    }
                }
                this.searchParams = originalMap
                // requestDto later copies each of these fields under the same name, so a field set
                // here must also be copied below or it is not sent.
                this.areaCode = ResponseBinder.empIfNotOne(it.allFlag)
                this.salaryMinCode = ResponseBinder.empIfNotOne(it.searchTypeOfEmployment)
                this.workingDaysCode = ResponseBinder.empIfNotOne(it.holidayFlag)
                // Unlike the empIfNotOne fields, this one compares against "2": "2" is kept, and
                // any other value becomes empty.
                this.salaryMaxCode = if (StringUtils.isEqual("2", it.searchNoRelocation)) {
                    it.searchNoRelocation
                } else {
                    ""
                }
                this.holidayCode = ResponseBinder.empIfNotOne(it.industryNoneSpecifFlag)
                this.workingHoursCode = ResponseBinder.empIfNotOne(it.expNoneSpecifFlag)
                this.welfareCode = ResponseBinder.empIfNotOne(it.overtimePayFlag)
                this.benefitCode = ResponseBinder.empIfNotOne(it.flextimeFlag)
                this.sortKey = ResponseBinder.empIfNotOne(it.companyHouseFlag)
                this.corpId = ResponseBinder.empIfNotOne(it.fiveDayWorkWeekFlag)
                this.corpName = ResponseBinder.empIfNotOne(it.lwpDayJoinSoonFlag)
                this.corpCategory = ResponseBinder.empIfNotOne(it.flextimeNoCoretimeFlag)
                this.corpLocation = ResponseBinder.empIfNotOne(it.retirementAllowanceFlag)
                this.corpRegion = ResponseBinder.empIfNotOne(it.employeeOnlyParkingFlag)
                this.corpSize = ResponseBinder.empIfNotOne(it.companyCafeteriaFlag)
                this.corpIndustry = ResponseBinder.empIfNotOne(it.nurseryFlag)
                this.ageRange = ResponseBinder.empIfNotOne(it.workFromHomeFlag)
                this.genderCondition = ResponseBinder.empIfNotOne(it.remoteWorkFlag)
                this.experienceCondition = ResponseBinder.empIfNotOne(it.sideBusinessOkFlag)
                this.careerLevel = ResponseBinder.empIfNotOne(it.timeSavingFlag)
                this.qualificationCode = ResponseBinder.empIfNotOne(it.freeClothesFlag)
                this.languageCode = ResponseBinder.empIfNotOne(it.stockOptionFlag)
                this.skillCode = ResponseBinder.empIfNotOne(it.carCommuteFlag)
                this.licenseCode = ResponseBinder.empIfNotOne(it.uturnIturnFlag)
                this.featureCode = ResponseBinder.empIfNotOne(it.qualificationSupportFlag)
                this.recruitmentType = ResponseBinder.empIfNotOne(it.trainingSupportFlag)
                this.recruitmentPeriod = ResponseBinder.empIfNotOne(it.childcareSupportFlag)
                this.publishedDate = ResponseBinder.empIfNotOne(it.smokingEnvironment10Flag)
                this.endDate = ResponseBinder.empIfNotOne(it.smokingEnvironment20Flag)
                this.updatedDate = ResponseBinder.empIfNotOne(it.smokingEnvironment30Flag)
                // Only the supported values are kept, anything else is cleared
                this.createdDate =
                    when (it.walkingTime) {
                        "1" -> "1"
                        "5" -> "5"
                        "10" -> "10"
                        "15" -> "15"
                        "20" -> "20"
                        else -> null
                    }
                // With the "0" default the value is parsed as an Int: "3" stays "3", "0" becomes
                // null, "03" becomes "3", and a non-numeric value throws NumberFormatException.
                this.academicBackgroundCode =
                    StringUtils.defaultString(it.searchEducations, "0").toInt().let {
                        when (it) {
                            0 -> null
                            else -> it.toString()
                        }
                    }
                // The first option is never matched
                this.railwayLineCode =
                    ResponseBinder.ACTIVE_SORT.filterIndexed { index, s ->
                        index > 0 && StringUtils.isEqual(s, it.searchSalaryFrom)
                    }.firstOrNull()
                // The raw keyword is stored here; it is trimmed only when copied into requestDto.
                this.workStyleCode = it.searchKeyword
            }
            // apply returns requestDto itself, so requestDto2 is the same instance, fully filled
            // before the next condition replaces mItemDto.
            val requestDto2 =
                requestDto.apply {
                    sortOrder = null
                    pageNumber = 1
                    pageSize = 0
                    jobLocationCode = binder.mItemDto.jobLocationCode
                    jobCategoryCode = binder.mItemDto.jobCategoryCode
                    jobIndustryCode = binder.mItemDto.jobIndustryCode
                    searchParams = binder.mItemDto.searchParams
                    // An empty areaCode is not copied, so requestDto keeps its initial areaCode in
                    // that case.
                    if (StringUtils.isNotEmpty(binder.mItemDto.areaCode)) {
                        areaCode = binder.mItemDto.areaCode
                    }
                    railwayLineCode = binder.mItemDto.railwayLineCode
                    academicBackgroundCode = binder.mItemDto.academicBackgroundCode
                    employmentTypeCode = null
                    // A null keyword leaves workStyleCode unset; otherwise every character up to
                    // space is trimmed from both ends, e.g. "  nurse " becomes "nurse".
                    binder.mItemDto.workStyleCode?.let { code -> workStyleCode = code.trim { c -> c <= ' ' } }
                    // Each request gets its own new empty list, so no list instance is shared
                    // between conditions.
                    selectedOptions = ArrayList()
                    salaryMinCode = binder.mItemDto.salaryMinCode
                    salaryMaxCode = binder.mItemDto.salaryMaxCode
                    workingDaysCode = binder.mItemDto.workingDaysCode
                    workingHoursCode = binder.mItemDto.workingHoursCode
                    holidayCode = binder.mItemDto.holidayCode
                    welfareCode = binder.mItemDto.welfareCode
                    benefitCode = binder.mItemDto.benefitCode
                    sortKey = binder.mItemDto.sortKey
                    corpId = binder.mItemDto.corpId
                    corpName = binder.mItemDto.corpName
                    corpCategory = binder.mItemDto.corpCategory
                    corpLocation = binder.mItemDto.corpLocation
                    corpRegion = binder.mItemDto.corpRegion
                    corpSize = binder.mItemDto.corpSize
                    corpIndustry = binder.mItemDto.corpIndustry
                    ageRange = binder.mItemDto.ageRange
                    genderCondition = binder.mItemDto.genderCondition
                    experienceCondition = binder.mItemDto.experienceCondition
                    careerLevel = binder.mItemDto.careerLevel
                    qualificationCode = binder.mItemDto.qualificationCode
                    languageCode = binder.mItemDto.languageCode
                    skillCode = binder.mItemDto.skillCode
                    licenseCode = binder.mItemDto.licenseCode
                    featureCode = binder.mItemDto.featureCode
                    recruitmentType = binder.mItemDto.recruitmentType
                    recruitmentPeriod = binder.mItemDto.recruitmentPeriod
                    publishedDate = binder.mItemDto.publishedDate
                    endDate = binder.mItemDto.endDate
                    updatedDate = binder.mItemDto.updatedDate
                    createdDate = binder.mItemDto.createdDate
                    flagThree = "1"
                }
            RequestBaseData(
                saveConditionItem,
                requestDto2,
            )
        }

        /**
         * Going through the indices and reading back by index keeps the same order as requestList,
         * which the final await map preserves.
         */
        return requestList
            .indices
            .map {
                val requestData = requestList[it]
                scope.async {
                    val saveConditionItem = requestData.saveConditionItem
                    val requestDto = requestData.requestDto
                    // The token is read inside each async block, so each search uses the token
                    // that is current when it starts.
                    val accessToken = mLoginStateModel.getAccessToken()
                    // Despite its name, deferred holds the JobofferListResponse returned by
                    // searchJobOffers, which becomes responseDto.
                    val deferred =
                        mJobSearchModel.searchJobOffers(
                            accessToken,
                            20,
                            requestDto,
                        )
                    SaveJobSearchConditionsPushResponseData(
                        saveConditionItem = saveConditionItem,
                        requestDto = requestDto,
                        responseDto = deferred,
                    )
                }
            }.map { it.await() }
    }
}
