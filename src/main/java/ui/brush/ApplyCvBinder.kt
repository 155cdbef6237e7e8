/*
 * Groups a binder for the apply button, where bindApplyButton only forwards to bind, with two
 * small helpers for keyboard-type codes: an equality test and a name lookup.
 */
package ui.brush

import android.os.Bundle
import android.view.View
import android.widget.TextView
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

/**
 * Sets the offer detail's "apply with résumé" button from the offer: an offer already applied to
 * shows 応募済み and takes no clicks; otherwise the button is shown ready to apply.
 */
object ApplyCvBinder {

    @JvmStatic
    fun bind(layout: View, jobOffer: GalsaNex, arguments: Bundle, parent: View?, background: View?, image: View?, text: TextView?) {
        // Only the exact string "1" counts as applied; null or any other value leaves the button
        // active.
        val applied = "1" == jobOffer.appliedFlag
        // The safe calls skip null views, so callers can pass only the parts they have.
        parent?.isEnabled = !applied
        background?.visibility = if (applied) View.GONE else View.VISIBLE
        image?.visibility = if (applied) View.GONE else View.VISIBLE
        text?.setText(if (applied) R.string.button_joboffer_applied else R.string.button_joboffer_apply)
        // The layout itself is shown in both the applied and the not-applied state.
        layout.visibility = View.VISIBLE
    }

    @JvmStatic
    fun bindApplyButton(layout: View, jobOffer: GalsaNex, arguments: Bundle, parent: View?, background: View?, image: View?, text: TextView?) =
        bind(layout, jobOffer, arguments, parent, background, image, text)

    /** The keyboard type codes that app.text.ImeOptions compares and prints through this object. */
    @JvmStatic
    fun isEqual(a: Int, b: Int): Boolean = a == b

    @JvmStatic
    fun toDebugString(keyboardType: Int): String = when (keyboardType) {
        0 -> "Unspecified"
        1 -> "Text"
        2 -> "Ascii"
        3 -> "Number"
        4 -> "Phone"
        5 -> "Uri"
        6 -> "Email"
        7 -> "Password"
        8 -> "NumberPassword"
        9 -> "Decimal"
        else -> "Invalid"
    }
}
