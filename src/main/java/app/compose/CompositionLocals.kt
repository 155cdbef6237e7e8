package app.compose

import j0.j0_2

object CompositionLocals {

    /**
     * Reads give null wherever no provider sets a value.
     */
    @JvmField
    val defaultLocal = j0_2.b { null }
}
