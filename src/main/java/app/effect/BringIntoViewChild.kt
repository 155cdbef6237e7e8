package app.effect

import o1.n0_2
import o1.o_2
import p1.b_2
import p1.d_2

/**
 * Keeps the latest layout coordinates and the parent responder read from
 * [LocalBringIntoViewResponder]; [defaultResponder] is used when no parent responder is set.
 */
abstract class BringIntoViewChild(
    defaultResponder: ViewBringIntoViewResponder
) : b_2, n0_2 {

    @JvmField
    val defaultResponder: SuspendAction = defaultResponder

    @JvmField
    var parentResponder: SuspendAction? = null

    @JvmField
    var layoutCoordinates: o_2? = null

    /**
     * Overwritten on every call, so only the latest coordinates are kept.
     */
    final override fun J(coordinates: o_2) {
        layoutCoordinates = coordinates
    }

    final override fun U(scope: d_2) {
        // Becomes null when no ancestor provides a responder, and readers then fall back to
        // defaultResponder.
        parentResponder = scope.a(LocalBringIntoViewResponder.localResponder)
    }
}
