/*
 * One entry per screen; callers pick primaryEvent or secondaryEvent for the link that was tapped.
 */
package measurement

import analytics.AnalyticsEvent

/**
 * 画面ごとの計測イベント（主: 利用規約、副: プライバシーポリシーのリンク押下）
 */
enum class ScreenMeasurement(val primaryEvent: AnalyticsEvent, val secondaryEvent: AnalyticsEvent) {
    INTERVIEW_INPUT_CONFIRM_P(AnalyticsEvent.INTERVIEW_INPUT_CONFIRM_TERMS, AnalyticsEvent.INTERVIEW_INPUT_CONFIRM_POLICY),
}
