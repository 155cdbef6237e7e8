/*
 * On each invoke, reads state.b afresh and passes it to onMessage.
 */
package app.joboffer.ui

class ErrorMessageAction(
    val onMessage: (String) -> Unit,
    val state: od.j0_2
) : () -> Unit {
    override fun invoke() {
        val message = state.b
        onMessage.invoke(message)
    }
}
