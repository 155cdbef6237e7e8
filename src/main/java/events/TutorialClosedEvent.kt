package events

/**
 * ウェルカムチュートリアルが閉じられたことを知らせるイベント（EventBus）。
 */
class TutorialClosedEvent
