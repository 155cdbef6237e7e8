/*
 * Handles a tap on a browsing history row's bookmark button, deriving the new flag from the
 * button's selected state and giving it to the callback first for tracking, then for the change
 * itself.
 */
package jp.co.solnevan.agent.pdt.android.fragment.browsinghistory

import android.os.Handler
import android.view.View
import bookmark.GalsaNexBrowsingHistoryRowData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 閲覧履歴のブックマークボタンの押下. 選択中 (ブックマーク済み) なら "0" (外す), それ以外は "1" (付ける).
 */
class TrackSiteCatalystClickListener(
    private val clickGuard: AtomicBoolean,
    private val handler: Handler,
    private val callback: TrackSiteCatalystCallback,
) : View.OnClickListener {
    interface TrackSiteCatalystCallback {
        fun onBookmarkTracked(browsingHistoryItem: GalsaNexBrowsingHistoryRowData, flag: String)
        fun onBookmarkClicked(browsingHistoryItem: GalsaNexBrowsingHistoryRowData, flag: String)
    }

    override fun onClick(view: View) {
        // Views without row data as their tag are skipped before the guard is touched.
        val row = view.tag as? GalsaNexBrowsingHistoryRowData ?: return
        if (!clickGuard.compareAndSet(false, true)) {
            return
        }
        // The flag comes from the view's selected state at tap time, so that state must match the
        // current bookmark for the flag to be right.
        val flag = if (view.isSelected) "0" else "1"
        callback.onBookmarkTracked(row, flag)
        callback.onBookmarkClicked(row, flag)
        // Further taps sharing this guard are dropped for 500 ms.
        handler.postDelayed({ clickGuard.set(false) }, 500)
    }
}
