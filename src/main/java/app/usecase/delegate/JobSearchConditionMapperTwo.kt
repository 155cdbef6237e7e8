/*
 * Behaves like JobSearchConditionMapper: it runs the wrapped function and casts its output to
 * JobSearchConditionMasterResponseDto for RxJava.
 */
package app.usecase.delegate

import io.reactivex.functions.Function
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

class JobSearchConditionMapperTwo(private val function: (Any?) -> Any?) : Function<Any?, JobSearchConditionMasterResponseDto> {
    override fun apply(t: Any): JobSearchConditionMasterResponseDto {
        // The cast throws ClassCastException if the function returns anything else.
        return function(t) as JobSearchConditionMasterResponseDto
    }
}
