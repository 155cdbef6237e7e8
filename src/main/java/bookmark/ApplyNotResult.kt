package bookmark

import app.core.JobOfferNonAppliedModel

/**
 * 興味なし処理結果データ
 * @param viewModelResult 処理結果
 * @param event 結果情報
 */
data class ApplyNotResult(val viewModelResult: BookmarkResultStatus,
                          val event: JobOfferNonAppliedModel.ApplyNotEvent) {
    /** [viewModelResult] の呼び名 (JobOfferNoApplyResultHandler が読む) */
    val status: BookmarkResultStatus
        get() = viewModelResult
}
