/*
 * A single-method fun interface, so a Kotlin lambda can stand in for it.
 */
package uistate

/** the state of a clickable element: what a click does (ClickLambda) */
fun interface ClickState {
    fun onClick()
}
