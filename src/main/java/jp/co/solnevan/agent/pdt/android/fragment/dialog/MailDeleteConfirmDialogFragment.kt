/*
 * Shows a delete-confirmation dialog whose body text, button labels, cancelability and message id
 * all come from the fragment arguments. Callers fill a Builder, and its show() packs those values
 * into a Bundle and attaches the dialog to the parent fragment's child fragment manager.
 * onCreateDialog then reads the same keys back. onAttach resolves the listener before the dialog
 * is built, and only the positive button reports back, passing the stored message id.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.databinding.JobOfferFooterBinding as DialogMailDeleteConfirmBinding
import jp.co.solnevan.agent.pdt.android.R
import app.net.StringUtils

/**
 * メール削除確認ダイアログ
 */
@Suppress("unused")
class MailDeleteConfirmDialogFragment : DialogFragment(), DialogInterface.OnDismissListener {
    /**
     * Set in onAttach to the parent fragment, or to the host context when there is no parent.
     */
    var listener: Listener? = null

    // カスタムダイアログ
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DataBindingの作成
        val binding = DataBindingUtil.inflate<DialogMailDeleteConfirmBinding>(
                LayoutInflater.from(requireContext()),
                R.layout.view_mail_delete_dialog,
                null, false)

        // 説明文を表示
        val body = arguments?.getString("body","") ?: ""
        // Missing arguments fall back to "", so the check never receives null. An empty body uses
        // GONE, so the text takes no space in the layout.
        if (StringUtils.isEmpty(body)) {
            binding.footerText.visibility = View.GONE
        } else {
            binding.footerText.text = body
            binding.footerText.visibility = View.VISIBLE
        }

        // キャンセルボタン
        val cancelLabel = arguments?.getString("cancelLabel","")
        // Without a cancel label, the first button keeps its layout text and gets no click
        // handler.
        if (StringUtils.isNotEmpty(cancelLabel)) {
            binding.footerButtonFirst.text = cancelLabel
            binding.footerButtonFirst.setOnClickListener {
                dismiss()
            }
        }

        // 確定ボタン
        val positiveLabel = arguments?.getString("positiveLabel","")
        if (StringUtils.isNotEmpty(positiveLabel)) {
            binding.footerButtonSecond.text = positiveLabel
            binding.footerButtonSecond.setOnClickListener {
                // dismiss() runs before the callback. A missing message id reaches the listener as
                // "".
                dismiss()
                listener?.onMailDeleteConfirmed(arguments?.getString("messageId").orEmpty())
            }
        }

        // キャンセル可否の設定
        val isCancelable = arguments?.getBoolean("cancelable", true) ?: true
        // A dialog built without a "cancelable" key stays cancelable, but Builder always writes
        // the key, and its default is false.
        this.isCancelable = isCancelable

        // ダイアログを作成して返す
        return AlertDialog.Builder(requireActivity()).apply {
            setView(binding.root)
            setOnDismissListener(this@MailDeleteConfirmDialogFragment)
        }.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent == null) {
            // Without a parent, the host context must implement Listener or check throws
            // IllegalStateException. A parent that is not a Listener fails the cast below with
            // ClassCastException.
            check(context is Listener)
        }
        this.listener = (parent ?: context) as Listener
    }

    // Bundle経由での値渡し用
    class Builder(val parentFragment: Fragment) {
        /**
         * The three lateinit labels must be assigned before show(), otherwise reading them throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mBody: String
        lateinit var mCancelLabel: String
        lateinit var mPositiveLabel: String
        var cancelable: Boolean = false
        var tag = "default"
        var messageId: String? = null

        /**
         * ダイアログを表示する。
         */
        fun show() {
            val dialog = MailDeleteConfirmDialogFragment()
            val args = Bundle().apply {
                putString("body", mBody)
                putString("cancelLabel", mCancelLabel)
                putString("positiveLabel", mPositiveLabel)
                putBoolean("cancelable", cancelable)
                putString("messageId", messageId)
            }
            dialog.arguments = args
            // Shown as a child of parentFragment, so onAttach finds that fragment and uses it as
            // the listener.
            dialog.show(parentFragment.childFragmentManager, tag)
        }
    }

    interface Listener {
        fun onMailDeleteConfirmed(messageId: String)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
