/*
 * Wraps a ClickHandler as a no-argument function that calls onClick on every invocation.
 */
package app.joboffer.ui

import app.handler.ClickHandler

class ClickHandlerLambda(private val handler: ClickHandler) : () -> Unit {
    override fun invoke() {
        handler.onClick()
    }
}
