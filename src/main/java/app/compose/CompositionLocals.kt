/*
 * Holds one composition local of any type, defaulting to null.
 */
package app.compose

import androidx.compose.runtime.compositionLocalOf

object CompositionLocals {

    @JvmField
    val defaultLocal = compositionLocalOf<Any?> { null }
}
