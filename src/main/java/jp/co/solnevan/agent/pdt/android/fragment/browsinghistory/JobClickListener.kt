/*
 * Handles a tap on a browsing history row, reading the row data from the view's tag and passing it
 * to the callback.
 */
package jp.co.solnevan.agent.pdt.android.fragment.browsinghistory

import android.os.Handler
import android.view.View
import bookmark.GalsaNexBrowsingHistoryRowData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 閲覧履歴のセルの押下. 求人検索から見た行は検索の詳細へ, それ以外は求人詳細へ. 連打は guard で防ぐ.
 */
class JobClickListener(
    private val clickGuard: AtomicBoolean,
    private val handler: Handler,
    private val callback: JobItemCallback,
) : View.OnClickListener {
    interface JobItemCallback {
        fun onJobSearchItemClicked(browsingHistoryItem: GalsaNexBrowsingHistoryRowData)
        fun onItemTracked(browsingHistoryItem: GalsaNexBrowsingHistoryRowData)
        fun onDetailItemClicked(browsingHistoryItem: GalsaNexBrowsingHistoryRowData)
    }

    override fun onClick(view: View) {
        // Views without row data in their tag are ignored before the guard is touched, so they
        // never block other taps.
        val row = view.tag as? GalsaNexBrowsingHistoryRowData ?: return
        if (!clickGuard.compareAndSet(false, true)) {
            return
        }
        // Tracking always runs before navigation, once per accepted tap.
        callback.onItemTracked(row)
        if (row.fromGalsaNex == "JOB_SEARCH") {
            callback.onJobSearchItemClicked(row)
        } else {
            callback.onDetailItemClicked(row)
        }
        // The guard is lifted 500 ms later on the handler's thread; until then taps on any row
        // sharing this guard are dropped.
        handler.postDelayed({ clickGuard.set(false) }, 500)
    }
}
