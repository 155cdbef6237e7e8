/*
 * Consumer that hands each JobSearchConditionMasterResponseDto, including null, straight to g0_2.P
 * and does nothing else with it.
 */
package app.usecase.delegate

import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

object JobSearchConditionMasterConsumer2 : (JobSearchConditionMasterResponseDto?) -> Unit {

    override fun invoke(resultResponse: JobSearchConditionMasterResponseDto?) {
        androidx.compose.ui.platform.g0_2.P(resultResponse)
    }

}
