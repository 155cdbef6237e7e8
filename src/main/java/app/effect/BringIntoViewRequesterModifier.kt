/*
 * Returns a ViewBringIntoViewChild kept through the composer and rebuilt only when the check below
 * holds. When requester is a BringIntoViewRequesterImpl, it also registers the child with
 * requester through BringIntoViewDisposeEffect.
 */
package app.effect

import analytics.invokeWithComposer
import androidx.activity.k_2
import j0.g_2
import j0.u0_2
import v0.h_2

public inline fun BringIntoViewRequesterModifier(
    requester: SuspendConsumer,
    modifier: h_2,
    composer: g_2,
    changed: Int
): h_2 {
    invokeWithComposer(changed, modifier, "\$this\$composed", composer, -992853993)
    val responder = k_2.V(composer)
    composer.h(1157296644)
    val isChanged = composer.C(responder)
    var result: Any? = composer.k()
    if (isChanged || result === g_2.a_2.a) {
        result = ViewBringIntoViewChild(responder)
        composer.u(result)
    }
    composer.y()
    val view = result as ViewBringIntoViewChild
    // Other requester types get no effect, so the child is returned unregistered.
    if (requester is BringIntoViewRequesterImpl) {
        u0_2.a(requester, BringIntoViewDisposeEffect(requester, view), composer)
    }
    composer.y()
    return view
}
