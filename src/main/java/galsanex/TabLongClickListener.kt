/*
 * Returning true marks the long press as consumed, so nothing else handles it.
 */
package galsanex

import android.view.View

/**
 * タブの長押しを受け取り、何も表示しない (タブ名のツールチップを出さない)
 */
class TabLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
