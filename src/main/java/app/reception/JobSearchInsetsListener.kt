/*
 * Pads the bottom of the job search screen's root view by the keyboard height, so content stays
 * above the keyboard.
 */
package app.reception

import android.view.View
import android.view.WindowInsets
import jp.co.solnevan.agent.pdt.android.activity.JobSearchGalsaNexListActivity

class JobSearchInsetsListener(
    private val activity: JobSearchGalsaNexListActivity
): View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        // キーボードの高さ分だけ下に余白を空ける
        val keyboardPadding = windowInsets.getInsets(WindowInsets.Type.ime()).bottom
        // When the keyboard hides, the IME inset is 0, which clears the padding; the other sides
        // are always set to 0.
        activity.binding.root.setPadding(
            0,
            0,
            0,
            keyboardPadding
        )
        return windowInsets
    }
}
