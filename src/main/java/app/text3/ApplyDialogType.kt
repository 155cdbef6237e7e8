/*
 * Pairs each apply confirmation dialog with its two analytics events, and toEvent picks the terms
 * or the policy event from the tapped link.
 */
package app.text3

import analytics.AnalyticsEvent

/**
 * 応募確認ダイアログの種別。利用規約（firstEvent）とプライバシーポリシー（secondEvent）のリンクを押したときのイベントを持つ。
 */
enum class ApplyDialogType(val firstEvent: AnalyticsEvent, val secondEvent: AnalyticsEvent) {
    JOBOFFER_CARD_APPLY_CONFIRM_P(
        AnalyticsEvent.JOBOFFER_CARD_APPLY_CONFIRM_TERMS_CLICK,
        AnalyticsEvent.JOBOFFER_CARD_APPLY_CONFIRM_POLICY_CLICK
    ),
    JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_P(
        AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_TERMS_CLICK,
        AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_POLICY_CLICK
    )
}

/** 押されたリンクに応じたダイアログのイベント。 */
fun ApplyAction.toEvent(dialogType: ApplyDialogType): AnalyticsEvent = when (this) {
    // The when covers every ApplyAction, so a new link kind stops compiling here until it is
    // mapped.
    ApplyAction.LEGAL_ADVICE -> dialogType.firstEvent
    ApplyAction.SDS_PRIVATE -> dialogType.secondEvent
}
