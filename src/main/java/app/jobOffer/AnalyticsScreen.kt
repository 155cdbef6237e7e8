package app.jobOffer

/**
 * 求人一覧でリジューム解析に送る画面の種別
 */
enum class AnalyticsScreen {
    /** 求人一覧 */
    JOBOFFER_LIST,
    /** 面談日時登録の案内 */
    INTERVIEW_GUIDANCE,
    /** スカウトサービスの案内 */
    SCOUT_INFORMATION,
    /** キープ (POST) が空 */
    EMPTY_BOOKMARK_POST,
    /** キープ (検索) が空 */
    EMPTY_BOOKMARK_SEARCH
}
