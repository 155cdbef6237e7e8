/*
 * Holds the results of login, user-info and logout calls, reads and writes the auto-login setting,
 * and sends logout requests through the Retrofit AuthRestService. settingsPreferenceHelper and
 * context are assigned from outside the class and must be set before the setting or logout is
 * used, since both are lateinit.
 */
package app.core

import android.content.Context
import app.contracts.AccountInfo
import app.contracts.EmptyResponse
import app.contracts.LoginResult
import app.contracts.SessionInfo
import app.network.RetrofitHolder
import preference.SettingsPreferenceHelper
import request.LogoutRequest
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils

class AuthModel(val apiClient: RetrofitHolder) {

    var loginResponse : LoginResult? = null

    var userInfoResponse : AccountInfo? = null

    var logoutResponse: SessionInfo? = null

    lateinit var settingsPreferenceHelper: SettingsPreferenceHelper

    lateinit var context: Context

    /**
     * 自動ログイン設定値を取得する.
     *
     * @return 有効化状態
     */
    val isAutoLoginEnabled: Boolean
        get() = settingsPreferenceHelper.preferences.getBoolean("auto_login", true)

    /**
     * ログアウト.
     */
    fun logout(flagConnected: Long, accessToken: String) {
        val p1 = LogoutRequest()
        with(p1) {
            appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
            this.accessToken = accessToken
        }
        val p2 = LogoutResponseCallback(EmptyResponse(), flagConnected)
        // The request is enqueued, so logout returns at once and the outcome reaches
        // LogoutResponseCallback together with flagConnected.
        apiClient.retrofit.create(AuthRestService::class.java).callLogoutApi(p1.appVersion, p1.accessToken).enqueue(p2)
    }

    /**
     * 自動ログイン設定値をセットする.
     *
     * @param enable 有効化状態
     */
    fun setAutoLogin(enable: Boolean) {
        // The edit is committed with apply(), which writes asynchronously; until the first write,
        // auto_login reads as true.
        settingsPreferenceHelper.preferences.edit()
            .also {
                it.putBoolean("auto_login", enable)
                it.apply()
            }
    }

    class LoginResponseHolder(val response: LoginResult?)

    /**
     * These holders wrap responses as event payloads; UserInfoHolder is posted on EventBus by
     * UserInfoResponseCallback.
     */
    class LogoutResponseHolder(val response: SessionInfo)

    class UserInfoHolder(val response: AccountInfo)


}
