/*
 * Holds an analytics tracker field. Its companion has a pure function that picks the management
 * numbers of the compared job offers for a given compare action.
 */
package app.usecase.delegate

import app.core.AnalyticsTracker
import app.viewmodel2.JobOfferCompareViewModel
import bookmark.JobOfferCompareData

class JobOfferItemsResolver internal constructor() {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var siteCatalystModel: AnalyticsTracker

    companion object {
        /**
         * アクションに応じて、対象となる求人票の管理番号を抽出します。null の値は除かれます。
         *
         * @param action 求人票比較のアクション
         * @param pair 比較対象の2つの求人票情報
         */
        fun collectJobOfferItems(
            action: JobOfferCompareViewModel.Action,
            pair: Pair<JobOfferCompareData?, JobOfferCompareData?>,
        ): List<String> {
            val (first, second) = pair
            // SecondBookmarkAdd and PostAppeal take both offers, BookmarkAddLeft takes the first
            // and BookmarkAddRight the second. Any other action yields an empty list.
            val list = if (action == JobOfferCompareViewModel.Action.SecondBookmarkAdd ||
                action == JobOfferCompareViewModel.Action.PostAppeal
            ) {
                listOf(first?.jobOfferManagementNo, second?.jobOfferManagementNo)
            } else if (action == JobOfferCompareViewModel.Action.BookmarkAddLeft) {
                listOf(first?.jobOfferManagementNo)
            } else if (action == JobOfferCompareViewModel.Action.BookmarkAddRight) {
                listOf(second?.jobOfferManagementNo)
            } else {
                emptyList()
            }
            // Null offers and null numbers are dropped. For example, PostAppeal with a null second
            // offer returns only the first number.
            return list.filterNotNull()
        }
    }
}
