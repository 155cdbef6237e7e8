/*
 * Suspending calls that read and change the push notification settings, so callers must run them
 * from a coroutine.
 */
package app.repository

import app.api.ApiResult
import app.mail.MessageResponse
import app.mail.PushNotificationSettings
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData

/**
 * プッシュ通知設定の取得と変更。どの結果も呼び出し時に渡した時刻を requestTime に持つ。
 */
interface SettingRepository {
    suspend fun pushSettingCoroutine(requestTime: Long): ApiResult<PushNotificationSettings>

    /**
     * data carries the flag values to send.
     */
    suspend fun updateNoticeConfig(requestTime: Long, data: SettingNoticeConfigData): ApiResult<MessageResponse>
}
