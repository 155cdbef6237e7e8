/*
 * newInstance stores the row, the multi-page flag and the index in the arguments. The overrides
 * rowFolderTypeCode and retrieveArguments read that row back for the base page. The three
 * properties declared with by ::name are aliases: reads and writes go straight to the named
 * base-class properties. SendJobOfferResponse is the per-page result shape handed back to the
 * result list.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import android.os.Bundle
import bookmark.JobOfferPager.GalsaNexPagerRowData
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexBasePageFragment
import jp.co.solnevan.agent.pdt.android.fragment.retriever.DetailRetrieveFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

/**
 * 求人検索の詳細ページャーの 1 ページ。詳細を取得し、取得できた詳細 Fragment を R.id.container_page に載せ、
 * 検索結果一覧へ返す結果 (表示した求人、ブックマークの変更) を持つ。
 */
class JobSearchGalsaNexBasePageFragment : GalsaNexBasePageFragment() {

    /** ページ表示中にブックマークが変わったか。 */
    var isCgOverridden by ::hasBookmarkChanged

    /** 最後のフォルダ種別。 */
    var currentTag by ::folderTypeCode

    /** 一覧の NEW ラベルを変える必要があるか。 */
    var isApplyPending by ::needsRefresh

    /**
     * Read from the arguments on every access. requireArguments throws if the fragment has no
     * arguments, and the cast fails if the stored value is not a GalsaNexPagerRowData.
     */
    private val row: GalsaNexPagerRowData
        get() = requireArguments().getSerializable(ARG_KEY_ROW_DATA) as GalsaNexPagerRowData

    /**
     * The folder code comes from the row stored at creation.
     */
    override fun rowFolderTypeCode(): String? = row.folderTypeCode

    /**
     * Builds the detail request for DetailRetrieveFragment in JobSearchOffer mode, copying almost
     * every value from the row.
     */
    override fun retrieveArguments(): Bundle = Bundle().apply {
                putSerializable("mode", DetailRetrieveFragment.Mode.JobSearchOffer)
                putString("jobofferManagementNo", row.jobOfferManagementNo)
                putString("contractGenerationNo", row.contractGenerationNo)
                // The initial folder code comes from initFolderTypeCode, while the cache key below
                // gets folderTypeCode, so the two values can differ.
                putString("initialFolderTypeCode", row.initFolderTypeCode)
                putBoolean("isRecommendFlag", row.isRecommendFlag)
                putString("transitionFromListTag", row.transitionFromListTag)
                putBoolean("isDispSimilarJobofferSearch", row.isDispSimilarJobOfferSearch)
                putBoolean("isFromSimilarJobofferSearch", row.isFromSimilarJobofferSearch)
                putInt("ARG_KEY_CURRENT_TAB_LAYOUT", row.currentTabLayout)
                putString("corpCode", row.corpCode)
                // fragmentId is the base page's value, not one taken from the row.
                putString("currentFragmentId", fragmentId)
                // Always true for this page type.
                putBoolean("isPager", true)
                putString("ARG_KEY_USE_CACHE_FOLDER_TYPE_CODE", row.folderTypeCode)
    }

    /** 検索結果一覧へ返す 1 ページ分の結果。 */
    data class SendJobOfferResponse(
        val responseDto: GalsaNex,
        val isBookmarked: Boolean,
        val lastFolderType: String?,
        val needChangeNewLabel: Boolean,
        val isLastDisplayed: Boolean,
    )

    companion object {
        @JvmStatic
        fun newInstance(rowData: GalsaNexPagerRowData, multiPages: Boolean, index: Int): JobSearchGalsaNexBasePageFragment =
            JobSearchGalsaNexBasePageFragment().apply {
                arguments = Bundle().apply {
                    // The keys are the base class's constants, the same ones row reads back.
                    putSerializable(GalsaNexBasePageFragment.ARG_KEY_ROW_DATA, rowData)
                    putBoolean(GalsaNexBasePageFragment.ARG_KEY_MULTI_PAGES, multiPages)
                    putInt(GalsaNexBasePageFragment.ARG_KEY_INDEX, index)
                }
            }
    }
}
