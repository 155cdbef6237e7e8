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
}
