/*
 * Builds a 300 ms, non-repeating, non-persisting slide that moves views on x from 0 to scale
 * pixels; TranslateListener gets +scale when opening and -scale when closing.
 */
package app.chart

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import java.util.HashSet

class SlideAnimation(scale: Float, mViews: HashSet<View>, open: Boolean) :
    TranslateAnimation(
        Animation.ABSOLUTE,
        0.0f,
        Animation.ABSOLUTE,
        scale,
        Animation.ABSOLUTE,
        0.0f,
        Animation.ABSOLUTE,
        0.0f
    ) {
    init {
        duration = 300L
        repeatCount = 0
        fillAfter = false
        // アニメーションリスナー
        val xValue = if (open) {
            scale
        } else {
            -1 * scale
        }
        setAnimationListener(TranslateListener(xValue, mViews, open))
    }
}
