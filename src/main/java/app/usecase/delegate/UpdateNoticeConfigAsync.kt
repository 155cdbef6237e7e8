package app.usecase.delegate

import app.api.ApiCaller
import app.dto.request.MailSearchRequestDto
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

    fun invokeSuspend(): Any? {
        val providerBus = SettingUseCaseProvider.settingUseCase
        val serviceProvidere = noticeData
        // Both slots are unwrapped with !!, so this throws NullPointerException if either
        // queryStatus or resultStatus is null.
        val isEnabled = providerBus.queryStatus!!
        val useCaseBus = providerBus.resultStatus!!
        val request = MailSearchRequestDto(
            useCaseBus.accessToken,
            serviceProvidere.mailPushNotificationFlag,
            serviceProvidere.interviewPushNoticeFlag,
            serviceProvidere.itrvwCmtOfrPushNoticeFlag,
            serviceProvidere.corpScoutPushNoticeFlag,
            serviceProvidere.progressStatusPushNoticeFlag,
            vo = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(isEnabled.context)),
        )
        // The result of executeForResult is returned unchanged and typed Any?, so callers must
        // cast it themselves.
        return ApiCaller(startTime).executeForResult(isEnabled.serviceProvider.settingService.value.callUpdateNoticeConfig(
            request.text,
            request.accessToken,
            request.mailId,
            request.keyword,
            request.sender,
            request.subject,
            request.sortOrder,
        ))
    }
}
