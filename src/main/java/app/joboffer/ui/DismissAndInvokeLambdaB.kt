/*
 * Sets visibleState to false first and then calls the item's onClick, so the flag stays false even
 * when onClick throws.
 */
package app.joboffer.ui

import androidx.compose.runtime.MutableState
import app.viewmodel2.DropdownMenuItem

class DismissAndInvokeLambdaB(
    val visibleState: MutableState<Boolean>,
    val item: DropdownMenuItem
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        item.onClick()
    }
}
