package services

/**
 * 広告 ID を取得できない (Google Play 開発者サービスが使えない) ことを表す。
 */
class AdvertisingIdException(message: String? = null) : Exception(message)
