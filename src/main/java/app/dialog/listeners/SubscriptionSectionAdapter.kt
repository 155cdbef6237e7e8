/*
 * Shows a list of strings with one TextView row for each, and reuses the recycled row when the
 * list view hands one back.
 */
package app.dialog.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * 応募ダイアログの一覧 (応募求人、募集終了・応募済みの見出しと求人名) を 1 行 1 件で出す。
 * 行のレイアウト (TextView) と inflater は SubscriptionDialogFragment が設定する。
 */
class SubscriptionSectionAdapter(
    context: Context?,
    var resource: Int,
    private val items: List<String>
) : BaseAdapter() {

    /**
     * Null when the context is null. It must then be set before getView has to inflate a row,
     * because the !! there throws on null.
     */
    var inflater: LayoutInflater? = context?.let { LayoutInflater.from(it) }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // resource must inflate to a TextView, and a recycled view must also be one, or the cast
        // throws ClassCastException.
        val view = (convertView ?: inflater!!.inflate(resource, parent, false)) as TextView
        view.text = items[position]
        return view
    }
}
