/*
 * Shows the password-setting form after a one-time-pass login and reacts to the server's answer
 * for the request identified by viewModel.timestamp. onCreate binds the layout, restores that
 * timestamp from saved state, wires the submit button and starts the coroutines that drive
 * progress, dialogs and error output. An answer comes in two ways: on the EventBus while the
 * screen is started, or through authModel.logoutResponse, which onResume picks up if it arrived
 * while the screen was stopped. Both paths go through handleResponse, which drops answers for
 * another request, clears the stored answer and the in-flight flag, and then emits exactly one
 * outcome.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.core.AuthModel
import app.core.PassCodeLockManager
import app.databinding.SearchToolbarBinding
import app.contracts.SessionInfo
import app.net.StringUtils
import app.reception.DispatchClickListener
import app.reception.PasswordSettingApiErrorStarter
import app.reception.PasswordSettingDialogStarter
import app.reception.PasswordSettingProgressCollector
import app.reception.PasswordSettingReceptionSetupJob
import app.reception.PasswordSettingSharedFlowSetting
import app.reception.passwordSettingProgressDialogSetting
import app.text3.SearchParamFormatter
import com.adobe.marketing.mobile.MobileCore
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.viewModel.PasswordSettingProgressCloseEmitter
import jp.co.solnevan.agent.pdt.android.viewModel.PasswordSettingErrorMessageEmitter
import jp.co.solnevan.agent.pdt.android.viewModel.PasswordSettingLogoutEmitter
import jp.co.solnevan.agent.pdt.android.viewModel.PasswordSettingResultDialogEmitter
import jp.co.solnevan.agent.pdt.android.viewModel.PasswordSettingResponseEmitter
import jp.co.solnevan.agent.pdt.android.viewModel.PasswordSettingViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.isApiError
import util.isSuccess
import util.isSystemError

/**
 * ワンタイムパスでログインした後のパスワード設定画面。設定できたら RESULT_OK で閉じる。
 */
class PasswordSettingActivity : BaseActivity() {

    /**
     * Set in onCreate from the application component and used in onResume to show the passcode
     * lock; reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var settingModel: PassCodeLockManager

    lateinit var binding: SearchToolbarBinding

    /**
     * Lazy so the ViewModel is looked up only once the activity is attached; ViewModelProvider
     * returns the same instance across configuration changes, so timestamp and saveInFlight carry
     * over a rotation.
     */
    val viewModel by lazy { ViewModelProvider(this).get(PasswordSettingViewModel::class.java) }

    override fun getMainView(): View = binding.containerLayout

    /** 両方の欄が入力済み */
    fun isInputValid(): Boolean =
        StringUtils.isNotEmpty(binding.searchInput.text.toString()) &&
            StringUtils.isNotEmpty(binding.secondInput.text.toString())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the application is not a PDTApplication or its component is
        // not an AppComponent.
        settingModel = ((application as PDTApplication).applicationComponent as AppComponent).passCodeLockManagerProvider.get()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pw_setting)
        setSupportActionBar(binding.toolbar)

        // Only the timestamp survives process death; restoring it lets a late answer still match
        // the request sent before the activity was recreated.
        if (savedInstanceState != null) {
            viewModel.timestamp = savedInstanceState.getLong(STATE_KEY_TRANSACTION_ID)
        }

        binding.submitButton.setOnClickListener(DispatchClickListener(2, this))

        lifecycle.addObserver(viewModel.siteCatalystObserver)

        // Each collector runs in its own coroutine so that one suspending collector does not block
        // the others; all of them are cancelled with lifecycleScope when the activity is
        // destroyed.
        lifecycleScope.launch { passwordSettingProgressDialogSetting() }
        lifecycleScope.launch { PasswordSettingProgressCollector(this@PasswordSettingActivity).start() }
        lifecycleScope.launch { PasswordSettingReceptionSetupJob(this@PasswordSettingActivity).setUp() }
        lifecycleScope.launch { PasswordSettingApiErrorStarter(this@PasswordSettingActivity).start() }
        lifecycleScope.launch { PasswordSettingDialogStarter(this@PasswordSettingActivity).start() }
        lifecycleScope.launch { PasswordSettingSharedFlowSetting(this@PasswordSettingActivity).setup() }
    }

    /**
     * パスワード設定 API の応答
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AuthModel.LogoutResponseHolder) {
        // repeatOnLifecycle holds the answer until the screen is at least STARTED. Cancelling the
        // outer launch after the first run stops the block from running again on a later start, so
        // this path handles each event once.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                handleResponse(event.response)
                this@launch.cancel()
            }
        }
    }

    private fun handleResponse(response: SessionInfo) {
        val model = viewModel
        // The close is emitted before the timestamp check, so the progress dialog closes even when
        // the answer turns out to belong to another request.
        model.viewModelScope.launch { PasswordSettingProgressCloseEmitter(model)() }
        // 送信中の要求への応答だけを扱う
        if (model.timestamp != response.timestamp) {
            // Example: with timestamp 1000 pending, an answer stamped 999 returns here and nothing
            // further is emitted.
            return
        }
        // Clearing the stored answer keeps onResume from handling the same answer a second time.
        model.authModel.logoutResponse = null
        model.saveInFlight.set(false)
        // The error-message emitter runs for every matched answer, before the outcome below is
        // chosen.
        model.viewModelScope.launch { PasswordSettingErrorMessageEmitter(model, response)() }
        when {
            isSystemError(response) -> model.viewModelScope.launch { PasswordSettingLogoutEmitter(model, response)() }
            isApiError(response) -> model.viewModelScope.launch { PasswordSettingResultDialogEmitter(model, response)() }
            isSuccess(response) && StringUtils.isNotEmpty(response.accessToken ?: "") -> {
                // The token is saved before the result is emitted, so whatever follows the
                // RESULT_OK close already finds it stored.
                model.sessionModel.saveAccessToken(response.accessToken)
                model.viewModelScope.launch { PasswordSettingResponseEmitter(model, Intent()).handle() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        settingModel.showPassCodeLockIfNeeded(this)
        SearchParamFormatter.initMobileCore(application)
        // 画面が止まっている間に届いた応答
        val response = viewModel.authModel.logoutResponse
        // A non-null value here is an answer that arrived while the screen was not started;
        // handleResponse clears it only if its timestamp matches.
        if (response != null) {
            handleResponse(response)
        }
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the key that onCreate reads back, so the pending request survives
        // recreation.
        outState.putLong(STATE_KEY_TRANSACTION_ID, viewModel.timestamp)
    }

    companion object {
        const val ARG_KEY_EMAIL = "ARG_KEY_EMAIL"
        private const val STATE_KEY_TRANSACTION_ID = "OUT_STATE_TRANSACTION_ID"
    }
}
