/*
 * Binds mail summaries to reused list rows and reports row taps and bookmark taps to the listener.
 * The position-based helpers below change bookmark flags or drop rows and then refresh the list.
 * toggleState switches every row's delete icon on the next bind.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.TextView
import app.dto.SelectItem
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListFragment

/**
 * メール一覧の行. 行を押すと onItemClick, ブックマークを押すとフラグを反転してから onBookmarkClick.
 * toggleState (削除モード) の間は削除アイコンを出す.
 */
class MailListAdapter(context: Context, private val listener: MailListFragment.ItemListener) :
    ArrayAdapter<SelectItem>(context, 0) {
    var toggleState: Boolean = false
    var tabType: String = "0"

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled rows keep their last state, so every text and visibility below is set on both
        // branches.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.view_mail_list, parent, false)
        val item = getItem(position)!!
        val mail = item.choice
        // the server sends the day as yy/MM/dd: shown with "20" before it, as the mail detail does
        view.findViewById<TextView>(R.id.message_process_day).text = if (mail.messageProcessDay.isEmpty()) "" else "20" + mail.messageProcessDay
        view.findViewById<TextView>(R.id.message_process_time).text = mail.messageProcessTime
        view.findViewById<TextView>(R.id.message_from).text = mail.messageFrom
        view.findViewById<TextView>(R.id.message_subject).text = mail.messageSubject
        // INVISIBLE keeps the unread mark's space so the row layout does not shift; the other
        // icons use GONE.
        view.findViewById<View>(R.id.plum_image).visibility = if (mail.readFlag == "0") View.VISIBLE else View.INVISIBLE
        view.findViewById<View>(R.id.message_attachment).visibility = if (mail.attachmentFlag == "1") View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.icon_priority).visibility = if (mail.inAppPriorityDisplayCode == "1") View.VISIBLE else View.GONE
        // A change to toggleState shows only after the rows rebind, such as after
        // notifyDataSetChanged.
        view.findViewById<View>(R.id.mail_list_delete).visibility = if (toggleState) View.VISIBLE else View.GONE
        view.findViewById<ImageButton>(R.id.bookmark).apply {
            isSelected = mail.bookmarkFlag == "1"
            setImageResource(if (isSelected) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
            // The flag is flipped before the callback, so the listener sees the new value on the
            // same item object.
            setOnClickListener { v ->
                mail.bookmarkFlag = if (mail.bookmarkFlag == "1") "0" else "1"
                listener.onBookmarkClick(v, item)
            }
        }
        view.setOnClickListener { v -> listener.onItemClick(v, item) }
        return view
    }

    /** メッセージ ID の行位置. 無ければ -1. */
    fun findPosition(messageId: String?): Int =
        (0 until count).firstOrNull { getItem(it)?.choice?.messageId == messageId } ?: -1

    /**
     * Null items are skipped, so the result can be shorter than count.
     */
    fun itemList(): List<SelectItem> = (0 until count).mapNotNull { getItem(it) }

    fun updateBookmarkedItem(position: Int) = setItemBookmarked(position, true)

    fun updateUnbookmarkedItem(position: Int) = setItemBookmarked(position, false)

    /**
     * Out-of-range positions, including the -1 that findPosition returns for an unknown ID, are
     * ignored. Otherwise the flag becomes "1" or "0" and every row redraws.
     */
    fun setItemBookmarked(position: Int, bookmarked: Boolean) {
        if (position < 0 || position >= count) return
        getItem(position)?.choice?.bookmarkFlag = if (bookmarked) "1" else "0"
        notifyDataSetChanged()
    }

    /** 行を一覧から外す (削除, またはブックマーク一覧での解除). */
    fun updateItem(position: Int, deleted: Boolean) {
        // A -1 from findPosition lands here and does nothing.
        if (position < 0 || position >= count) return
        val item = getItem(position) ?: return
        // A row dropped from a bookmark list has its flag cleared on the item object before the
        // row is removed.
        if (!deleted) item.choice.bookmarkFlag = "0"
        // ArrayAdapter.remove notifies the list by default, so no explicit refresh is needed.
        remove(item)
    }

    /** ブックマーク済みにする (updateBookmarkedItem の別名) */
    fun bookmarkItem(position: Int) = updateBookmarkedItem(position)

    /** ブックマークを外す (updateUnbookmarkedItem の別名) */
    fun unbookmarkItem(position: Int) = updateUnbookmarkedItem(position)

    /** 削除済みの行を一覧から外す。外した行は戻らないので false では何もしない */
    fun setItemDeleted(position: Int, deleted: Boolean) {
        if (deleted) updateItem(position, true)
    }
}
