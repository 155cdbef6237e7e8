/*
 * Callbacks for the condition screen: loading on and off, a forbidden response, condition and
 * master data arriving with the ConditionApiGetType that fetched them, master data saved, a
 * condition to apply, or no condition at all.
 */
package app.view

import app.contracts.BaseResponse
import app.dto.JobSearchCondition
import jp.co.solnevan.agent.pdt.android.data.ConditionApiGetType
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData

/**
 * 求人検索条件画面 (JobSearchConditionPresenter の表示先)
 */
interface JobSearchConditionView {
    fun showLoading()
    fun hideLoading()
    fun showForbiddenError(response: BaseResponse)
    fun onConditionDataLoaded(data: JobSearchConditionSegmentAndMasterData, type: ConditionApiGetType)
    fun onMasterDataSaved()
    fun applyCondition(condition: JobSearchCondition)
    fun onConditionEmpty()
}
