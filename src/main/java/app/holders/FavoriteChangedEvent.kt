package app.holders

/**
 * おすすめ求人のブックマーク (フォルダ) が変わったことを知らせる (EventBus)。fromCache はキャッシュからの結果か。
 */
class FavoriteChangedEvent(
    val jobofferManagementNo: String,
    val primaryFolder: String?,
    val secondaryFolder: String?,
    val fromCache: Boolean
)
