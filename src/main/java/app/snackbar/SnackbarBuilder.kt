package app.snackbar

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import jp.co.solnevan.agent.pdt.android.R

/**
 * スナックバー生成処理
 */
class SnackbarBuilder(private val view: View,
                      private val anchorView: View?,
                      private val message: String) {

    fun create(duration: Int,
               context: Context,
               message: String) : Snackbar {

        // Snackbar.make finds the parent: a CoordinatorLayout, else the decor content view, else
        // the outermost FrameLayout on the way up; it throws IllegalArgumentException when there
        // is none.
        val snackbar = Snackbar.make(view, this@SnackbarBuilder.message, duration)
        // Long messages wrap to at most three lines.
        snackbar.setTextMaxLines(3)

        val color = ContextCompat.getColor(context, R.color.font_white)
        snackbar.setTextColor(color)

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)

        val internalAnchorView = this@SnackbarBuilder.anchorView
        if (internalAnchorView != null) {
            snackbar.setAnchorView(internalAnchorView)
        }

        return snackbar
    }
}
