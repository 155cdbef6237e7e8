package app.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.a1_2
import androidx.lifecycle.y0_2
import androidx.lifecycle.z0_2
import q0.a_2
import x4.e_2

/**
 * -2 is WRAP_CONTENT for both width and height.
 */
@JvmField
public val DefaultLayoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(-2, -2)

public inline fun ComponentActivity.setComposeContent(
    content: a_2
) {
    // An existing ComposeView is reused only if it is the first child of the content frame;
    // otherwise a new view is created.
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
        // This check and the two below attach this activity only when the decor view has none, so
        // values already present are kept.
        if (y0_2.a(decorView) == null) {
            y0_2.b(decorView, this)
        }
        // Looks for an owner on the decor view or any of its parents.
        val existingOwner = generateSequence(decorView, z0_2.a)
            .mapNotNull(a1_2.a)
            .firstOrNull()
        if (existingOwner == null) {
            p7.a_2.W(decorView, this)
        }
        if (e_2.a(decorView) == null) {
            e_2.b(decorView, this)
        }
        // The view is added only after the three checks above have run.
        setContentView(composeView, DefaultLayoutParams)
    }
}
