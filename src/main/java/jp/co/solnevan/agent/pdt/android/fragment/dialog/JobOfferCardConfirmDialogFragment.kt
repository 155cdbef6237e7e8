/*
 * Shows a non-cancelable confirmation dialog with a positive button and a negative button, each
 * handed to a listener object together with this fragment. When a badge-count string argument is
 * present and non-empty, it replaces the message text. Each time the dialog resumes with that
 * argument, an analytics event is tracked through the activity-scoped view model. The
 * ExperienceFlags switch is turned on in onResume and off in onDestroyView.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import app.joboffer.cache.ExperienceFlags
import app.databinding.ViewJobofferCardConfirmDialogBinding
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import joboffer.JobOfferCardConfirmViewModel
import app.reception.ActionClickListener
import app.reception.ViewClickHandler
import java.util.LinkedHashMap

class JobOfferCardConfirmDialogFragment : DialogFragment(), DialogInterface.OnCancelListener {

    val viewModel: JobOfferCardConfirmViewModel by lazy {
        ViewModelProvider(requireActivity())[JobOfferCardConfirmViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().application as PDTApplication).applicationComponent
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView, so the flag is off by the time the view is torn
        // down.
        ExperienceFlags.INSTANCE.enabled = false

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume, including returns to the foreground, so it stays on while the
        // dialog is visible.
        ExperienceFlags.INSTANCE.enabled = true

        val badgeValue = arguments?.getString("ARG_KEY_BADGE_COUNT")
        // Tracking runs on each resume, so the event can fire more than once for one dialog. An
        // empty string still counts as present and is still sent.
        if (badgeValue != null) {
            // LinkedHashMap keeps the parameters in insertion order. The first parameter is always
            // "0" and the second carries the badge string.
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["&&v23"] = "0"
            params["&&v24"] = badgeValue
            viewModel.siteCatalystModel.track(AnalyticsEvent.JOBOFFER_CARD_START_P, params)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding: ViewJobofferCardConfirmDialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.view_joboffer_card_confirm_dialog,
            null,
            false
        )

        binding.positiveButton.setOnClickListener(
            ActionClickListener(7, this)
        )

        binding.negativeButton.setOnClickListener(
            ViewClickHandler(5, this)
        )

        arguments?.getString("ARG_KEY_BADGE_COUNT")?.let {
            // An empty badge string keeps the layout's default message text.
            if (!TextUtils.isEmpty(it)) {
                binding.messageText.text = it
            }
        }

        // Back presses and outside taps cannot close the dialog, so only the two buttons can
        // dismiss it.
        isCancelable = false

        val builder = AlertDialog.Builder(requireActivity())

        builder.setView(binding.root)

        val alertDialog = builder.create()

        // Clearing the window background lets the layout's own shape show. Without it, the default
        // dialog frame would be drawn behind the layout.
        alertDialog.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        return alertDialog
    }
}
