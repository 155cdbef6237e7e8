package galsanex

/**
 * 求人詳細（ガルサネックス）を開くアクション（一覧・ホーム・プッシュからの遷移）
 * @param position 詳細のページャーで開く位置
 * @param isMatching キープのマッチング一覧からか
 */
data class OpenGalsaNexEvent(
    val jobofferManagementNo: String,
    val contractGenerationNo: String?,
    val position: Int,
    val isMatching: Boolean
)
