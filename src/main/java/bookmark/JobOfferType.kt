package bookmark

/**
 * キープ後のフィードバックを出した一覧の種別。screenName は解析の画面名に使う
 */
enum class JobOfferType(val screenName: String) {
    /** 紹介求人一覧 */
    JobOfferList("jobofferPost"),
    /** 検索結果一覧 */
    SearchResultList("jobofferSearchResult"),
    /** 類似求人一覧 */
    SimilarJobOfferList("similarJobofferSearchResult"),
    /** おすすめ求人一覧 */
    JobOfferRecommendList("jobofferRecommend"),
    /** 閲覧履歴一覧 */
    JobOfferHistoryList("jobofferHistory")
}
