package bookmark

import java.io.Serializable

/**
 * 会員ごとに保存する閲覧履歴.
 */
class BrowsingHistoryList(
    val items: MutableList<GalsaNexBrowsingHistoryRowData> = ArrayList(),
) : Serializable
