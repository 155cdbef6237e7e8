/*
 * Hides the view model's floating tab only when an animation finishes, so it stays visible while
 * it animates. Start, cancel and repeat are empty, and floatingTabLayout must be assigned before
 * the end callback runs.
 */
package app.viewmodel2

import android.animation.Animator
import android.view.View

class FloatingTabHideListener(
    private val owner: GalsaNexViewModel,
) : Animator.AnimatorListener {
    /**
     * INVISIBLE rather than GONE keeps the tab's layout space; Android also calls onAnimationEnd
     * after a cancel.
     */
    override fun onAnimationEnd(animator: Animator) {
        val c = owner.floatingTabLayout
        c.visibility = View.INVISIBLE
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
