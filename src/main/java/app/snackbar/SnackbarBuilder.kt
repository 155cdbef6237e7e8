package app.snackbar

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import j3.a_2
import jp.co.solnevan.agent.pdt.android.R
import k8.h_2
import t3.f0_2

/**
 * スナックバー生成処理
 */
class SnackbarBuilder(private val view: View,
                      private val anchorView: View?,
                      private val message: String) {

    fun create(duration: Int,
               context: Context,
               message: String) : Snackbar {

        val styleAttrs = Snackbar.t
        // Now, find a suitable parent, starting with the given view and working up the hierarchy
        var parent: View? = view
        var parentRoot: ViewGroup? = null
        // A CoordinatorLayout ends the walk at once. The decor content FrameLayout also ends it.
        // Any other FrameLayout is remembered, and since each overwrites the last, the outermost
        // one below content wins.
        do {
            if (parent is CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                parentRoot = parent
                break
            } else if (parent is FrameLayout) {
                if (parent.id == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    parentRoot = parent
                    break
                }

                // It's not the content view but we'll use it as our fallback
                parentRoot = parent
            }

            if (parent != null) {
                val parentParent = parent.parent
                parent = if (parentParent is View) parentParent else null
            }
        } while (parent != null)

        if (parentRoot == null) {
            // Thrown when neither view nor any ancestor is a CoordinatorLayout or FrameLayout.
            throw IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.")
        }

        // The chosen parent's context is used so its theme supplies the styles and the inflated
        // layout.
        val themedContext = parentRoot.context
        val inflater = LayoutInflater.from(themedContext)
        val a: TypedArray = themedContext.obtainStyledAttributes(styleAttrs)
        // -1 means the theme does not define the attribute.
        val snackbarStyleResId = a.getResourceId(0, -1)
        val snackbarButtonStyleResId = a.getResourceId(1, -1)
        // Both attributes are read before recycling. The TypedArray must not be touched after
        // this.
        a.recycle()

        val touristLayoutResId =
                when {
                    // The first layout is used only when the theme defines both styles; otherwise
                    // the fallback layout is used.
                    snackbarStyleResId != -1 && snackbarButtonStyleResId != -1 -> {
                        h_2.mtrl_layout_snackbar_include
                    }
                    else -> {
                        h_2.design_layout_snackbar_include
                    }
                }

        val contentLayout: SnackbarContentLayout =
                inflater.inflate(touristLayoutResId, parentRoot, false) as SnackbarContentLayout

        val snackbar = Snackbar(themedContext, parentRoot, contentLayout, contentLayout)
        val snackbarBaseLayout: BaseTransientBottomBar.SnackbarBaseLayout = snackbar.c
        val snackbarContentLayout: SnackbarContentLayout = snackbarBaseLayout.getChildAt(0) as SnackbarContentLayout
        // The text comes from the constructor's message, not from create's message parameter.
        snackbarContentLayout.messageView.text = this@SnackbarBuilder.message
        // SnackbarHelper reads this stored duration back to decide its 3000 or 5000 ms window.
        snackbar.e = duration
        val snackbarTextView = snackbarBaseLayout.findViewById<TextView>(R.id.snackbar_text)
        // Long messages wrap to at most three lines.
        snackbarTextView.maxLines = 3

        val color = a_2.d_2.a(context, R.color.font_white)
        snackbarContentLayout.messageView.setTextColor(color)

        snackbarBaseLayout.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)

        val internalAnchorView = this@SnackbarBuilder.anchorView
        if (internalAnchorView != null) {
            //既存のアンカーを解除してから設定する
            snackbar.f?.a()
            val anchorListener = BaseTransientBottomBar.d_2(snackbar, internalAnchorView)

            if (f0_2.g_2.b(internalAnchorView)) {
                val anchorViewTreeObserver: ViewTreeObserver = internalAnchorView.getViewTreeObserver()
                anchorViewTreeObserver.addOnGlobalLayoutListener(anchorListener)
            }
            // The attach-state listener is added whether or not the layout listener was.
            internalAnchorView.addOnAttachStateChangeListener(anchorListener)
            snackbar.f = anchorListener
        }

        return snackbar
    }
}
