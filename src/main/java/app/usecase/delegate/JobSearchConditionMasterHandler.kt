/*
 * Exposes a function object that takes a job search condition master response, calls P on it and
 * returns Unit.
 */
package app.usecase.delegate

import androidx.compose.ui.platform.P
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

object JobSearchConditionMasterHandler : Function1<JobSearchConditionMasterResponseDto, Unit>{
        override fun invoke(p1: JobSearchConditionMasterResponseDto) {
            p1.P()
        }
    }
