package galsanex

import app.contracts.JobofferListResponse
import bookmark.GalsaNexPagerListData

/**
 * 一覧の求人を開くよう求めるイベント (詳細画面はページ送りのためにリストの並びを受け取る)
 * @param jobofferManagementNo 求人管理番号
 * @param contractGenerationNo 契約世代番号
 * @param folderTypeCode フォルダ区分
 * @param readFlag 既読にするか ("1": 初めて開く)
 * @param listType 一覧の種別 (0: 紹介求人, 1: ブックマーク)
 * @param jobOffer 開く求人
 * @param pagerListData 詳細画面でページ送りする一覧
 * @param canApply 応募できるか
 */
data class JobofferPostBookmarkEvent(
    val jobofferManagementNo: String?,
    val contractGenerationNo: String?,
    val folderTypeCode: String?,
    val readFlag: String?,
    val listType: Int,
    val jobOffer: JobofferListResponse.JobofferItem?,
    val pagerListData: GalsaNexPagerListData,
    val canApply: Boolean
)
