/*
 * Semantics lambda that stores the given measurer as the designInfoProvider property of the
 * semantics receiver. The file-level suppressions cover the references to designInfoProvider and
 * Measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.joboffer.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class MeasurerSemantics(

    val measurer: Measurer,

    ) : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Passes every semantics call straight to designInfoProvider as the stored measurer.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {

        semantics.designInfoProvider = measurer

    }

}
