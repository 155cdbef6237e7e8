/*
 * Stores the arguments of one CountButton call and repeats it on invoke, setting the lowest bit of
 * changed so 4 becomes 5.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class IntRecomposer(
    val key: Int,
    val content: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        CountButton(key, content, modifier, composer, changed or (0x1))
    }
}
