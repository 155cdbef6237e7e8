/*
 * checkItem is shared with ReplyPositiveListener and must already hold one element; tapping the
 * third row writes 2.
 */
package app.mail.detail

import android.content.DialogInterface

/**
 * 定型文選択ダイアログで選ばれた位置を checkItem の先頭に保持する
 */
class ReplyChoiceListener(private val checkItem: ArrayList<Int>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        checkItem[0] = which
    }
}
