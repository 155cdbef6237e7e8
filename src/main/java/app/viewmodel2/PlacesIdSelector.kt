/*
 * Maps a place item to its placesId, for use as a selector function.
 */
package app.viewmodel2

import app.contracts.SearchConditionsResponse

/**
 * 勤務地IDを取り出す
 */
object PlacesIdSelector: Function1<SearchConditionsResponse.PlaceItem, String> {
    override fun invoke(it: SearchConditionsResponse.PlaceItem) = it.placesId
}
