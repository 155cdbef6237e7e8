/*
 * Shows a non-cancelable three-button sheet pinned to the bottom of the screen over a transparent
 * background. The open and share buttons each dismiss the dialog and then pass the fragment's own
 * tag to the matching Listener method. The cancel button only dismisses. The listener is resolved
 * in onAttach, before any button can be pressed.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.ThreeButtonBinding as DialogThreeButtonBinding
import jp.co.solnevan.agent.pdt.android.R

class MailDetailJobOfferURLDialog : DialogFragment() {

    var listener: Listener? = null

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DataBindingの作成
        val binding = DataBindingUtil.inflate<DialogThreeButtonBinding>(
                LayoutInflater.from(requireContext()),
                R.layout.view_mail_detail_joboffer_dialog,
                null, false)
        // ポジティブボタン
        binding.thirdButton.apply {
            text = resources.getString(R.string.button_mail_detail_joboffer_positive)
            setOnClickListener {
                dismiss()
                // The tag given to show() is what arrives as the url argument. A dialog shown
                // without a tag passes "".
                listener?.onOpenUrl(this@MailDetailJobOfferURLDialog.tag.orEmpty())
            }
        }
        // ニュートラルボタン
        binding.secondButton.apply {
            text = resources.getString(R.string.button_mail_detail_joboffer_neutural)
            setOnClickListener {
                dismiss()
                listener?.onShareUrl(this@MailDetailJobOfferURLDialog.tag.orEmpty())
            }
        }
        // キャンセルボタン
        binding.firstButton.apply {
            text = resources.getString(R.string.button_mail_detail_joboffer_cancel)
            setOnClickListener {
                dismiss()
            }
        }
        // Back press and outside touches cannot close it, so the user must tap one of the three
        // buttons.
        isCancelable = false

        val builder = AlertDialog.Builder(requireActivity())
                .setView(binding.root)
        val dialog = builder.create()

        // The created dialog's window can be null, hence the guard. The attributes are reassigned
        // so that the gravity change takes effect.
        val window = dialog.window
        if (window != null) {
            // 画面下部に表示する
            val lp = window.attributes.apply {
                gravity = Gravity.BOTTOM
            }
            window.attributes = lp
            // 背景を透明にする
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (parentFragment != null) {
            // A parent fragment that is not a Listener throws ClassCastException here. Without a
            // parent, check throws IllegalStateException when the context is not a Listener.
            this.listener = parentFragment as Listener
        } else {
            check(context is Listener)
            this.listener = context
        }
    }

    interface Listener {
        fun onOpenUrl(url : String)
        fun onShareUrl(url : String)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
