/*
 * Resizes the opinion screen's scroll view whenever the keyboard height changes. It decides
 * whether the keyboard is open by comparing the root view's height with the visible frame's height
 * against a dimension threshold. When the keyboard is open, it hides the empty message and sizes
 * the scroll view to the space left over. When it is closed, it shows the message again and
 * restores a fixed height.
 */
package app.reception

import android.graphics.Rect
import android.view.View
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsActivity
import app.joboffer.detail.KeyboardHeightListener

class OpinionKeyboardLayoutListener(private val activity: OpinionDemandsActivity) : KeyboardHeightListener {
    override fun onKeyboardHeightChanged(keyboardHeight: Int) {
        val notificationBarHeight: Int
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // The top of the decor view's visible frame is used as the height of the notification bar.
        notificationBarHeight = rect.top
        activity.binding.softKeyLayout.getWindowVisibleDisplayFrame(rect)
        val rootHeight = activity.binding.softKeyLayout.rootView.height
        val visibleHeight = rect.height()
        // For example, a root of 2000 px and a visible height of 1200 px give a gap of 800 px,
        // which counts as open only if it exceeds the threshold dimension in pixels.
        val isOpen = rootHeight - visibleHeight > activity.resources.getDimensionPixelSize(R.dimen.job_search_condition_keyboard_lollipop_size)

        val scrollView = activity.binding.scrollView
        val layoutParams = scrollView.layoutParams

        if (isOpen) {
            activity.binding.emptyMessage.visibility = View.GONE
            val container = activity.binding.container
            val homeHeight = container.measuredHeight
            val sendButtonHeight = activity.resources.getDimension(R.dimen.opinion_demands_send_button_height).toInt()
            val scrollTop = activity.resources.getDimension(R.dimen.opinion_demands_marginTop).toInt()
            // For example, with keyboardHeight 1200, a bar of 60, a container of 300, a button of
            // 120 and a margin of 20, the height is 1200 - 500 = 700 px.
            layoutParams.height = keyboardHeight - (notificationBarHeight + homeHeight + sendButtonHeight + scrollTop)
        } else {
            activity.binding.emptyMessage.visibility = View.VISIBLE
            layoutParams.height = activity.resources.getDimension(R.dimen.opinion_demands_scrollview_height_160).toInt()
        }

        // Assigning the params back through the setter requests a new layout; changing the height
        // field alone would not redraw the view.
        scrollView.layoutParams = layoutParams
    }
}
