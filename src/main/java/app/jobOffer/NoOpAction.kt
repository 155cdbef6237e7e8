/*
 * Single shared zero-argument callback whose invoke does nothing.
 */
package app.jobOffer

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
