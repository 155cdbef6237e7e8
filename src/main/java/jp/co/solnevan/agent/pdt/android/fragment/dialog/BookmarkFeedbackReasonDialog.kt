/*
 * Shows a non-cancelable multiple-reason feedback dialog backed by a
 * BookmarkFeedbackReasonDialogViewModel scoped to this dialog. Each of the eight reason rows sends
 * ClickDialogItem with its ReasonItem, the close icon sends CancelReasonAction and the frame sends
 * SubmitFeedbackAction. Four LiveData streams drive the rest of the dialog: a dismiss result
 * handler, a message handler, a checkbox updater for the selected items, and a visibility toggle
 * for the empty-selection error. CreateScreen is sent with the arguments on each view creation,
 * and ShowReasonAction on every resume.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.MainLayoutBase
import jp.co.solnevan.agent.pdt.android.R
import app.dialog.listeners.BookmarkReasonResultHandler
import app.dialog.listeners.ViewVisibilityToggle

class BookmarkFeedbackReasonDialog : DialogFragment() {

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog = Dialog(requireActivity()).also {
        // A transparent background and a full-width, wrap-height window leave only the layout's
        // own background visible.
        it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    val viewModel by lazy {
        ViewModelProvider(this).get(BookmarkFeedbackReasonDialogViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<MainLayoutBase>(
            LayoutInflater.from(activity),
            R.layout.fragment_bookmark_feedback_reason_dialog,
            null,
            false
        )

        // Not cancelable, so the close icon's CancelReasonAction stands in for back presses and
        // outside taps.
        isCancelable = false

        // Sent before the listeners and observers are set up, with the arguments passed through as
        // they are, which may be null.
        viewModel.onAction(
            BookmarkFeedbackReasonDialogViewModel.Action.CreateScreen(arguments)
        )

        // stepIcon1 is the close control; the reason rows follow below.
        binding.stepIcon1.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.CancelReasonAction)
        }

        // The binding numbers do not follow the item order: stepLayout1 is EmploymentItem, 2
        // PayItem, 3 IndustryItem, 4 JobDateItem, 5 JobTypeItem, 6 SkillItem, 7 WorkTimeItem and 8
        // PlaceItem.
        binding.stepLayout3.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.IndustryItem))
        }

        binding.stepLayout8.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.PlaceItem))
        }

        binding.stepLayout4.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.JobDateItem))
        }

        binding.stepLayout7.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.WorkTimeItem))
        }

        binding.stepLayout5.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.JobTypeItem))
        }

        binding.stepLayout2.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.PayItem))
        }

        binding.stepLayout6.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.SkillItem))
        }

        binding.stepLayout1.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.EmploymentItem))
        }

        binding.frame.setOnClickListener {
            // Submission only sends the action; the outcome comes back through the observed
            // LiveData below.
            viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.SubmitFeedbackAction)
        }

        viewModel.dismissEventLiveData.observe(
            this,
            BookmarkReasonResultHandler(this)::invoke
        )

        viewModel.messageEventLiveData.observe(
            this,
            ReasonEventHandler(this)::invoke
        )

        // The checkbox updater receives both the fragment and the binding, so it can redraw the
        // row states each time the selected set changes.
        viewModel.selectedItemsLiveData.observe(
            this,
            ReasonCheckboxUpdater(this, binding)::invoke
        )

        // The empty-selection error event is handled only by toggling a view's visibility in this
        // binding.
        viewModel.emptySelectionErrorEventLiveData.observe(
            this,
            ViewVisibilityToggle(binding)::invoke
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so it repeats after a return from the background.
        viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.ShowReasonAction)
    }
}
