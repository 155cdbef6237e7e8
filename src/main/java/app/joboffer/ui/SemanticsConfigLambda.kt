package app.joboffer.ui

import q2.e0_2

/**
 * Passes each semantics receiver, together with the captured layoutState, to q2.g0_2.a.
 */
class SemanticsConfigLambda(private val layoutState: e0_2) : (u1.a0_2) -> Unit {
    override fun invoke(semanticsReceiver: u1.a0_2) {
        q2.g0_2.a(semanticsReceiver, layoutState)
    }
}
