/*
 * Forwards each call, unchanged, to the wrapped onClick callback.
 */
package app.joboffer.ui

class InvokeCallbackLambda(
    val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
