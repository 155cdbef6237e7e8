/*
 * Emits an open-dialog event tagged INTERVIEW_INPUT_CONFIRM_P, suspending until current collectors
 * have received it.
 */
package app.interview

import analytics.AnalyticsEvent

/**
 * 確認ダイアログを開く際の処理
 *
 */
suspend fun InterviewRegisterConfirmViewModel.onOpenConfirmDialog() {
    openConfirmDialogChannel.emit(
        InterviewRegisterConfirmViewModel.OpenConfirmDialogEvent(AnalyticsEvent.INTERVIEW_INPUT_CONFIRM_P),
    )
}
