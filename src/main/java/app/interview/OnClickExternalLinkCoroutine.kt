package app.interview

import analytics.AnalyticsEvent
import android.net.Uri

/**
 * 外部リンクをクリックする際の処理
 *
 * @param uri 遷移先のURI
 * @param measurement 計測イベント
 */
suspend fun InterviewRegisterConfirmViewModel.onClickExternalLink(uri: Uri, measurement: AnalyticsEvent) {
    // Suspends until collectors take the event, and the event is lost if nobody collects.
    externalLinkChannel.emit(InterviewRegisterConfirmViewModel.ExternalLinkEvent(uri, measurement))
}
