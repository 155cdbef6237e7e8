/*
 * A fun interface, so a Kotlin lambda can stand in for it.
 */
package app.handler

/** a click with no argument (ClickHandlerLambda) */
fun interface ClickHandler {
    fun onClick()
}
