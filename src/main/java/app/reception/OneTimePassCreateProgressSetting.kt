/*
 * Shows a progress dialog with the temporary password message each time the view model emits on
 * logoutEventsPublic while the activity is started. The dialog is a ProgressDialogFragment created
 * by class name, with its message and a null title passed in a Bundle. A new dialog is shown for
 * each event, always under the same tag.
 */
package app.reception

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.avast.android.dialogs.core.BaseDialogFragment
import com.avast.android.dialogs.fragment.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import kotlinx.coroutines.flow.collect

class OneTimePassCreateProgressSetting(
    private val activity: OneTimePassCreateActivity,
) {
    // 活動時にだけ、イベントフローとの連携を始める
    suspend fun setup() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.logoutEventsPublic.collect {
                val fragmentManager = activity.supportFragmentManager
                val context = activity.applicationContext
                val msg = activity.getString(R.string.temp_pw_issue_dialog_message)
                val bundle = Bundle()
                bundle.putCharSequence("message", msg)
                bundle.putCharSequence("title", null)
                // Fragment.instantiate builds the dialog from its class name with the bundle as
                // its arguments; the cast assumes the result is a BaseDialogFragment.
                val fragment = Fragment.instantiate(
                    context,
                    ProgressDialogFragment::class.java.name,
                    bundle
                ) as BaseDialogFragment
                bundle.putBoolean("cancelable_oto", true)
                bundle.putBoolean("usedarktheme", false)
                bundle.putBoolean("uselighttheme", false)
                bundle.putInt("request_code", -42)
                // Non-cancelable, so back press and outside taps do not dismiss the dialog; it
                // stays until code dismisses it.
                fragment.isCancelable = false
                fragment.show(fragmentManager, "TAG_ONE_TIME_PASS_CREATE_PROGRESS_DIALOG")
            }
        }
    }
}
