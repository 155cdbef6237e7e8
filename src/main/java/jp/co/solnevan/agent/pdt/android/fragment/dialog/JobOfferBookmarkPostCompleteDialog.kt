/*
 * Shows a plain, non-cancelable completion dialog with a transparent window background, so only
 * the inflated layout is visible. Tapping the title view is the only wired action, and it goes to
 * a ClickActionListener with this fragment and the code 4.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.SimpleRowBase
import jp.co.solnevan.agent.pdt.android.R
import app.reception.ClickActionListener

class JobOfferBookmarkPostCompleteDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())

        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        isCancelable = false

        val binding: SimpleRowBase = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.view_compare_complete_dialog,
            null,
            false
        )

        binding.title.setOnClickListener(
            ClickActionListener(4, this)
        )

        dialog.setContentView(binding.root)

        return dialog
    }
}
