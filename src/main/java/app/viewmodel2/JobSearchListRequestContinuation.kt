/*
 * Builds a first-page job search request from saved search conditions and sends it through the job
 * search model with the stored login id. It then reports success, failure or error to the
 * callback, passing the subscription request along.
 */
package app.viewmodel2

import app.contracts.SearchConditionsResponse
import app.core.JobOfferSubscriptionModel as GalsaNexModel
import app.util.ResultUtils
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto

private suspend fun GalsaNexViewModel.startGetJobOfferSearchList(
    context: SearchConditionsResponse,
    callback: GalsaNexViewModel.SearchListListener,
    listener: GalsaNexModel.SubscriptionRequest
) {
    val jobSearchJobOfferListRequestDto = JobSearchJobOfferListRequestDto()
    jobSearchJobOfferListRequestDto.pageNumber = 0
    // The page size is also passed separately as the fetch's second argument.
    jobSearchJobOfferListRequestDto.pageSize = 30
    jobSearchJobOfferListRequestDto.flagTwo = "2"
    val list = context.placesList
    var str: String? = null
    // Each condition list becomes a comma-joined code string, and a null code is joined as an
    // empty string; for example, places with codes 13, null and 14 give "13,,14". A null list
    // leaves the field null, while an empty list gives "".
    jobSearchJobOfferListRequestDto.jobLocationCode = if (list != null) list.joinToString(",") {
        it.code.orEmpty()
    } else null
    val jobTypes = context.jobTypesList
    jobSearchJobOfferListRequestDto.jobCategoryCode = if (jobTypes != null) jobTypes.joinToString(",") {
        it.code.orEmpty()
    } else null
    val industries = context.industriesList
    if (industries != null) {
        str = industries.joinToString(",") {
            it.code.orEmpty()
        }
    }
    jobSearchJobOfferListRequestDto.jobIndustryCode = str
    jobSearchJobOfferListRequestDto.searchParams = emptyMap()
    val searchSalaryFrom: Int? = context.searchSalaryFrom
    // A salary such as 300 is sent as the string "300"; null stays null.
    jobSearchJobOfferListRequestDto.salaryFrom = if (searchSalaryFrom != null) searchSalaryFrom.toString() else null
    jobSearchJobOfferListRequestDto.salaryMinCode = context.employmentFlag
    jobSearchJobOfferListRequestDto.workingDaysCode = context.holidayFlag
    jobSearchJobOfferListRequestDto.workingHoursCode = context.expNoneSpecificFlag
    jobSearchJobOfferListRequestDto.holidayCode = jobSearchJobOfferListRequestDto.holidayCode
    val repository = jobOfferFacade().repository
    val jobofferListResponse = repository.mJobSearchModel.fetchJobOfferList(
        repository.userPreferences().loginId,
        jobSearchJobOfferListRequestDto.pageSize,
        jobSearchJobOfferListRequestDto
    )
    if (ResultUtils.isSuccess(jobofferListResponse)) {
        callback.onSuccess(jobofferListResponse, listener)
    } else if (ResultUtils.isFailure(jobofferListResponse)) {
        callback.onFailure(jobofferListResponse, listener)
    } else {
        callback.onError(listener)
    }
}
