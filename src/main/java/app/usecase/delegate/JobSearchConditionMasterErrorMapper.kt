/*
 * Turns a throwable into a fresh JobSearchConditionMasterResponseDto after passing both to
 * ActivityHelper.applyError, so an error can continue down a stream as an ordinary response value.
 */
package app.usecase.delegate

import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

object JobSearchConditionMasterErrorMapper : (Throwable) -> JobSearchConditionMasterResponseDto {

    override fun invoke(throwable: Throwable): JobSearchConditionMasterResponseDto {
        val responseDto = JobSearchConditionMasterResponseDto()
        ActivityHelper.applyError(responseDto, throwable)
        return responseDto
    }
}
