/*
 * At construction, fills a QueryStatusPair with the passcode lock manager as queryStatus and the
 * access token store as resultStatus, both from the application's DI component.
 */
package app.usecase.delegate

import android.app.Activity
import app.repository.QueryStatusPair
import jp.co.solnevan.agent.pdt.android.PDTApplication

/**
 * Activity を受け取り、遅延値を持たない eager provider を構築します。
 */
class SettingUseCaseProvider(context: Activity) {
    val settingUseCase: QueryStatusPair

    init {
        val statusPair = QueryStatusPair()
        // The Activity's application must be the app's application class, or this cast throws
        // ClassCastException.
        val pDTApplication = context.application as PDTApplication
        val appComponent = pDTApplication.applicationComponent
        statusPair.queryStatus = appComponent.passCodeLockManagerProvider.get()
        statusPair.resultStatus = appComponent.accessTokenStoreProvider.get()
        settingUseCase = statusPair
    }
}
