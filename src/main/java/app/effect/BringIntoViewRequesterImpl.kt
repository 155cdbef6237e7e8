/*
 * Keeps registered ViewBringIntoViewChild requesters and, when invoked, passes a rect and
 * coordinates for each one to that requester's responder, in order.
 */
package app.effect

import ui.graphics.f1_2
import k0.e_2
import z0.c_2
import z0.d_2

class BringIntoViewRequesterImpl : SuspendConsumer {

    /**
     * Registered requesters.
     */
    @JvmField
    val requesters: e_2<ViewBringIntoViewChild> = e_2<ViewBringIntoViewChild>().apply {
        a = arrayOfNulls<ViewBringIntoViewChild>(16)
        c = 0
    }

    override suspend fun invoke(rect: d_2?) {
        val size = requesters.c
        if (size <= 0) return
        val content = requesters.a
        for (i in 0 until size) {
            val requester = content[i] as ViewBringIntoViewChild
            // Requesters without coordinates, or whose coordinates' m() is false, are skipped.
            val childCoordinates =
                requester.layoutCoordinates?.takeIf { it.m() } ?: continue
            // A null rect falls back to one built from the child's own coordinates.
            val targetRect = rect ?: p7.a_2.b(c_2.b, f1_2.C(childCoordinates.b()))
            // The parent responder read from the modifier local takes precedence over the default
            // one.
            val responder = requester.parentResponder ?: requester.defaultResponder
            responder.invoke(targetRect, childCoordinates)
        }
    }
}
