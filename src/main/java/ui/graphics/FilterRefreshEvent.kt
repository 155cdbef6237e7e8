package ui.graphics

/**
 * 求人一覧の絞り込み設定画面を開く直前に EventBus へ流すイベント
 */
class FilterRefreshEvent
