/*
 * Maps a throwable to a RailwayStationSearchResponse built with null, after passing both to
 * ActivityHelper.applyError, so an error continues as a result.
 */
package app.usecase.delegate

import helper.ActivityHelper
import app.contracts.RailwayStationSearchResponse

object ErrorToFailureResult : (Throwable) -> RailwayStationSearchResponse {
    override fun invoke(throwable: Throwable): RailwayStationSearchResponse {
        val response = RailwayStationSearchResponse(null)
        ActivityHelper.applyError(response, throwable)
        return response
    }
}
