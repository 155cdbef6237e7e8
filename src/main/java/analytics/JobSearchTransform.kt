package analytics

/**
 * 求人検索画面をどこから開いたか.
 */
object JobSearchTransform {
    enum class TransformType {
        /** 検索条件から */
        TYPE_SEARCH_CONDITION,

        /** 検索条件の再検索から */
        TYPE_RESEARCH_CONDITION,

        /** 似ている求人の検索から */
        TYPE_SIMILAR_SEARCH,
    }
}
