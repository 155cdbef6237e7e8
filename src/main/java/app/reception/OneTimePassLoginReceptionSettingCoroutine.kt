/*
 * Shows a non-cancelable login progress dialog each time the one-time password login view model
 * emits a LoginIdle value. Collection runs only while the activity is at least STARTED and
 * restarts on each return to it. The collector builds an argument bundle, creates a
 * ProgressDialogFragment from it, adds more options to that same bundle and then shows the
 * fragment under a fixed tag.
 */
package app.reception

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.avast.android.dialogs.core.BaseDialogFragment
import com.avast.android.dialogs.fragment.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassLoginActivity
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassLoginViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * ログイン処理中ダイアログの表示ついてのイベントを受け取るCoroutineを設定します。
 *
 * @receiver OneTimePassLoginActivity
 */
suspend fun OneTimePassLoginActivity.sharedFlowReceptionSetting() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.loginProgressEvent.collect(collector = OneTimePassLoginProgressCollector(this@sharedFlowReceptionSetting))
    }
}

private class OneTimePassLoginProgressCollector(private val activity: OneTimePassLoginActivity): FlowCollector<OneTimePassLoginViewModel.LoginIdle> {

    override suspend fun emit(value: OneTimePassLoginViewModel.LoginIdle) {
        val fragmentManager = activity.supportFragmentManager
        val applicationContext = activity.applicationContext
        val message = activity.getString(R.string.message_login_progress_dialog)
        val bundle = Bundle()
        bundle.putCharSequence("message", message)
        bundle.putCharSequence("title", null)
        // The result is cast to BaseDialogFragment, so a class name that resolves to any other
        // fragment type throws ClassCastException here.
        val fragment: DialogFragment = Fragment.instantiate(
            applicationContext,
            ProgressDialogFragment::class.java.name,
            bundle
        ) as BaseDialogFragment
        // The fragment shares this bundle, so the options below still reach it
        bundle.putBoolean("cancelable_oto", true)
        bundle.putBoolean("usedarktheme", false)
        bundle.putBoolean("uselighttheme", false)
        bundle.putInt("request_code", -42)
        // This is set on the fragment itself rather than through the bundle, so back presses and
        // outside taps cannot dismiss the dialog.
        fragment.isCancelable = false
        fragment.show(fragmentManager, "TAG_LOGIN_PROGRESS_DIALOG")
    }
}
