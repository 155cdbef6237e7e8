/*
 * Assigns tag as designInfoProvider on every semantics receiver it is applied to; the file-level
 * suppressions let this file reference Measurer and designInfoProvider despite Kotlin's visibility
 * and exposed-type diagnostics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.joboffer.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsApplierWrapper(
    val tag: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * tag is fixed at construction; behaves like DesignInfoSemanticsApplier.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = tag
    }
}
