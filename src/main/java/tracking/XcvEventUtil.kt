package tracking

import analytics.AnalyticsAction
import analytics.AnalyticsEvent

/**
 * チュートリアルの計測イベントを引く.
 */
object XcvEventUtil {

    /** 1 始まりの [page] で [action] をしたときのイベント. そのページに無い操作なら null. */
    @JvmStatic
    fun get(action: AnalyticsAction, page: Int): AnalyticsEvent? =
        AnalyticsEvent.entries.firstOrNull { it.name == "TUTORIAL${page}_${action.suffix}" }
}
