package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.ButtonBarBindingBase
import jp.co.solnevan.agent.pdt.android.R
import app.dialog.listeners.DialogClickListener as DismissClickListener
import app.reception.DialogClickListener as SubmitClickListener

/**
 * ご意見・ご要望の送信確認ダイアログ
 */
class OpinionDemandsDialogFragment : DialogFragment() {

    /** 送信を受ける画面 */
    interface OpinionDemandsListener {
        fun submitOpinion()
    }

    /** The activity that shows the dialog, when it takes the send; null otherwise. */
    var listener: OpinionDemandsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OpinionDemandsListener
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<ButtonBarBindingBase>(
            LayoutInflater.from(requireContext()), R.layout.view_opinion_demands_dialog, null, false
        )
        // positiveButton holds the cancel button and negativeButton the send button (the binding's slots).
        binding.titleText.text = getString(R.string.opinion_demands_dialog_title)
        binding.messageText.text = getString(R.string.opinion_demands_dialog_message)
        binding.positiveButton.setOnClickListener(DismissClickListener(this, 5))
        binding.negativeButton.setOnClickListener(SubmitClickListener(6, this))
        return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }
}
