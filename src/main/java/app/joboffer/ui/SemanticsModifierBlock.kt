/*
 * Sets a node's designInfoProvider semantics property to the Measurer given at construction. The
 * file-level suppressions let this package reference those constraintlayout declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.joboffer.ui

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class SemanticsModifierBlock(val state: Measurer) : Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Passes the receiver and the held state to designInfoProvider.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = state
    }
}
