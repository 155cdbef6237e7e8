/*
 * Four nullable Kotlin properties starting null; password and passwordConfirm are not compared
 * here.
 */
package request

/**
 * パスワード設定 API (password_setting) へ送る値。
 */
class PasswordSettingRequest {
    var appInfo: String? = null
    var accessToken: String? = null
    var password: String? = null
    var passwordConfirm: String? = null
}
