package galsanex

/**
 * 一覧の選択状態を解除するよう知らせるイベント (EventBus で送る).
 */
class ClearSelectionEvent
