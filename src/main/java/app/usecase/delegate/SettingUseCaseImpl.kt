/*
 * Runs the push setting fetch and the notice config update on the IO dispatcher, each through its
 * own coroutine class.
 */
package app.usecase.delegate

import android.app.Activity
import app.api.ApiResult
import app.mail.MessageResponse
import app.mail.PushNotificationSettings
import app.repository.QueryStatusPair
import app.repository.SettingRepository
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SettingRepository の実装。API は IO スレッドで呼ぶ。
 */
class SettingUseCaseImpl(context: Activity) : SettingRepository {
    /**
     * Built once per instance from the activity, and shared by settingUseCase and
     * updateNoticeConfig.
     */
    private val provider = SettingUseCaseProvider(context)
    val settingUseCase: QueryStatusPair = provider.settingUseCase

    /**
     * Type arguments are erased, so the cast checks only that the result is an ApiResult.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun pushSettingCoroutine(requestTime: Long): ApiResult<PushNotificationSettings> =
        withContext(Dispatchers.IO) {
            PushSettingCoroutine(this@SettingUseCaseImpl, requestTime).invokeSuspend() as ApiResult<PushNotificationSettings>
        }

    override suspend fun updateNoticeConfig(requestTime: Long, data: SettingNoticeConfigData): ApiResult<MessageResponse> =
        withContext(Dispatchers.IO) {
            // Receives the provider rather than this instance.
            UpdateNoticeConfigAsync(provider, data, requestTime).invokeSuspend()
        }
}
