/*
 * Redraws the eight reason checkboxes of the bookmark feedback reason dialog from the set of
 * selected ReasonItem values. It first turns every icon off, then turns on the icon for each item
 * in the set. Because every call starts from all-off, the view matches the latest set, and an
 * empty set clears all boxes.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import app.databinding.MainLayoutBase
import jp.co.solnevan.agent.pdt.android.R

internal class ReasonCheckboxUpdater(
    private val dialog: BookmarkFeedbackReasonDialog,
    private val binding: MainLayoutBase
) : (Set<BookmarkFeedbackReasonDialogViewModel.ReasonItem>) -> Unit {
    /**
     * Resetting first matters: without it, an item removed from the set would keep its checked
     * icon.
     */
    override fun invoke(featureItem: Set<BookmarkFeedbackReasonDialogViewModel.ReasonItem>) {
        binding.stepIcon2.setImageResource(R.drawable.bt_checkbox_off)
        binding.stepIcon3.setImageResource(R.drawable.bt_checkbox_off)
        binding.stepIcon4.setImageResource(R.drawable.bt_checkbox_off)
        binding.stepIcon6.setImageResource(R.drawable.bt_checkbox_off)
        binding.stepIcon5.setImageResource(R.drawable.bt_checkbox_off)
        binding.stepIcon7.setImageResource(R.drawable.bt_checkbox_off)
        binding.stepIcon8.setImageResource(R.drawable.bt_checkbox_off)
        binding.stepIcon9.setImageResource(R.drawable.bt_checkbox_off)

        // The mapping is fixed per item, not by position. JobDateItem uses stepIcon6 and
        // JobTypeItem uses stepIcon5, against the order of the numbers, so change both sides
        // together when editing the layout.
        featureItem.forEach {
            when (it) {
                BookmarkFeedbackReasonDialogViewModel.ReasonItem.EmploymentItem -> {
                    binding.stepIcon2.setImageResource(R.drawable.bt_checkbox_on)
                }
                BookmarkFeedbackReasonDialogViewModel.ReasonItem.PayItem -> {
                    binding.stepIcon3.setImageResource(R.drawable.bt_checkbox_on)
                }
                BookmarkFeedbackReasonDialogViewModel.ReasonItem.IndustryItem -> {
                    binding.stepIcon4.setImageResource(R.drawable.bt_checkbox_on)
                }
                BookmarkFeedbackReasonDialogViewModel.ReasonItem.JobDateItem -> {
                    binding.stepIcon6.setImageResource(R.drawable.bt_checkbox_on)
                }
                BookmarkFeedbackReasonDialogViewModel.ReasonItem.JobTypeItem -> {
                    binding.stepIcon5.setImageResource(R.drawable.bt_checkbox_on)
                }
                BookmarkFeedbackReasonDialogViewModel.ReasonItem.SkillItem -> {
                    binding.stepIcon7.setImageResource(R.drawable.bt_checkbox_on)
                }
                BookmarkFeedbackReasonDialogViewModel.ReasonItem.WorkTimeItem -> {
                    binding.stepIcon8.setImageResource(R.drawable.bt_checkbox_on)
                }
                BookmarkFeedbackReasonDialogViewModel.ReasonItem.PlaceItem -> {
                    binding.stepIcon9.setImageResource(R.drawable.bt_checkbox_on)
                }
            }
        }
    }
}
