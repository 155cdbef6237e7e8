/*
 * Same body as JobSearchConditionMasterErrorMapper: creates a new
 * JobSearchConditionMasterResponseDto, runs ActivityHelper.applyError on it with the throwable,
 * and returns it.
 */
package app.usecase.delegate

import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

object JobSearchConditionMasterFallbackMapper : (Throwable) -> JobSearchConditionMasterResponseDto {
    override fun invoke(throwable: Throwable): JobSearchConditionMasterResponseDto {
        val response = JobSearchConditionMasterResponseDto()
        ActivityHelper.applyError(response, throwable)
        return response
    }
}
