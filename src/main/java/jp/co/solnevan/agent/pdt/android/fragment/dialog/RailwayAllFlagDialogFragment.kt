/*
 * Shows a dialog built from a selected location and reports the user's choice to a Listener,
 * echoing the allFlag value it was given. onAttach resolves the listener before onCreateDialog
 * reads the "selectedLocation", "cancelable" and "allFlag" arguments and builds an AlertDialog
 * around a custom layout. The OK and Cancel buttons go through onClick, while a back press or
 * outside touch goes through onCancel. The ScreenFlags singleton is enabled while the dialog
 * exists, and onDetach drops the listener.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.joboffer.cache.ScreenFlags
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R

internal class RailwayAllFlagDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * This is null before onAttach and after onDetach, and every callback uses a safe call, so
     * events in those windows are dropped.
     */
    private var listener: Listener? = null
    /**
     * This stays false until onCreateDialog reads it and is passed back unchanged in every
     * listener callback.
     */
    private var allFlag = false

    interface Listener {
        fun onOkPressed(all: Boolean)
        fun onCancelPressed(all: Boolean)
        fun onDialogCancelled(all: Boolean)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val v = View.inflate(context, R.layout.view_railway_all_flag_dialog, null)
        val title = v.findViewById<TextView>(R.id.dialog_text)
        val okButton = v.findViewById<Button>(R.id.dialog_ok)
        val cancelButton = v.findViewById<Button>(R.id.dialog_cancel)

        title.text = getString(R.string.railway_all_flag_dialog_text, requireArguments().getString("selectedLocation"))
        // getBoolean returns false for a missing key, so leaving out "cancelable" makes the dialog
        // non-cancelable and onCancel never fires.
        isCancelable = requireArguments().getBoolean("cancelable")
        allFlag = requireArguments().getBoolean("allFlag")

        okButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)

        val builder = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
        builder.setView(v)
        val alertDialog = builder.create()
        // Registering the fragment itself routes the dialog's dismissal into this fragment's
        // onDismiss handling.
        alertDialog.setOnDismissListener(this)

        // This is turned back off in both dismiss and onDestroyView, so either closing path resets it.
        ScreenFlags.getInstance().enabled = true

        return alertDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((requireActivity().application as PDTApplication).applicationComponent as AppComponent).analyticsTrackerProvider.get()
        // The listener is the parent fragment, or the host activity when there is none
        val parent = parentFragment
        if (parent == null) {
            // check throws IllegalStateException at attach time when a parentless host activity is
            // not a Listener, instead of failing at the first click.
            check(context is Listener)
        }
        // If a parent fragment exists but is not a Listener, this cast throws ClassCastException.
        listener = (parent ?: context) as Listener
    }

    override fun onCancel(dialog: DialogInterface) {
        // This only runs for a back press or outside touch while cancelable; the buttons report
        // through onClick instead.
        listener?.onDialogCancelled(allFlag)
    }

    override fun onClick(v: View?) {
        // A click from any other view id matches no branch, so nothing is reported and the dialog
        // stays open.
        listener?.let { listener ->
            when (v?.id) {
                R.id.dialog_ok -> {
                    listener.onOkPressed(allFlag)
                    dismiss()
                }

                R.id.dialog_cancel -> {
                    listener.onCancelPressed(allFlag)
                    dismiss()
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ScreenFlags.getInstance().enabled = false
    }

    override fun dismiss() {
        super.dismiss()
        ScreenFlags.getInstance().enabled = false
    }
}
