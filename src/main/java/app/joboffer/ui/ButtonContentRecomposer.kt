/*
 * Keeps the arguments of one FilterPanelButton call and repeats that call on invoke, setting the
 * lowest bit of changed so 4 becomes 5.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ButtonContentRecomposer(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        FilterPanelButton(enabled, onClick, modifier, composer, changed or (0x1))
    }
}
