/*
 * Builds a confirmation dialog for deleting job search history or saved conditions. The title and
 * button labels come from fragment arguments, and a button gets a click listener only when its
 * label argument is present. onAttach fetches the analytics tracker from the application component
 * and picks a DeleteDialogListener from the parent fragment first, then from the host context;
 * onDetach clears it. onResume sends one analytics page event, chosen by the fragment tag and the
 * research flag. ScreenFlags.enabled is raised while the dialog is built and lowered in
 * onDestroyView and onDismiss.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import analytics.AnalyticsEvent
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.joboffer.cache.ScreenFlags
import app.core.AnalyticsTracker
import app.databinding.ButtonBarBindingBase
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import app.dialog.listeners.DialogClickListener
import app.dialog.listeners.FragmentClickListener

class JobSearchHistoryDeleteDialogFragment : DialogFragment() {
    /**
     * Set in onAttach, which runs before onResume reads it.
     */
    private lateinit var siteCatalystModel: AnalyticsTracker
    /**
     * Stays null when neither the parent fragment nor the host implements DeleteDialogListener.
     */
    var mListener: DeleteDialogListener? = null
    private var isResearch = false

    interface DeleteDialogListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(
            requireActivity()
        )
        val layoutInflater = LayoutInflater.from(requireContext())
        val binding: ButtonBarBindingBase = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.view_opinion_demands_dialog,
            null,
            false,
            null
        )
        // The message line is always hidden; only the title text is shown.
        binding.messageText.setVisibility(View.GONE)
        val arguments = this.arguments
        var titleText: String? = null
        if (arguments != null) {
            titleText = arguments.getString("ARG_KEY_BODY")
        }
        val textView = binding.titleText
        // A missing, empty or whitespace-only title hides the title view entirely.
        if (titleText == null || titleText.isBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.text = titleText
            textView.visibility = View.VISIBLE
        }
        val positiveButtonLabel = arguments?.getString("ARG_KEY_POSITIVE_LABEL")
        // Without this label argument the button keeps its layout text and gets no listener here.
        if (positiveButtonLabel != null) {
            binding.negativeButton.text = positiveButtonLabel
            binding.negativeButton.setOnClickListener(
                DialogClickListener(
                    this,
                    3
                )
            )
        }
        val negativeButtonLabel = arguments?.getString("ARG_KEY_NEGATIVE_LABEL")
        if (negativeButtonLabel != null) {
            binding.positiveButton.text = negativeButtonLabel
            binding.positiveButton.setOnClickListener(
                FragmentClickListener(
                    this,
                    3
                )
            )
        }
        // Missing arguments or a missing key both give false.
        isResearch = arguments?.getBoolean(IS_RESEARCH_KEY_NAME) ?: false
        isCancelable = true
        dialogBuilder.setView(binding.root)
        // The fragment is registered as the dialog's dismiss listener so its onDismiss runs and
        // lowers ScreenFlags.
        dialogBuilder.setOnDismissListener(this)
        val alertDialog = dialogBuilder.create()
        ScreenFlags.getInstance().enabled = true
        return alertDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = (requireActivity().application as PDTApplication).applicationComponent as AppComponent
        siteCatalystModel = application.analyticsTrackerProvider.get()
        val parentFragment = parentFragment
        // When both the parent fragment and the host implement the interface, the parent fragment
        // wins.
        if (parentFragment is DeleteDialogListener) {
            mListener = parentFragment
        } else if (context is DeleteDialogListener) {
            mListener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ScreenFlags.getInstance().enabled = false
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ScreenFlags.getInstance().enabled = false
    }

    override fun onResume() {
        super.onResume()
        val dialogTag = tag
        // The tag is whatever the caller passed when showing the dialog; any other tag sends no
        // event. For example, tag "deleteConditionDialogFragment" with isResearch true tracks
        // JOBOFFER_RESEARCH_SAVE_DELETE_CONFIRM_P.
        if ("HISTORY_DELETE_DIALOG_FRAGMENT_TAG" == dialogTag) {
            // 履歴削除画面
            if (isResearch) {
                siteCatalystModel.track(
                    AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_CONFIRM_P,
                    null
                )
            } else {
                siteCatalystModel.track(
                    AnalyticsEvent.JOBOFFER_SEARCH_HISTORY_DELETE_CONFIRM_P,
                    null
                )
            }
        } else if ("deleteConditionDialogFragment" == dialogTag) {
            // 保存条件全削除画面
            if (isResearch) {
                siteCatalystModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_SAVE_DELETE_CONFIRM_P, null)
            } else {
                siteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_SAVE_DELETE_CONFIRM_P, null)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Argument key read in onCreateDialog to set isResearch.
         */
        private const val IS_RESEARCH_KEY_NAME = "ARG_KEY_IS_RESEARCH"
    }
}
