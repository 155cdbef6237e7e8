package app.event

import analytics.AnalyticsEvent

/**
 * 画面から計測へ送る出来事。MainComponents.dispatchEvent が種類ごとにサイトカタリストへ送る
 */
sealed class ScreenEvent {
    /** イベントと変数 */
    class Track(val event: AnalyticsEvent, val params: Map<String, Any>) : ScreenEvent()

    /** イベントと変数に、events 変数（"event21=3" など）を添える */
    class TrackWithEvents(val event: AnalyticsEvent, val params: Map<String, Any>, val events: List<String>) : ScreenEvent()

    /** ホームからのアプリ起動 */
    object HomeOpenApp : ScreenEvent()

    /** プッシュ通知からのアプリ起動 */
    object PushOpenApp : ScreenEvent()

    /** ディープリンクからの起動 */
    object DeepLink : ScreenEvent()

    /** 送れない出来事 */
    object Invalid : ScreenEvent()

    /** 応募しない (興味なし) の完了: 画面 ID、変数と events 変数 */
    class NoApplyComplete(val pageId: analytics.PageId, val params: Map<String, String>, val events: List<String>) : ScreenEvent()
}
