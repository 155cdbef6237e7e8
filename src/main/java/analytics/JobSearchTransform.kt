/*
 * Names the entry points of a job search as enum constants, plus aliases that map other starts
 * onto them.
 */
package analytics

/**
 * 求人検索画面をどこから開いたか.
 */
object JobSearchTransform {
    /** 検索の始まり方 (JobSearchAnalytics が種類ごとに計測イベントを選ぶ) */
    enum class TransformType {
        /** 結果一覧の「再検索」ボタンから */
        JobSearchJobOfferSkip,

        /** 検索条件から */
        JobSearchJobOfferStart,

        /** 保存した条件から */
        JobSearchSaveStart,

        /** 検索履歴から */
        JobSearchHistoryStart,

        /** 再検索で開いた画面の検索履歴から */
        JobSearchHistoryReSearch,

        /** 再検索で開いた画面の保存した条件から */
        JobSearchSaveReSearch;

        /**
         * These are aliases of existing constants, not new ones: TYPE_SIMILAR_SEARCH is
         * JobSearchSaveStart. So a when over the enum cannot tell a similar-job search from a
         * start from a saved condition.
         */
        companion object {
            /** 検索条件から */
            @JvmField
            val TYPE_SEARCH_CONDITION = JobSearchJobOfferStart

            /** 検索条件の再検索から */
            @JvmField
            val TYPE_RESEARCH_CONDITION = JobSearchJobOfferSkip

            /** 似ている求人の検索から (保存した条件と同じく、サーバーが返す条件で検索する) */
            @JvmField
            val TYPE_SIMILAR_SEARCH = JobSearchSaveStart
        }
    }
}
