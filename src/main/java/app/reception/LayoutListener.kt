/*
 * Adjusts a view's height after a layout pass, chosen by type: for 0, a TabLayout takes the height
 * of its first child; for any other type, a TextView is set back to wrap its content. Only the
 * second branch unregisters itself, so the first runs again on every later global layout.
 */
package app.reception

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.get
import com.google.android.material.tabs.TabLayout

// typeの値に応じて対象Viewの高さを調整する
class LayoutListener(
        private val view: View,
        private val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.run {
            when (type) {
                0 -> {
                    val viewTabLayout = view as TabLayout
                    layoutParams = viewTabLayout.run {
                        viewTabLayout.layoutParams.apply {
                            // get throws IndexOutOfBoundsException when the TabLayout has no child
                            // yet.
                            height = viewTabLayout[0].height
                        }
                    }
                }
                else -> {
                    // Setting layoutParams requests another layout: the text is set back to wrap
                    // its content once, or every pass would request the next.
                    viewTreeObserver.removeOnGlobalLayoutListener(this@LayoutListener)
                    (view as TextView).run {
                        layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    }
                }
            }
        }
    }
}
