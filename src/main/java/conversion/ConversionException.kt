package conversion

/**
 * プッシュのメッセージJSONを変換できなかったときに投げる。
 */
class ConversionException(message: String?) : Exception(message)
