/*
 * Builds a fixed list of feedback reasons and shows them as checkable rows through a ListAdapter.
 * The init block maps each CheckableItem.Reason to a label and note string, shuffles those rows,
 * then appends NON_SEEK and OTHER so they always come last, and submits the list once. Each row is
 * bound through ListItemCheckBinding, which receives its CheckableItem, the fragment's view
 * lifecycle owner and this adapter itself. Row identity for diffing comes from FeedbackReasonDiff.
 */
package app.joboffer.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemCheckBinding
import bookmark.CheckableItem
import jp.co.solnevan.agent.pdt.android.R
import java.util.Collections

class FeedbackReasonAdapter(
    context: Context?,
    private val viewLifecycleOwner: LifecycleOwner
) : ListAdapter<CheckableItem, RecyclerView.ViewHolder>(FeedbackReasonDiff) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Public list holding every row in display order; this same ArrayList instance is the one
     * passed to submitList.
     */
    val items = ArrayList<CheckableItem>()

    init {
        // Any reason without its own branch below, including NON_SEEK and OTHER, falls into the
        // empty else and is skipped here, so those two are never added twice.
        for (reason in CheckableItem.Reason.values()) {
            when (reason) {
                // With a null context both label and note become empty strings instead of failing.
                CheckableItem.Reason.INDUSTRY_JOB_TYPE ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_industry) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_industry_job_type) ?: ""
                        )
                    )
                // Uses the same note string as INDUSTRY_JOB_TYPE, so both rows show an identical
                // note.
                CheckableItem.Reason.JOB_TYPE ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_job_type) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_industry_job_type) ?: ""
                        )
                    )
                CheckableItem.Reason.COMMUTE ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_commute) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_commute) ?: ""
                        )
                    )
                CheckableItem.Reason.SKILL ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_skill) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_skill) ?: ""
                        )
                    )
                CheckableItem.Reason.PAY ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_pay) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_pay) ?: ""
                        )
                    )
                CheckableItem.Reason.POSITION ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_position) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_position) ?: ""
                        )
                    )
                CheckableItem.Reason.LOCATION ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_location) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_location) ?: ""
                        )
                    )
                CheckableItem.Reason.YEAR ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_year) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_year) ?: ""
                        )
                    )
                CheckableItem.Reason.EMPLOYMENT_STATUS ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_employment_status) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_employment_status) ?: ""
                        )
                    )
                CheckableItem.Reason.LANGUAGE ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_language) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_language) ?: ""
                        )
                    )
                CheckableItem.Reason.WORKING_HOURS ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_working_hours) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_working_hours) ?: ""
                        )
                    )
                CheckableItem.Reason.LICENCE ->
                    items.add(
                        CheckableItem(
                            reason,
                            context?.getString(R.string.dialog_matching_feedback_reason_licence) ?: "",
                            context?.getString(R.string.dialog_matching_feedback_reason_note_licence) ?: ""
                        )
                    )
                else -> {
                }
            }
        }
        // Shuffles only the twelve enum-derived rows, so their order differs for each adapter
        // instance while the two rows appended next stay fixed at the end.
        Collections.shuffle(items)
        // NON_SEEK and OTHER get an empty note and are added after the shuffle, so they are always
        // the last two rows, NON_SEEK before OTHER.
        items.add(
            CheckableItem(
                CheckableItem.Reason.NON_SEEK,
                context?.getString(R.string.dialog_matching_feedback_reason_non_seek) ?: "",
                ""
            )
        )
        items.add(
            CheckableItem(
                CheckableItem.Reason.OTHER,
                context?.getString(R.string.dialog_matching_feedback_reason_other) ?: "",
                ""
            )
        )
        // The only submitList call in this class, made once from the constructor; any later change
        // to the rows has to come from a caller.
        submitList(items)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding: ListItemCheckBinding = ListItemCheckBinding.inflate(
            inflater, parent, false
        )
        return FeedbackReasonViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? FeedbackReasonViewHolder)?.apply {
            // getItem reads from the list last submitted to the ListAdapter, not directly from
            // items.
            val condition = getItem(position)
            // Setting the lifecycle owner lets LiveData expressions in the layout observe and
            // refresh for as long as the fragment view lives.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setCondition(condition)
            // The layout variable set by setJobOffer receives this adapter, so layout expressions
            // can call back into it.
            binding.setJobOffer(this@FeedbackReasonAdapter)
            // Applies the bindings right away so a recycled row does not briefly show the previous
            // item's state.
            binding.executePendingBindings()
        }
    }

    class FeedbackReasonViewHolder(val binding: ListItemCheckBinding) :
        RecyclerView.ViewHolder(binding.root)
}
