/*
 * Sends the app's version code, the access token and the five push notification flags from the
 * given data to the notice config update call. It returns ApiCaller's result for that call, built
 * with the stored start time.
 */
package app.usecase.delegate

import app.api.ApiCaller
import app.api.ApiResult
import app.mail.MessageResponse
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import jp.co.solnevan.agent.pdt.android.util.AppUtils

/**
 * 通知設定の更新処理。
 */
class UpdateNoticeConfigAsync internal constructor(
    private val SettingUseCaseProvider: SettingUseCaseProvider,
    private val noticeData: SettingNoticeConfigData,
    startTime: Long,
) {
    private val startTime: Long = startTime

    /**
     * This is not a suspend function despite its name, so it runs on the caller's thread.
     */
    fun invokeSuspend(): ApiResult<MessageResponse> {
        val providerBus = SettingUseCaseProvider.settingUseCase
        val serviceProvidere = noticeData
        // Both halves of the provider's pair must be set, or these !! reads throw
        // NullPointerException. queryStatus supplies the service and context, and resultStatus
        // supplies the access token.
        val isEnabled = providerBus.queryStatus!!
        val useCaseBus = providerBus.resultStatus!!
        // The result of executeForResult is returned unchanged.
        return ApiCaller(startTime).executeForResult(isEnabled.serviceProvider.settingService.value.callUpdateNoticeConfig(
            AppUtils.getVersionCodeString(AppUtils.getPackageInfo(isEnabled.context)),
            useCaseBus.getAccessToken(),
            serviceProvidere.mailPushNotificationFlag,
            serviceProvidere.interviewPushNoticeFlag,
            serviceProvidere.itrvwCmtOfrPushNoticeFlag,
            serviceProvidere.corpScoutPushNoticeFlag,
            serviceProvidere.progressStatusPushNoticeFlag,
        ))
    }
}
