/*
 * Builds a new search condition master response DTO, lets ActivityHelper.applyError record the
 * throwable on it, and returns that DTO instead of rethrowing.
 */
package app.usecase.delegate

import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

/**
 * 求人検索条件マスタ取得失敗時に、エラー内容を設定した DTO を返します。
 */
class SearchConditionMasterErrorMapper2 : (Throwable) -> JobSearchConditionMasterResponseDto {
    override fun invoke(error: Throwable): JobSearchConditionMasterResponseDto {
        val dto =
            JobSearchConditionMasterResponseDto()
        val err = error
        ActivityHelper.applyError(dto, err)
        return dto
    }
}
