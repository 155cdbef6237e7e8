package event

/**
 * ホームの読み込み中表示を描き直させるイベント。
 */
class ProgressToggleEvent
