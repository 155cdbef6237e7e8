/*
 * Emits a submit event tagged INTERVIEW_INPUT_CONFIRM_SUBMIT, suspending until current collectors
 * receive it.
 */
package app.interview

import analytics.AnalyticsEvent

/**
 * 肯定ボタンをクリックする際の処理
 *
 */
suspend fun InterviewRegisterConfirmViewModel.onClickPositiveButton() {
    submitChannel.emit(InterviewRegisterConfirmViewModel.SubmitEvent(AnalyticsEvent.INTERVIEW_INPUT_CONFIRM_SUBMIT))
}
