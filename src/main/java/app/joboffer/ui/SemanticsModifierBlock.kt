package app.joboffer.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class SemanticsModifierBlock(val state: q2.e0_2) : Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Passes the receiver and the held state to q2.g0_2.a.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        q2.g0_2.a(receiver, state)
    }
}
