package app.text3

import analytics.AnalyticsEvent

/**
 * 応募確認ダイアログの種別。法定の告知（firstEvent）と個人情報の扱い（secondEvent）のリンクを押したときのイベントを持つ。
 */
enum class ApplyDialogType(val firstEvent: AnalyticsEvent, val secondEvent: AnalyticsEvent) {
    JOBOFFER_CARD_APPLY_CONFIRM_P(
        AnalyticsEvent.JOBOFFER_CARD_APPLY_CONFIRM_LEGAL_ADVICE,
        AnalyticsEvent.JOBOFFER_CARD_APPLY_CONFIRM_SDS_PRIVATE
    ),
    JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_P(
        AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_LEGAL_ADVICE,
        AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_SDS_PRIVATE
    )
}

/** 押されたリンクに応じたダイアログのイベント。 */
fun ApplyAction.toEvent(dialogType: ApplyDialogType): AnalyticsEvent = when (this) {
    ApplyAction.LEGAL_ADVICE -> dialogType.firstEvent
    ApplyAction.SDS_PRIVATE -> dialogType.secondEvent
}
