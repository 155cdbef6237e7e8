/*
 * Shows a push-notification dialog whose title, message and two button labels travel through the
 * fragment's arguments Bundle. The Builder writes four CharSequence values under fixed keys in
 * createArguments. When the fragment builds its dialog, K1 reads them back through Q1, N1, P1 and
 * O1, inflates a data-binding layout, and fills its text views. Both click handlers notify every
 * registered listener of their kind with requestCode and then dismiss. The key strings must match
 * between createArguments and the four readers.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import compose.FragmentBuilder
import com.avast.android.dialogs.core.BaseDialogFragment
import com.avast.android.dialogs.fragment.SimpleDialogFragment
import app.databinding.PushDialogBaseBinding as PushDialogScrollBinding
import jp.co.solnevan.agent.pdt.android.R

class PushDialogFragment : SimpleDialogFragment() {

    /**
     * All four fields start as null and are stored as-is, so any value left unset comes back as an
     * empty string on the reading side.
     */
    class Builder : FragmentBuilder {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var positiveButton: String? = null
        var negativeButton: String? = null

        constructor(context: Context, manager: FragmentManager, fragmentClass: Class<out Fragment>?) : super(context, manager, fragmentClass)

        override fun createArguments(): Bundle {
            val args = Bundle()
            // These keys must match the ones read in Q1, N1, P1 and O1; a mismatch silently yields
            // empty text rather than an error.
            args.putCharSequence("title", title)
            args.putCharSequence("message", message)
            args.putCharSequence("positive_button", positiveButton)
            args.putCharSequence("negative_button", negativeButton)
            return args
        }

        override fun self(): FragmentBuilder {
            return this
        }
    }

    override fun K1(builder: BaseDialogFragment.Builder): BaseDialogFragment.Builder {
        // The layout is inflated with no parent and not attached, so its detached root can be
        // stored on the builder below.
        val binding: PushDialogScrollBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_push_dialog_content, null, false, null)
        // Falls back to the default title when none was passed in
        val title = Q1()
        binding.titleText.text = if (title.isEmpty()) resources.getString(R.string.push_notification_title) else title
        binding.messageText.text = N1()
        builder.l = binding.root

        builder.e = P1()
        // Listeners are called before dismiss, so each of them sees the click while the dialog is
        // still showing.
        builder.f = View.OnClickListener {
            positiveButtonDialogListeners.forEach { it.onPositiveButtonClicked(requestCode) }
            dismiss()
        }

        builder.g = O1()
        builder.h = View.OnClickListener {
            negativeButtonDialogListeners.forEach { it.onNegativeButtonClicked(requestCode) }
            dismiss()
        }

        return builder
    }

    override fun Q1(): CharSequence {
        // requireArguments throws IllegalStateException if no Bundle was set, and the elvis turns
        // a missing or null value into "", so callers never get null.
        return requireArguments().getCharSequence("title") ?: ""
    }

    override fun N1(): CharSequence {
        return requireArguments().getCharSequence("message") ?: ""
    }

    override fun P1(): CharSequence {
        return requireArguments().getCharSequence("positive_button") ?: ""
    }

    override fun O1(): CharSequence {
        return requireArguments().getCharSequence("negative_button") ?: ""
    }
}
