/*
 * Pairs with FloatingTabHideListener: the tab becomes visible as soon as the animation starts, so
 * the enter animation is seen. floatingTabLayout is lateinit and must be assigned before the
 * animation starts.
 */
package app.viewmodel2

import android.animation.Animator
import android.view.View

/** アニメーション開始時にフローティングタブを表示する */
class FloatingTabShowListener(val viewModel: GalsaNexViewModel) : Animator.AnimatorListener {

    /**
     * The tab is shown when the animation starts; end, cancel and repeat do nothing.
     */
    override fun onAnimationStart(animator: Animator) {
        viewModel.floatingTabLayout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
