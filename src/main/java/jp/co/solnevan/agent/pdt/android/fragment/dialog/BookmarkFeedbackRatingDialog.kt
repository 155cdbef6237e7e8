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

/**
 * Five-icon rating dialog. Clicks become view model actions, and results come back through
 * LiveData observers.
 */
class BookmarkFeedbackRatingDialog : DialogFragment() {

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog = Dialog(requireActivity()).also {
        // A transparent background lets only the layout's own shape show. The window fills the
        // width and wraps its height.
        it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(BookmarkFeedbackRatingViewModel::class.java)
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
        // CloseRating action.
        isCancelable = false

        // arguments may be null and are passed to the view model as is, before any click can fire.
        viewModel.onAction(BookmarkFeedbackRatingViewModel.Action.CreateScreen(arguments))

        // Each icon sends its position from 1 to 5 as the rating.
        binding.ratingIcon1.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingViewModel.Action.FireClick(1))
        }

        binding.ratingIcon2.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingViewModel.Action.FireClick(2))
        }

        binding.ratingIcon3.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingViewModel.Action.FireClick(3))
        }

        binding.ratingIcon4.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingViewModel.Action.FireClick(4))
        }

        binding.ratingIcon5.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingViewModel.Action.FireClick(5))
        }

        binding.closeButton.setOnClickListener {
            viewModel.onAction(BookmarkFeedbackRatingViewModel.Action.CloseRating)
        }

        // The result, one-off effects and the highlighted number all reach the view through these
        // observers.
        viewModel.sendResult.observe(
            this,
            BookmarkRatingResultHandler(this)::onResult
        )

        viewModel.effect.observe(
            this,
            RatingEventHandler(this)::onEffect
        )

        viewModel.favoriteNumber.observe(
            this,
            FavoriteBackgroundHighlighter(binding)::onChanged
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so it fires again after returning from the background.
        viewModel.onAction(BookmarkFeedbackRatingViewModel.Action.ShowRating)
    }
}
