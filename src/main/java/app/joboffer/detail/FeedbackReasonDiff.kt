/*
 * Tells DiffUtil that identity and contents both rest on CheckableItem.equals, so
 * areContentsTheSame always reports no change for matched items.
 */
package app.joboffer.detail

import androidx.recyclerview.widget.DiffUtil
import bookmark.CheckableItem

object FeedbackReasonDiff : DiffUtil.ItemCallback<CheckableItem>() {
    override fun areItemsTheSame(oldItem: CheckableItem, newItem: CheckableItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: CheckableItem, newItem: CheckableItem): Boolean {
        return oldItem == newItem
    }
}
