/*
 * File-level suppressions allow this file to use Measurer and designInfoProvider, which are not
 * public API. Each invocation assigns the one Measurer captured at construction to a semantics
 * receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.joboffer.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.designInfoProvider

import androidx.constraintlayout.compose.Measurer as e0_2

/**
 * Passes each semantics receiver, together with the captured layoutState, to designInfoProvider.
 */
class SemanticsConfigLambda(private val layoutState: e0_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver.designInfoProvider = layoutState
    }
}
