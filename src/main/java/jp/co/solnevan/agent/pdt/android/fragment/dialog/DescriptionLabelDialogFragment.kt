/*
 * Shows an information dialog with two HTML-formatted memo texts and a close icon, and records an
 * analytics display event on each resume. ScreenFlags is raised when the dialog is built and
 * lowered in both dismiss() and onDestroyView(). onAttach gets the AnalyticsTracker from the
 * application component and picks a listener from the parent fragment first, then the host. The
 * close icon is the only way out, since the dialog is not cancelable.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsEvent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import app.joboffer.cache.ScreenFlags
import app.core.AnalyticsTracker

class DescriptionLabelDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onAttach, which runs before onResume reads it.
     */
    private lateinit var mSiteCatalystModel: AnalyticsTracker
    var listener: DescriptionLabelListener? = null

    override fun dismiss() {
        super.dismiss()
        // Lowered after super.dismiss(); onDestroyView lowers it again, which covers closings that
        // do not pass through this method.
        ScreenFlags.getInstance().enabled = false
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = View.inflate(context, R.layout.view_description_label_dialog, null)
        // アラートダイアログを作成
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setView(layout)
        // The fragment itself handles the click, and onClick dispatches on the view id.
        layout.findViewById<ImageView>(R.id.drawer_ic_ca).setOnClickListener(this)

        // The safe call skips the text if the layout has no such view; the string resource is
        // parsed as HTML in compact mode.
        layout.findViewById<TextView>(R.id.description_label_dialog_memo)?.let {
            it.text =
                HtmlCompat.fromHtml(
                    it.resources.getString(R.string.description_label_dialog_memo),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }

        layout.findViewById<TextView>(R.id.description_label_dialog_memo_bottom)?.let {
            it.text =
                HtmlCompat.fromHtml(
                    it.resources.getString(R.string.description_label_dialog_memo_bottom),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }
        val alertDialog = dialogBuilder.create()
        // Routes the AlertDialog's dismissal to this DialogFragment's onDismiss handling.
        alertDialog.setOnDismissListener(this)

        // Raised when the dialog is created rather than on resume, so a later resume does not
        // raise it again.
        ScreenFlags.getInstance().enabled = true
        isCancelable = false

        return alertDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the application is not a PDTApplication.
        val application = requireActivity().application as PDTApplication
        mSiteCatalystModel = application.applicationComponent.analyticsTrackerProvider.get()
        val fragment = parentFragment
        if (fragment is DescriptionLabelListener) {
            listener = fragment
        } else if (context is DescriptionLabelListener) {
            listener = context
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.drawer_ic_ca -> {
                    // The listener is told before dismiss(); with no listener the dialog still
                    // closes.
                    listener?.onCloseRequested()
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ScreenFlags.getInstance().enabled = false
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached dialog keeps no reference to its parent or host.
        listener = null
    }

    interface DescriptionLabelListener {

        /**
         * x ボタンが押された
         */
        fun onCloseRequested()
    }

    override fun onResume() {
        super.onResume()
        // Context data for the display event, with the key passed to the tracker as it is; the
        // event is sent again on every resume.
        val data = hashMapOf<String, Any>(
            "&&c32" to "jobofferPostInformationModal"
        )
        mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_POST_DESCRIPTION_LABEL_DIALOG_DISPLAY, data)
    }
}
