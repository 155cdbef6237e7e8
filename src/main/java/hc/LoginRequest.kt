/*
 * Only requestType is fixed at construction; the other six fields start null and are set one by
 * one.
 */
package hc

/**
 * ログイン API (login_v2) へ送る値。
 */
class LoginRequest(val requestType: Int) {
    var appVersion: String? = null
    var mail: String? = null
    var password: String? = null
    var deviceId: String? = null
    var loginType: String? = null
    var autoLogin: String? = null
}
