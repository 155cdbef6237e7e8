/*
 * Whenever insets are applied, sets the bottom padding of the activity's root view to the IME
 * inset and returns the insets unconsumed.
 */
package app.reception

import android.view.View
import android.view.WindowInsets
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity

class GalsaNexListInsetsListener(
    private val activity: GalsaNexListActivity,
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // keeps the content above the soft keyboard
        val bottomInset = insets.getInsets(WindowInsets.Type.ime()).bottom
        // Left, top and right padding are reset to 0 on every call, and a hidden keyboard gives a
        // bottom of 0.
        activity.binding.root.setPadding(0, 0, 0, bottomInset)
        return insets
    }
}
