/*
 * Shows a dialog whose views send close, terms-of-service and privacy-policy requests to an
 * AppealToApplyViewModel that it shares with its parent fragment. onCreateDialog inflates a
 * data-bound layout, wires the clicks and wraps the view in a platform AlertDialog. onResume
 * raises the global ScreenFlags flag and notifies the view model, while dismiss and onCancel lower
 * the flag again. The dialog must be shown from a fragment's child fragment manager, because the
 * view model is looked up through requireParentFragment().
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import appeal.log.AppealToApplyViewModel
import app.databinding.JobOfferListHeaderBinding as AppealToApplyBaseBinding
import jp.co.solnevan.agent.pdt.android.R
import app.joboffer.cache.ScreenFlags

class AppealToApplyDialogFragment : DialogFragment() {

    /**
     * Lazy, so the parent lookup waits until the first click or onResume, when the fragment is
     * attached; requireParentFragment throws if there is no parent fragment.
     */
    val viewModelLazy by lazy {
        ViewModelProvider(requireParentFragment()).get(AppealToApplyViewModel::class.java)
    }
    var listener: AppealListener? = null

    companion object {
        /**
         * A Group only holds view ids, so each referenced id is resolved from the group's root
         * view and given the same listener; passing null clears them all.
         */
        fun Group.setOnClickListenerForIds(listener: View.OnClickListener?) {
            referencedIds.forEach {
                rootView.findViewById<View>(it).setOnClickListener(listener)
            }
        }
    }

    override fun dismiss() {
        // The flag is cleared before super.dismiss(), so it is already down while the dismissal
        // runs.
        ScreenFlags.getInstance().enabled = false
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back press or outside tap closes the dialog without calling dismiss(), so the flag is cleared here too.
        ScreenFlags.getInstance().enabled = false
        super.onCancel(dialog)
    }

    @SuppressLint("inflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The null parent is why the inflateParams lint is suppressed; AlertDialog supplies the
        // parent when setView attaches the root.
        val layout =
            DataBindingUtil.inflate<AppealToApplyBaseBinding>(
                LayoutInflater.from(activity),
                R.layout.view_appeal_to_apply_dialog,
                null,
                false
            )

        // 閉じるボタン
        layout.button.setOnClickListener {
            // This goes through the overridden dismiss(), so the close button also clears
            // ScreenFlags.
            dismiss()
        }

        layout.topDivider.setOnClickListener {
            // Nothing is dismissed here; the tap is only reported to the shared view model.
            viewModelLazy.onRequestedClose()
        }

        // With the Group helper, a tap on any view in groupTwo opens the terms request, and a tap
        // in groupOne opens the privacy request.
        layout.groupTwo.setOnClickListenerForIds {
            viewModelLazy.onRequestedTermsOfService()
        }

        layout.groupOne.setOnClickListenerForIds {
            viewModelLazy.onRequestedPrivacyPolicy()
        }


        return AlertDialog.Builder(activity).setView(layout.root).create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = parentFragment
        // The parent fragment is checked before the host context, so a nested dialog reports to
        // its fragment; if neither implements the interface, listener stays null.
        if (fragment is AppealListener) {
            listener = fragment
        } else if (context is AppealListener) {
            listener = context
        }
    }

    override fun onResume() {
        super.onResume()
        // Raised on every resume, including a return from the background, and lowered only through
        // dismiss or onCancel.
        ScreenFlags.getInstance().enabled = true
        viewModelLazy.onResumed()
    }

    interface AppealListener {
        fun onAppealRequested()
    }
}
