/*
 * Holds a single composition local of any type, defaulting to null.
 */
package app.compose

import androidx.compose.runtime.compositionLocalOf

object LocalRegistry {

    @JvmField
    val registryLocal = compositionLocalOf<Any?> { null }
}
