/*
 * Passes each JobSearchConditionMasterResponseDto it receives straight to
 * EnumEntriesFactory.consume, so the object can be used wherever a one-argument callback returning
 * Unit is expected.
 */
package app.usecase.delegate

import androidx.compose.ui.platform.EnumEntriesFactory
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

object JobSearchConditionMasterConsumer : (JobSearchConditionMasterResponseDto) -> Unit {
    override fun invoke(dto: JobSearchConditionMasterResponseDto) {
        EnumEntriesFactory.consume(dto)
    }
}
