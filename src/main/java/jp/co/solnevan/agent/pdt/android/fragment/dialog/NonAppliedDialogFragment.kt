package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.NonAppliedBinding
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto

/**
 * 見送り確認ダイアログ。引数 "apply_not_item_list" の求人（企業名は3件まで、残りは件数）を示し、
 * 「見送る」「キャンセル」と「次回から表示しない」を親フラグメント（[NonAppliedDialogListener]）へ返す
 */
class NonAppliedDialogFragment : DialogFragment() {

    interface NonAppliedDialogListener {
        /** 「見送る」 */
        fun onNonAppliedConfirmed(folderDataList: ArrayList<JobofferApplyNotItemDto>?, closeCode: Int)

        /** 「キャンセル」 */
        fun onNonAppliedSelected(position: Int, folderDataList: ArrayList<JobofferApplyNotItemDto>?, screenCode: String?)

        /** 戻るキー・外側タップで閉じた */
        fun onNonAppliedCanceled()

        /** 閉じた（isCompleted: 見送りを確定し「次回から表示しない」を選んだ） */
        fun onNonAppliedDialogDismissed(isCompleted: Boolean)
    }

    private val listener: NonAppliedDialogListener?
        get() = (parentFragment ?: activity) as? NonAppliedDialogListener

    private val items: ArrayList<JobofferApplyNotItemDto>?
        get() = @Suppress("DEPRECATION") arguments?.getParcelableArrayList("apply_not_item_list")

    private val requestCode: Int
        get() = arguments?.getInt("request_code") ?: 0

    private lateinit var binding: NonAppliedBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.view_non_applied_dialog_confirm, null, false)
        val root = binding.root
        val list = items.orEmpty()
        root.findViewById<TextView>(R.id.non_applied_title).setText(R.string.dialog_non_applied_confirm_title)
        val names = listOf(R.id.non_applied_corp_name_1, R.id.non_applied_corp_name_2, R.id.non_applied_corp_name_3)
        names.forEachIndexed { index, id ->
            val view = root.findViewById<TextView>(id)
            view.text = list.getOrNull(index)?.applyTitle
            view.visibility = if (index < list.size) View.VISIBLE else View.GONE
        }
        val other = root.findViewById<TextView>(R.id.non_applied_other_count)
        other.text = getString(R.string.dialog_non_applied_confirm_other_count, list.size - names.size)
        other.visibility = if (list.size > names.size) View.VISIBLE else View.GONE
        binding.checkBox.setText(R.string.dialog_non_applied_confirm_dont_show)
        root.findViewById<View>(R.id.non_applied_other).setOnClickListener {
            listener?.onNonAppliedConfirmed(items, requestCode)
            dismissWithResult(binding.checkBox.isChecked, true)
        }
        root.findViewById<View>(R.id.non_applied_cancel).setOnClickListener {
            listener?.onNonAppliedSelected(requestCode, items, arguments?.getString("site_catalyst_page_name"))
            dismissWithResult(false, true)
        }
        return AlertDialog.Builder(requireContext()).setView(root).create()
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        listener?.onNonAppliedCanceled()
    }

    /** 閉じる。notifyChange のときだけ結果を親へ知らせる */
    fun dismissWithResult(result: Boolean, notifyChange: Boolean) {
        if (notifyChange) listener?.onNonAppliedDialogDismissed(result)
        dismissAllowingStateLoss()
    }
}
