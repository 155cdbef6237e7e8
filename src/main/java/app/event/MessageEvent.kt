package app.event

/** 画面に短く知らせる文言 (入力の切り詰めなど). */
class MessageEvent(val message: String)
