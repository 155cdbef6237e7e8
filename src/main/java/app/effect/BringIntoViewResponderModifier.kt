/*
 * Builds or reuses a ViewBringIntoViewParent through the composer, in the same way as the
 * requester modifier, and returns it.
 */
package app.effect

import analytics.invokeWithComposer
import androidx.activity.k_2
import j0.g_2
import v0.h_2

public inline fun BringIntoViewResponderModifier(
    responder: SuspendWrapper,
    modifier: h_2,
    composer: g_2,
    changed: Int
): h_2 {
    invokeWithComposer(changed, modifier, "\$this\$composed", composer, -852052847)
    val view = k_2.V(composer)
    composer.h(1157296644)
    val isChanged = composer.C(view)
    var result: Any? = composer.k()
    if (isChanged || result === g_2.a_2.a) {
        result = ViewBringIntoViewParent(view)
        composer.u(result)
    }
    composer.y()
    val bringIntoViewParent = result as ViewBringIntoViewParent
    // Set on every call, so a reused parent still points at the latest responder.
    bringIntoViewParent.parentRequester = responder
    composer.y()
    return bringIntoViewParent
}
