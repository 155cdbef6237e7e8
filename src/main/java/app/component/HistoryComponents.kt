package app.component

import android.app.Activity
import app.usecase.delegate.SettingUseCaseImpl

/**
 * Holds one SettingUseCaseImpl built from the activity.
 */
class HistoryComponents(context: Activity) {

    val historyStore: SettingUseCaseImpl = SettingUseCaseImpl(context)
}
