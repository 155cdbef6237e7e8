/*
 * An extension property whose getter returns a suspend lambda. Invoking it shows a progress dialog
 * with the password-setting message for each save event while the screen is at least STARTED. It
 * suspends until the activity is destroyed.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.avast.android.dialogs.fragment.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.PasswordSettingActivity

val PasswordSettingActivity.passwordSettingProgressDialogSetting get() = suspend {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The event's value is not read; only its arrival counts.
        viewModel.saveEventsPublic.collect {
            // Not cancelable by the user, so it stays until dismissed through its tag; each save
            // event shows another instance.
            ProgressDialogFragment
                .createBuilder(applicationContext, supportFragmentManager)
                .setMessage(
                    getString(
                        R.string.message_password_setting_progress_dialog
                    )
                )
                .setCancelable(false)
                .setTag("TAG_SETTING_PROGRESS_DIALOG")
                .show()
        }
    }
}
