/*
 * Hands the stored Measurer to a semantics block by assigning it as designInfoProvider. The
 * file-level suppressions silence the visibility and exposed-type checks so these library
 * declarations can be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.joboffer.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

import kotlin.Function1

class SemanticsBlock(semanticsState: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
    private val semanticsState = semanticsState

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = semanticsState
    }
}
