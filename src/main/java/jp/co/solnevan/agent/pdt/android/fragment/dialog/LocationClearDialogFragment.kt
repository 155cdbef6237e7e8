/*
 * Shows a confirmation dialog for clearing a location selection, with a message chosen by the
 * clear type passed in the arguments. Both the OK and Cancel buttons route to onClick, which
 * reports to the listener and then dismisses. onAttach takes the listener from the parent fragment
 * when one exists and otherwise from the host context. ScreenFlags.enabled is raised when the
 * dialog is built and lowered both in dismiss and in onDestroyView.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.joboffer.cache.AppPreferences
import app.joboffer.cache.ScreenFlags
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R

class LocationClearDialogFragment : DialogFragment(),
    View.OnClickListener {
    interface LocationClearListener {
        fun onClearConfirmed(position: Int)
        fun onClearCancelled()
    }

    private var listener: LocationClearListener? = null
    private var clearType: AppPreferences.ConditionRequestCode? = null

    private var position = 0
    /**
     * Lowers the flag only for explicit dismiss calls; onDestroyView covers the other ways the
     * dialog goes away.
     */
    override fun dismiss() {
        super.dismiss()
        ScreenFlags.getInstance().enabled = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(context, R.layout.view_location_clear_dialog, null)
        val dialogText: TextView = view.findViewById(R.id.dialog_text)
        val okButton: Button = view.findViewById(R.id.dialog_ok)
        val cancelButton: Button = view.findViewById(R.id.dialog_cancel)
        // requireArguments throws IllegalStateException when no arguments were set; a missing
        // "result" entry gives null, which falls to the generic clear message.
        clearType =
            requireArguments().getSerializable("result") as AppPreferences.ConditionRequestCode?
        position = requireArguments().getInt("position")
        dialogText.setText(
            when (clearType) {
                AppPreferences.ConditionRequestCode.CITY_COUNT_INVALID -> getString(R.string.location_check_invalid_count_dialog_text)
                // Only the prefecture case formats the "selectedLocation" argument into its
                // message.
                AppPreferences.ConditionRequestCode.PREFECTURE_INVALID -> getString(
                    R.string.location_check_invalid_dialog_text,
                    requireArguments().getString("selectedLocation")
                )
                else -> getString(R.string.location_clear_dialog_text)
            }
        )
        // A missing "cancelable" entry reads as false, so back presses and outside taps do not
        // close the dialog.
        isCancelable = requireArguments().getBoolean("cancelable")
        okButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        val dialogBuilder = AlertDialog.Builder(
            requireActivity()
        )
        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        dialog.setOnDismissListener(this)
        ScreenFlags.getInstance().enabled = true
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = (requireActivity().application as PDTApplication).applicationComponent as AppComponent
        application.analyticsTrackerProvider.get()
        parentFragment?.let {
            // When a parent fragment exists it must implement the interface or the cast throws
            // ClassCastException; the host context is never tried in that case.
            listener = it as LocationClearListener
        } ?: run {
            // Without a parent fragment, a host that does not implement the interface fails here
            // with IllegalStateException.
            check(context is LocationClearListener)
            listener = context
        }
    }

    override fun onClick(v: View?) {
        // Clicks arriving after onDetach has cleared the listener are ignored and leave the dialog
        // open.
        if (listener == null || v == null) {
            return
        }
        when (v.id) {
            R.id.dialog_ok -> {
                listener?.onClearConfirmed(position)
                dismiss()
            }
            R.id.dialog_cancel -> {
                listener?.onClearCancelled()
                dismiss()
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ScreenFlags.getInstance().enabled = false
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
