package app.viewmodel2

import bookmark.CheckableItem

/**
 * Maps each condition of a checkable item to a short key string.
 */
internal class SearchConditionKeyMapper(
    private val viewModel: GalsaNexViewModel
) : Function1<CheckableItem, String> {

    override fun invoke(item: CheckableItem): String {
        // The when has no else branch, so any new SearchCondition value needs its own key here
        // before this compiles.
        val key: String = when (item.condition) {
            SearchCondition.INDUSTRY -> "indus"
            SearchCondition.JOB_TYPE -> "jobty"
            SearchCondition.COMPANY_TYPE -> "comte"
            SearchCondition.SKILL -> "skill"
            SearchCondition.SALARY -> "pay"
            SearchCondition.POSITION -> "postn"
            SearchCondition.LOCATION -> "loctn"
            SearchCondition.AGE -> "year"
            SearchCondition.GENDER -> "emsts"
            SearchCondition.NATIONALITY -> "langg"
            SearchCondition.WORKTIME_HOLIDAY -> "time"
            SearchCondition.LICENSE -> "licnc"
            SearchCondition.TO_BE_PERMANENT -> "nosek"
            SearchCondition.OTHER -> "other"
        }
        return key
    }
}
