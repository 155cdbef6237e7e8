/*
 * Passes a successful search condition master response to g0_2.P unchanged here and returns Unit.
 * Its body matches the result handler.
 */
package app.usecase.delegate

import androidx.compose.ui.platform.g0_2
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

/**
 * 求人検索条件マスタ取得成功時の処理。
 */
class JobSearchConditionMasterResultLogger : (JobSearchConditionMasterResponseDto) -> Unit {
    override fun invoke(dto: JobSearchConditionMasterResponseDto) {
        g0_2.P(dto)
    }
}
