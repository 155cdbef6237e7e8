package app.text3

/**
 * Search guidance banner state, with two visibility flags and the message text.
 */
data class SearchGuidanceBannerInfo(
    val isShow:Boolean,
    val message:String,
    val isShowNotAB:Boolean
)
