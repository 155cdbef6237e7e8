/*
 * Opens the one-time-pass creation screen whenever the login view model emits
 * createOneTimePassEvents. Collection is restarted on every STARTED transition and cancelled when
 * the activity stops, so events arriving while stopped are not handled here.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.content.Intent
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import jp.co.solnevan.agent.pdt.android.viewModel.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class LoginReceptionSettingCollector(private val activity: LoginActivity) {

    // アクティビティの状態が「開始」の間だけ、以下のLoginOneTimePassLauncherを自動で開始・終了します
    suspend fun collect() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        LoginOneTimePassLauncher(activity).collect()
    }

    // ViewModelのcreateOneTimePassEventsイベントを監視し、ワンタイムパス発行画面へ遷移します
    private class LoginOneTimePassLauncher(private val activity: LoginActivity) {
        /**
         * Returns Nothing since this collect only ends by cancellation from repeatOnLifecycle.
         */
        suspend fun collect(): Nothing = activity.viewModel.createOneTimePassEvents.collect(OneTimePassCreateNavigator(activity))

        private class OneTimePassCreateNavigator(private val activity: LoginActivity) :
            FlowCollector<LoginViewModel.CreateOneTimePassEvent> {
            // イベントを受け取り、ワンタイムパス発行アクティビティを起動するだけ
            override suspend fun emit(value: LoginViewModel.CreateOneTimePassEvent) {
                // The event's contents are ignored, and request code 100 keeps this result apart
                // from the 200 used for password setting.
                activity.startActivityForResult(
                    Intent(activity, OneTimePassCreateActivity::class.java),
                    100
                )
            }
        }
    }

}
