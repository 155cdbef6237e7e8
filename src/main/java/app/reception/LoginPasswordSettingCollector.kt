/*
 * Moves the login screen to password setting when login succeeds. collect() starts a fresh
 * launcher each time the activity reaches STARTED. The launcher collects loginSuccessEvents and
 * hands each event to a navigator, which starts PasswordSettingActivity with the typed email.
 */
package app.reception

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.PasswordSettingActivity
import jp.co.solnevan.agent.pdt.android.viewModel.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class LoginPasswordSettingCollector(private val activity: LoginActivity) {

    // アクティビティの状態が「開始」の間だけ、以下のLoginPasswordSettingLauncherを自動で開始・終了します
    suspend fun collect() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        LoginPasswordSettingLauncher(activity).collect()
    }

    // ViewModelのloginFlowイベントを監視し、パスワード設定画面へ遷移します
    private class LoginPasswordSettingLauncher(private val activity: LoginActivity) {
        /**
         * Declared Nothing because collecting this flow never returns normally; it ends only when
         * repeatOnLifecycle cancels it as the activity drops below STARTED.
         */
        suspend fun collect(): Nothing = activity.viewModel.loginSuccessEvents.collect(PasswordSettingNavigator(activity))

        private class PasswordSettingNavigator(private val activity: LoginActivity) :
            FlowCollector<LoginViewModel.LoginSuccessEvent> {
            // イベントを受け取り、入力済みのメールアドレスを渡してパスワード設定アクティビティを起動するだけ
            override suspend fun emit(value: LoginViewModel.LoginSuccessEvent) {
                // The email is read from the login ID field when the event arrives, not when
                // collection started.
                val email = activity.binding.loginIdInput.text.toString()
                val intent = Intent(activity, PasswordSettingActivity::class.java).apply {
                    putExtra("ARG_KEY_EMAIL", email)
                }
                // Request code 200 tags this launch's result for the login activity.
                activity.startActivityForResult(intent, 200)
            }
        }
    }

}
