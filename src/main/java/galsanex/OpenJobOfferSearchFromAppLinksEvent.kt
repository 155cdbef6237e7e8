package galsanex

/**
 * AppLinksを使用し求人検索を開くアクション
 */
data class OpenJobOfferSearchFromAppLinksEvent(
    val jobofferManagementNo: String,
    val contractGenerationNo: String?
)
