package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.AppealSubmitDocumentBinding
import app.viewmodel2.AppealToSubmitDocumentViewModel
import jp.co.solnevan.agent.pdt.android.R

/**
 * 応募時に書類（職務経歴書・履歴書）の提出を促すダイアログ。
 */
class AppealToSubmitDocumentDialogFragment : DialogFragment() {

    val viewModel: AppealToSubmitDocumentViewModel by lazy {
        ViewModelProvider(this).get(AppealToSubmitDocumentViewModel::class.java)
    }
    var callback: AppealListener? = null

    /** 計測種別（どの画面から開いたか） */
    enum class AppealDialogType { DEFAULT, RECOMMEND, SIMILAR, HISTORY, SEARCH, MAP }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout =
            DataBindingUtil.inflate<AppealSubmitDocumentBinding>(
                LayoutInflater.from(requireContext()),
                R.layout.view_appeal_to_submit_document,
                null,
                false
            )
        viewModel.setArguments(requireArguments())

        layout.closeButton.setOnClickListener {
            viewModel.handleAction(AppealToSubmitDocumentViewModel.Action.CloseClick)
            dismiss()
        }
        layout.buttonFirst.setOnClickListener { applyAnyway(it) }
        layout.buttonThird.visibility = visibleIf(viewModel.showsBothButton)
        layout.buttonThird.setOnClickListener { onSubmitClick() }
        layout.buttonSecond.visibility = visibleIf(viewModel.showsCareerSheetButton)
        layout.buttonSecond.setOnClickListener { submitDocument() }
        layout.buttonFourth.visibility = visibleIf(viewModel.showsResumeButton)
        layout.buttonFourth.setOnClickListener { submitDocument() }

        return AlertDialog.Builder(requireContext()).setView(layout.root).create()
    }

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    private fun applyAnyway(view: View) {
        viewModel.onEvent(AppealToSubmitDocumentViewModel.Event.ApplyAnyway)
        if (activity == null) return
        // 二度押しで二重に応募しないよう、コールバックの前に押せなくする
        view.isClickable = false
        callback?.onApplyAnyway(view) ?: dismiss()
    }

    /** 書類をまとめて提出する */
    fun onSubmitClick() {
        submitDocument()
    }

    /** 提出先のプロフィール画面を開く */
    fun submitDocument() {
        viewModel.onEvent(AppealToSubmitDocumentViewModel.Event.SubmitDocument)
        callback?.openProfile()
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = parentFragment
        // The parent fragment is preferred over the host when both implement the listener.
        if (fragment is AppealListener) {
            callback = fragment
        } else if (context is AppealListener) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    interface AppealListener {
        fun onApplyAnyway(v: View)

        fun openProfile()
    }
}
