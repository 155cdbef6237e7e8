/*
 * Maps a checkable item's search condition reason to a short string key. The when has no else
 * branch, so every reason must have a key and adding a new reason will not compile until a key is
 * added here.
 */
package app.viewmodel2

import bookmark.CheckableItem
import bookmark.CheckableItem.Reason as SearchCondition

internal class SearchConditionKeyMapper(
    private val viewModel: GalsaNexViewModel
) : Function1<CheckableItem, String> {

    override fun invoke(item: CheckableItem): String {
        // Most keys are five characters long, but PAY, YEAR and WORKING_HOURS give shorter ones,
        // e.g. WORKING_HOURS yields "time".
        val key: String = when (item.condition) {
            SearchCondition.INDUSTRY_JOB_TYPE -> "indus"
            SearchCondition.JOB_TYPE -> "jobty"
            SearchCondition.COMMUTE -> "comte"
            SearchCondition.SKILL -> "skill"
            SearchCondition.PAY -> "pay"
            SearchCondition.POSITION -> "postn"
            SearchCondition.LOCATION -> "loctn"
            SearchCondition.YEAR -> "year"
            SearchCondition.EMPLOYMENT_STATUS -> "emsts"
            SearchCondition.LANGUAGE -> "langg"
            SearchCondition.WORKING_HOURS -> "time"
            SearchCondition.LICENCE -> "licnc"
            SearchCondition.NON_SEEK -> "nosek"
            SearchCondition.OTHER -> "other"
        }
        return key
    }
}
