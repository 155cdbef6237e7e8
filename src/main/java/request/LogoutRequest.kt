package request

/**
 * ログアウト API (logout) へ送る値。
 */
class LogoutRequest {
    var appVersion: String? = null
    var accessToken: String? = null
}
