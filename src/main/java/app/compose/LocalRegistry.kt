package app.compose

import j0.j0_2

object LocalRegistry {

    /**
     * Reads give null wherever no provider sets a value.
     */
    @JvmField
    val registryLocal = j0_2.b { null }
}
