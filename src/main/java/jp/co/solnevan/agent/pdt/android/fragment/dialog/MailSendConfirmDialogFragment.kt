/*
 * Asks the user to confirm sending mail, with a checkbox whose state is handed back on
 * confirmation. The confirmed flag splits dismissals: the OK path sets it and calls
 * onSendConfirmed. Every other dismissal reaches onDismiss, which turns ScreenFlags off and calls
 * onSendDismissed. onResume turns ScreenFlags back on whenever the dialog resumes, and both
 * callbacks carry the fragment tag and are skipped when it is null.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.joboffer.cache.ScreenFlags
import app.databinding.CheckBoxBinding as DialogCheckBoxBinding
import jp.co.solnevan.agent.pdt.android.R

class MailSendConfirmDialogFragment : DialogFragment(), DialogInterface.OnDismissListener {
    /**
     * Stays null when neither the parent fragment nor the context implements Listener, so
     * callbacks are silently skipped. It is cleared again in onDetach.
     */
    var listener: Listener? = null
    /**
     * Set only by the OK button's click handler.
     */
    var confirmed = false
    private lateinit var binding: DialogCheckBoxBinding

    // カスタムダイアログ
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DataBindingの作成
        val binding = DataBindingUtil.inflate<DialogCheckBoxBinding>(
                LayoutInflater.from(context),
                R.layout.view_mail_send_confirm_dialog,
                null, false)
        // Kept in a field because the builder below reads the root through it.
        this.binding = binding
        isCancelable = true
        // テキスト
        binding.messageText.text = resources.getString(R.string.mail_send_confirm_dialog_title)
        binding.titleText.text = resources.getString(R.string.mail_send_confirm_dialog_body)
        // キャンセルボタン
        binding.confirmButton.apply {
            text = resources.getString(R.string.mail_send_confirm_dialog_cancel)
            setOnClickListener {
                dismiss()
            }
        }
        // OKボタン
        binding.cancelButton.apply {
            text = resources.getString(R.string.mail_send_confirm_dialog_ok)
            setOnClickListener {
                // Must be set before dismiss() so that onDismiss skips the cancel branch.
                confirmed = true
                val tag = this@MailSendConfirmDialogFragment.tag
                if (tag != null) {
                    // needsConfirmation receives the checkbox state at the moment of the tap.
                    listener?.onSendConfirmed(tag, binding.checkBox.isChecked)
                }
                dismiss()
            }
        }
        // ダイアログを作成して返す
        return AlertDialog.Builder(requireContext()).apply {
            setView(this@MailSendConfirmDialogFragment.binding.root)
            // Registers the fragment itself so that its onDismiss runs when the dialog closes.
            setOnDismissListener(this@MailSendConfirmDialogFragment)
        }.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred. The context is used when there is no parent or the
        // parent is not a Listener, and no exception is thrown if neither qualifies.
        val listener = parentFragment ?: context
        if (listener is Listener) {
            this.listener = listener
        } else if (context is Listener) {
            this.listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) {
            ScreenFlags.getInstance().enabled = false
            // キャンセル時の処理
            val tag = tag
            if (tag != null) {
                listener?.onSendDismissed(tag)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val flags = ScreenFlags.getInstance()
        flags.enabled = true
    }

    interface Listener {
        fun onSendConfirmed(tag: String, needsConfirmation: Boolean)
        fun onSendDismissed(tag: String)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
