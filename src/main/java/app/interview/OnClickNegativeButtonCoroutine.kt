/*
 * Emits a cancel event tagged with INTERVIEW_INPUT_CONFIRM_CANCEL for collectors to record.
 */
package app.interview

import analytics.AnalyticsEvent

/**
 * 否定ボタンをクリックする際の処理
 *
 */
suspend fun InterviewRegisterConfirmViewModel.onClickNegativeButton() {
    cancelChannel.emit(InterviewRegisterConfirmViewModel.CancelEvent(AnalyticsEvent.INTERVIEW_INPUT_CONFIRM_CANCEL))
}
