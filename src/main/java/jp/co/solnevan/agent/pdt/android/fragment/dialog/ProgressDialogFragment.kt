package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * 通信中の表示 (キャンセル不可). 画面が止まっている間に閉じる指示が来たら, 次に始まったとき閉じる.
 */
class ProgressDialogFragment : DialogFragment() {
    var message: String? = null
    private var dismissPending = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        @Suppress("DEPRECATION")
        return ProgressDialog(requireActivity()).apply {
            setMessage(message)
            isIndeterminate = true
        }
    }

    /** activity が生きていて, 同じタグの表示が無いときだけ出す. */
    fun showProgress(activity: FragmentActivity, fragmentManager: FragmentManager, tag: String) {
        if (activity.isFinishing || fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(tag) != null) return
        show(fragmentManager, tag)
    }

    /** 閉じる. 画面が止まっているなら次の onStart で閉じる. */
    fun dismissAfterStart() {
        if (isAdded && !parentFragmentManager.isStateSaved) dismissAllowingStateLoss() else dismissPending = true
    }

    override fun onStart() {
        super.onStart()
        if (dismissPending) {
            dismissPending = false
            dismissAllowingStateLoss()
        }
    }
}
