/*
 * Callbacks for saved-condition results: loading on and off, an expired session, a general error
 * or a 403, and success or failure of a condition action (ActionResultResponse) or of a save
 * (MailSettingResponse). It also receives the paged list of saved conditions and the per-condition
 * new-offer results. onError and onForbidden both take the raw BaseResponse.
 */
package app.view

import app.contracts.BaseResponse

/**
 * 保存した検索条件と求人の表示先 (DebouncedRequestGuard・JobSearchConditionSaveModel が結果を渡す)
 */
interface JobSearchResultView {
    fun showLoading()
    fun hideLoading()
    fun onSessionExpired(response: BaseResponse)
    fun onError(response: BaseResponse)

    /** 403 (ApiResultHandler / ParsedIdResponseHandler) */
    fun onForbidden(response: BaseResponse)

    /** 条件の操作の結果 (result "1" で成功) */
    fun onActionSucceeded(response: app.contracts.ActionResultResponse)
    fun onActionFailed(response: app.contracts.ActionResultResponse)

    /** 保存の結果 (result "0" 以外で成功) */
    fun onResultSucceeded(response: app.contracts.MailSettingResponse)
    fun onResultFailed(response: app.contracts.MailSettingResponse)

    /** 保存した条件の一覧 (JobSearchConditionSaveModel) */
    fun showJobOffers(jobOfferList: app.dto.PagedResult)

    /** 条件ごとの新着求人の検索結果 (条件と同じ順) */
    fun saveCompleted(jobOfferModels: List<app.usecase.delegate.SaveJobSearchConditionsPushUseCaseImpl.SaveJobSearchConditionsPushResponseData>)
}
