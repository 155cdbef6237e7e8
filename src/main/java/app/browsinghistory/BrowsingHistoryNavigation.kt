package app.browsinghistory

/**
 * ホームの閲覧履歴カードからの遷移先。
 */
enum class BrowsingHistoryNavigation {
    /** 閲覧履歴一覧 */
    NAV_KEY_HISTORY_LIST_ACTIVITY,
    /** 求人詳細（紹介求人） */
    NAV_KEY_JOB_OFFER_DETAIL_ACTIVITY,
    /** 求人詳細（検索求人） */
    NAV_KEY_JOB_SEARCH_DETAIL_ACTIVITY,
    /** エラーダイアログ */
    NAV_KEY_INFO_DIALOG,
}
