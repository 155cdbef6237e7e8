/*
 * Maps a history row's stored origin text to its enum constant.
 */
package bookmark

/**
 * 閲覧履歴に残す求人詳細の開き元. fromGalsaNex は履歴の行に保存する値.
 */
enum class BrowsingHistoryRequest(val fromGalsaNex: String) {
    /** 送られてきた求人などの求人詳細 */
    JOB_OFFER("JOB_OFFER"),

    /** 求人検索結果からの求人詳細 */
    JOB_SEARCH("JOB_SEARCH");

    /**
     * Matching is exact, so null or "job_search" falls back to JOB_OFFER.
     */
    companion object {
        /** 保存された値から開き元を返す. 知らない値は JOB_OFFER. */
        @JvmStatic
        fun fromValue(value: String?): BrowsingHistoryRequest =
            entries.firstOrNull { it.fromGalsaNex == value } ?: JOB_OFFER
    }
}
