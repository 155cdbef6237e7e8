package app.reception

import android.view.View
import android.widget.AdapterView
import jp.co.solnevan.agent.pdt.android.view.settings.SettingListAdapter
import app.settings.SettingItem

class SettingItemClickListener : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val item: SettingItem = parent.adapter.getItem(position) as SettingItem
        // Only the first click is handled until the item is enabled again
        if (item.enabled.compareAndSet(true, false)) {
            val clickedItem: SettingItem = parent.adapter.getItem(position) as SettingItem
            // The view's tag must be the adapter's ItemViewHolder, otherwise this cast throws.
            val holder: SettingListAdapter.ItemViewHolder = view.tag as SettingListAdapter.ItemViewHolder
            clickedItem.onClick(holder)
            // DeferredListAction for this position runs 500 ms later on the view's handler.
            view.postDelayed(DeferredListAction(position, 0, parent), 500)
        }
    }
}
