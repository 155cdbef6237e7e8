/*
 * Converts any Throwable into a new, empty JobSearchConditionMasterResponseDto carrying that error
 * through ActivityHelper.attachError, so a failure yields a response object instead of an
 * exception.
 */
package app.usecase.delegate

import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

object JobSearchConditionErrorMapper : (Throwable) -> JobSearchConditionMasterResponseDto {
    override fun invoke(t: Throwable) = JobSearchConditionMasterResponseDto().also {
        ActivityHelper.attachError(it, t)
    }
}
