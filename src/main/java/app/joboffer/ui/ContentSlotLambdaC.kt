/*
 * Emits the Measurer's design elements and then the wrapped content, or jumps to the group end
 * when skipping is allowed.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.constraintlayout.compose.Measurer

class ContentSlotLambdaC(
    val state: Measurer,
    val content: ComposableLambda,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        val changed = changedFlags
        // Flags of 2 mask and xor to 0, which allows a skip, while flags of 0 give 2 and always
        // run.
        if (((changed and 0xb) xor 0x2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            state.createDesignElements(composer, 0x8)
            content(composer, 6)
        }
    }
}
