/*
 * Dismisses the setting progress dialog whenever the view model emits an error event, collecting
 * only while the activity is STARTED.
 */
package app.reception

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.PasswordSettingActivity
import kotlinx.coroutines.flow.collect

/**
 * 設定中プログレスダイアログを閉じる処理
 */
class PasswordSettingProgressCollector(private val activity: PasswordSettingActivity) {

    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.errorEventsPublic
                .collect {
                    // Only fragments held directly by the activity's manager are searched. Each
                    // DialogFragment tagged TAG_SETTING_PROGRESS_DIALOG is dismissed, and when
                    // none is present the event has no effect.
                    activity.supportFragmentManager
                        .fragments
                        .filterIsInstance<DialogFragment>()
                        .forEach {
                            when (it.tag) {
                                "TAG_SETTING_PROGRESS_DIALOG" -> it.dismiss()
                            }
                        }
                }
        }
    }
}
