/*
 * Maps a job type item to its jobTypesId, for use as a selector function.
 */
package app.viewmodel2

import app.contracts.SearchConditionsResponse

/**
 * 職種IDを取り出す
 */
object JobTypesIdSelector: Function1<SearchConditionsResponse.JobTypeItem, String> {
    override fun invoke(it: SearchConditionsResponse.JobTypeItem) = it.jobTypesId
}
