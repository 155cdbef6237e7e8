/*
 * Lets the user pick mismatch reasons from a checkable list and returns the chosen items. A
 * FeedbackReasonAdapter, given this fragment, feeds a vertical RecyclerView. The next button
 * collects the checked items and the back button reports a cancel, each before dismissing. The
 * listener comes from the parent fragment or the context in onAttach, and stays null if neither
 * implements Listener.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookmark.CheckableItem
import app.databinding.RecyclerListBinding as ViewJobofferDetailMatchingFeedbackReasonBinding
import app.joboffer.detail.FeedbackReasonAdapter
import jp.co.solnevan.agent.pdt.android.R
import java.util.ArrayList

class MatchingFeedbackMismatchReasonDialogFragment : DialogFragment() {
    var listener: Listener? = null

    private lateinit var dialogLayoutView: View
    private lateinit var matchingFeedbackList: RecyclerView
    lateinit var adapter: FeedbackReasonAdapter
    /**
     * Assigned in onCreateDialog by looking up its id in the inflated layout, so it is unset until
     * the dialog is created.
     */
    lateinit var matchingFeedbackWarning: TextView

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<ViewJobofferDetailMatchingFeedbackReasonBinding>(
                LayoutInflater.from(activity),
                R.layout.view_joboffer_detail_matching_feedback_reason, null, false)
        dialogLayoutView = binding.root
        matchingFeedbackList = binding.recyclerView
        matchingFeedbackWarning = binding.root.findViewById(R.id.matching_feedback_warning)
        matchingFeedbackList.layoutManager = LinearLayoutManager(context)
        adapter = FeedbackReasonAdapter(context, this@MatchingFeedbackMismatchReasonDialogFragment)
        matchingFeedbackList.adapter = adapter
        // ボタン
        binding.nextButton.setOnClickListener {
            // Only items whose checked value is exactly true are sent, and a null value counts as
            // unchecked. The result is a new ArrayList copied from the filtered list.
            this.listener?.onReasonsSelected(ArrayList(adapter.items.filter { it.checked.value == true }))
            dismiss()
        }
        // Only this button calls onCancelled. Dismissing with the back key calls neither listener
        // method.
        binding.backButton.setOnClickListener {
            this.listener?.onCancelled()
            dismiss()
        }
        return AlertDialog.Builder(activity)
                .setView(dialogLayoutView)
                .create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val listener = parentFragment ?: context
        if (listener is Listener) {
            this.listener = listener
        } else if (context is Listener) {
            this.listener = context
        }
    }

    interface Listener {
        fun onReasonsSelected(checkedItems : ArrayList<CheckableItem>)
        fun onCancelled()
    }
}
