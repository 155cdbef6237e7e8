/*
 * Callback object that hands each SearchConditionResponse to P and returns nothing.
 */
package app.usecase.delegate

import app.contracts.SearchConditionResponse

object ApplySegmentResult : (SearchConditionResponse) -> Unit {
    override fun invoke(t: SearchConditionResponse) {
        androidx.compose.ui.platform.g0_2.P(t)
    }
}
