package app.effect

import p1.e_2

/**
 * Modifier local holding the parent [SuspendAction]; defaults to null.
 */
object LocalBringIntoViewResponder {

    /**
     * The null default lets each child fall back to its own default responder.
     */
    @JvmField
    val localResponder: e_2<SuspendAction?> =
        p7.a_2.N { null }
}
