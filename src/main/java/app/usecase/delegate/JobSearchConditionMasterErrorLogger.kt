/*
 * Turns a failure into a fresh response DTO that ActivityHelper.applyError fills from the
 * throwable, so the error reaches callers as a returned value.
 */
package app.usecase.delegate

import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

/**
 * 求人検索条件マスタ取得失敗時に、エラー内容を設定した DTO を返します。
 */
class JobSearchConditionMasterErrorLogger : (Throwable) -> JobSearchConditionMasterResponseDto {
    override fun invoke(error: Throwable): JobSearchConditionMasterResponseDto {
        val dto = JobSearchConditionMasterResponseDto()
        ActivityHelper.applyError(dto, error)
        return dto
    }
}
