/*
 * Wraps a ClickState in a no-argument lambda that calls its onClick on every call.
 */
package app.joboffer.ui

import uistate.ClickState

fun ClickLambda(state: ClickState): () -> Unit = {
    state.onClick()
}
