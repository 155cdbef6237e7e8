/*
 * Sets composable content as the activity's content view. It reuses a ComposeView already first in
 * the content frame; otherwise it creates one and gives the decor view any missing owners before
 * attaching it.
 */
package app.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.Composable
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * -2 is WRAP_CONTENT for both width and height.
 */
@JvmField
public val DefaultLayoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(-2, -2)

public inline fun ComponentActivity.setComposeContent(
    noinline content: @Composable () -> Unit
) {
    // If the content frame has no children or its first child is not a ComposeView, this is null
    // and a new view is created.
    val existingView = window.decorView
        .findViewById<ViewGroup>(android.R.id.content)
        .getChildAt(0) as? ComposeView
    if (existingView != null) {
        existingView.setParentCompositionContext(null)
        existingView.setContent(content)
    } else {
        val composeView = ComposeView(this)
        composeView.setParentCompositionContext(null)
        composeView.setContent(content)
        val decorView = window.decorView
        // Owners already present are kept; the activity is set only where one is missing, and
        // before setContentView attaches the view.
        if (decorView.findViewTreeLifecycleOwner() == null) {
            decorView.setViewTreeLifecycleOwner(this)
        }
        // Looks for an owner on the decor view or any of its parents.
        val existingOwner = decorView.findViewTreeViewModelStoreOwner()
        if (existingOwner == null) {
            decorView.setViewTreeViewModelStoreOwner(this)
        }
        if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
            decorView.setViewTreeSavedStateRegistryOwner(this)
        }
        setContentView(composeView, DefaultLayoutParams)
    }
}
