/*
 * Passes each RailwayStationSearchResponse, null included, unchanged to g0_2.P.
 */
package app.usecase.delegate

import app.contracts.RailwayStationSearchResponse

object ResultConsumer : (RailwayStationSearchResponse?) -> Unit {

    override fun invoke(response: RailwayStationSearchResponse?) {
        androidx.compose.ui.platform.g0_2.P(response)
    }
}
