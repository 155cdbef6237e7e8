/*
 * Shows a five-level rating dialog whose icons send actions to a
 * BookmarkFeedbackRatingDialogViewModel scoped to this dialog. The view model receives
 * CreateScreen with the fragment arguments each time the view is created, and ShowRating on every
 * resume. Its sendResult, effect and favoriteNumber streams are passed to handler objects, which
 * deliver the result, run one-off effects and highlight the chosen icon. Back presses and outside
 * taps are ignored, so closing depends on the view model's reaction to CancelRating.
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
import app.databinding.JobOfferStatusIconsBinding
import jp.co.solnevan.agent.pdt.android.R
import app.dialog.listeners.BookmarkRatingResultHandler
import app.dialog.listeners.FavoriteBackgroundHighlighter

class BookmarkFeedbackRatingDialog : DialogFragment() {

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog = Dialog(requireActivity()).also {
        // A transparent window background means only the inflated layout's own background is
        // drawn; the width fills the screen and the height wraps the content.
        it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Scoped to this fragment's ViewModelStore, so the same instance survives configuration
     * changes and is not shared with the host.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(BookmarkFeedbackRatingDialogViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<JobOfferStatusIconsBinding>(
            LayoutInflater.from(activity),
            R.layout.fragment_bookmark_feedback_rating_dialog,
            null,
            false
        )

        // Back presses and outside taps do not close this dialog. Closing goes through the
        // CancelRating action.
        isCancelable = false

        // Sent before any observer is attached; arguments may be null if the dialog was created
        // without a Bundle.
        viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.CreateScreen(arguments))

        binding.secondIcon.setOnClickListener {
            // The ratings are offset by one from the binding names: secondIcon sends 1 and
            // sixthIcon sends 5, so a tap on fourthIcon sends ClickFavorite(3).
            viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ClickFavorite(1))
        }

        binding.thirdIcon.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ClickFavorite(2))
        }

        binding.fourthIcon.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ClickFavorite(3))
        }

        binding.fifthIcon.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ClickFavorite(4))
        }

        binding.sixthIcon.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ClickFavorite(5))
        }

        // firstIcon is the cancel control, not a rating.
        binding.firstIcon.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.CancelRating)
        }

        // Each handler is built once per onCreateView and observed through a bound invoke
        // reference, with this fragment as the lifecycle owner.
        viewModel.sendResult.observe(
            this,
            BookmarkRatingResultHandler(this)::invoke
        )

        viewModel.effect.observe(
            this,
            RatingEventHandler(this)::invoke
        )

        // The highlighter receives the binding so it can restyle these same icon views when the
        // selected number changes.
        viewModel.favoriteNumber.observe(
            this,
            FavoriteBackgroundHighlighter(binding)::invoke
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // ShowRating is sent on every resume, so it repeats after a return from the background.
        viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ShowRating)
    }
}
