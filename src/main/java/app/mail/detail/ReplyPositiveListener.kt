/*
 * which is ignored: the text is the array entry at the index ReplyChoiceListener stored, so
 * checkItem[0] = 1 sends the second entry; an index outside the array throws.
 */
package app.mail.detail

import android.content.DialogInterface
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment

/**
 * 選ばれた定型文を返信本文の先頭にしてメーラーを起動する
 */
class ReplyPositiveListener(
    private val fragment: MailDetailFragment,
    private val checkItem: ArrayList<Int>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val items = fragment.resources.getStringArray(R.array.mail_select_fixed_reply_dialog_items)
        fragment.viewModel.sendReply(items[checkItem[0]])
    }
}
