package app.holders

/**
 * 検索結果一覧から条件を変えて再検索する (検索条件の画面を開く).
 */
class JobOfferResearchEvent
