/*
 * Shows a non-cancelable two-button dialog whose clicks are delegated to handler objects that
 * receive this fragment. onCreateDialog inflates a data-bound layout into a platform AlertDialog,
 * and onStart then clears the window background and sets a full-width, wrap-height size. A
 * ModelViewModel scoped to this dialog is notified on each resume. onAttach picks a listener from
 * the parent fragment first, then the host, and onDetach clears it.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ButtonBarBinding
import app.reception.ActionClickListener
import app.reception.ViewClickHandler
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import app.viewmodel2.ModelViewModel

class ExtraApplyAppealDialogFragment : DialogFragment() {

    var listener: ExtraApplyAppealListener? = null
    /**
     * Scoped to this fragment's ViewModelStore, not to the parent's.
     */
    val viewModelLazy: ModelViewModel by lazy {
        ViewModelProvider(this).get(ModelViewModel::class.java)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout =
            DataBindingUtil.inflate<ButtonBarBinding>(
                LayoutInflater.from(requireContext()),
                R.layout.view_navigate_to_post_list_dialog,
                null,
                false
            )

        isCancelable = false

        // Each handler is given an integer argument and this fragment; what they do is defined in
        // those classes.
        layout.leftIcon.setOnClickListener(ActionClickListener(6, this))
        layout.actionButton.setOnClickListener(ViewClickHandler(4, this))

        // アラートダイアログを作成
        return AlertDialog.Builder(requireContext()).also {
            it.setView(layout.root)
        }.create().also {
            // Routes the dialog's dismissal to this DialogFragment's onDismiss handling.
            it.setOnDismissListener(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = requireActivity().application as PDTApplication
        val applicationComponent = application.applicationComponent
        val fragment = parentFragment
        // Preferring the parent fragment lets a nested dialog report to its fragment; if neither
        // implements the interface, listener stays null.
        if (fragment is ExtraApplyAppealListener) {
            listener = fragment
        } else if (context is ExtraApplyAppealListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        viewModelLazy.onResumed()
    }

    override fun onStart() {
        super.onStart()
        // super.onStart() shows the dialog, so the window size set here applies after showing and
        // replaces AlertDialog's default width; a null background removes the default window
        // frame.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Implemented by the parent fragment or host activity to receive the apply and skip choices.
     */
    interface ExtraApplyAppealListener {

        fun onApplyRequested()

        fun onSkipRequested()
    }
}
