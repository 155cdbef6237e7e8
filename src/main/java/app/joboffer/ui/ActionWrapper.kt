/*
 * Wraps a no-argument lambda as a function object; each invoke runs action once.
 */
package app.joboffer.ui

class ActionWrapper(
    val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
