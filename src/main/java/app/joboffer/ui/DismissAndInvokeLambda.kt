/*
 * Clears expanded before running the item's onClick, so the flag is already false if onClick
 * throws.
 */
package app.joboffer.ui

import androidx.compose.runtime.MutableState
import app.viewmodel2.DropdownMenuItem

class DismissAndInvokeLambda(
    val expanded: MutableState<Boolean>,
    val item: DropdownMenuItem,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        item.onClick()
    }
}
