package app.holders

/**
 * 検索結果一覧の画面を閉じる.
 */
class JobOfferFinishEvent
