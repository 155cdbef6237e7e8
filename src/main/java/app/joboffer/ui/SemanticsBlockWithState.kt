package app.joboffer.ui

import kotlin.Function1

class SemanticsBlockWithState(semanticsState: q2.e0_2) : Function1<u1.a0_2, Unit> {
    private val semanticsState = semanticsState

    override fun invoke(semantics: u1.a0_2) {
        // Passes semanticsState through unchanged. This block keeps no state of its own.
        q2.g0_2.a(semantics, semanticsState)
    }
}
