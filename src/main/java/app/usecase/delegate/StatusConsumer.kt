/*
 * Forwards each SearchConditionResponse, null included, to g0_2.P and nothing else.
 */
package app.usecase.delegate

import app.contracts.SearchConditionResponse

object StatusConsumer : (SearchConditionResponse?) -> Unit {

    override fun invoke(response: SearchConditionResponse?) {
        androidx.compose.ui.platform.g0_2.P(response)
    }
}
