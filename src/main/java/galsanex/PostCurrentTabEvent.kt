package galsanex

/**
 * 表示中のタブ位置を知らせるイベント
 * @param position タブ位置
 * @param tabType タブの種別 ("1": ブックマーク)
 */
data class PostCurrentTabEvent(
    val position: Int,
    val tabType: String
)
