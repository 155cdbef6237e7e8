package event

/**
 * 取得に失敗したときのメッセージ. secondary は補足の一行 (無ければ null).
 */
class ErrorMessageEvent(val message: String, val secondary: String? = null)
