/*
 * Drives the screen where a user requests a one-time password by entering two text fields and a
 * birth date, then submitting. The activity owns only view wiring; the view model holds the form
 * state, the in-flight flag and the request timestamp, and the helper classes it launches react to
 * that state. Results come back either as an EventBus event or as a response cached on the view
 * model's authModel, and both paths meet in handleResponse. There, the saved timestamp filters out
 * stale replies before the outcome is routed to a success, system-error or API-error handler.
 */
package jp.co.solnevan.agent.pdt.android.activity

import analytics.addSdsCheckFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.util.Linkify
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adobe.marketing.mobile.MobileCore
import app.viewmodel2.ResetUriClickFlagCoroutine
import app.contracts.AccountInfo
import app.core.AuthModel
import app.core.PassCodeLockManager
import app.databinding.OneTimePassCreateBinding
import di.ApplicationComponentImpl
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.DatePickerYMDDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PositiveOnlyDialogFragment
import jp.co.solnevan.agent.pdt.android.viewModel.ApiErrorCollector
import jp.co.solnevan.agent.pdt.android.viewModel.ApiFailureCollector
import jp.co.solnevan.agent.pdt.android.viewModel.ApiResponseCollector
import jp.co.solnevan.agent.pdt.android.viewModel.DateSetCallbackNotifier
import jp.co.solnevan.agent.pdt.android.viewModel.InputAreaClearer
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateIntentCollector
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateResultCollector
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.UriClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.reception.collectDialogFlow
import app.reception.MultiClickListener
import app.reception.OneTimePassCreateProgressSetting
import app.reception.OneTimePassCreateSharedFlowSetting
import app.reception.OneTimePassCreateStarter
import app.reception.OneTimePassDatePickerCoroutine
import app.reception.OneTimePassCreateResultCoroutine
import app.reception.collectReceptionSettingFlow
import app.reception.ReceptionSettingLambda
import app.reception.ReceptionSettingLifecycleJob
import app.reception.ViewClickHandler2
import util.isApiError
import util.isSystemError
import util.isAuthenticated
import app.text2.ClickableLinkMovementMethod
import app.text3.CharLimitInputFilter
import app.text3.SearchParamFormatter
import java.time.LocalDate
import java.util.regex.Pattern

// 一時パスワード作成画面
class OneTimePassCreateActivity : BaseActivity(),
    DatePickerYMDDialogFragment.DateSetListener,
    ClickableLinkMovementMethod.OnLinkClickListener,
    PositiveOnlyDialogFragment.ConfirmListener {

    companion object {
        const val INITIAL_STATE = 0
    }
    override fun getMainView(): View {
        return binding.container
    }
    /** PassCode画面制御Manager */
    lateinit var settingModel: PassCodeLockManager

    lateinit var binding: OneTimePassCreateBinding


    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the same
     * instance and its state survive configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(OneTimePassCreateViewModel::class.java) }

    /**
     * リンク押下時の処理
     * */
    override fun onLinkClick(widget: TextView?, uri: Uri?) {
        val vm = viewModel
        // The atomic flag lets only one link tap through until it is set back to false, which
        // handleResponse does once a matching response arrives; rapid repeated taps are ignored.
        if (vm.submitInFlight.compareAndSet(false, true)) {
            vm.viewModelScope.launch { ResetUriClickFlagCoroutine(vm)(this) }
            // An Adjust event is recorded before the link is handed to UriClickHandler, which runs
            // on the IO dispatcher.
            Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
            vm.viewModelScope.launch(Dispatchers.IO) { UriClickHandler(vm).handle() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // キーボードを常に非表示に設定
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // PassCodeManager
        settingModel = ((application as PDTApplication).applicationComponent as ApplicationComponentImpl)
            .passCodeLockManagerProvider.get()

        // DataBinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_one_time_pass_create)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // TOOLBAR
        setSupportActionBar(binding.toolbar)
        // ActionBar 生成
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@OneTimePassCreateActivity, R.drawable.bt_back))
        }

        // SDSCheckFragment を表示する。
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            val fragmentManager = supportFragmentManager
            // The tag lookup stops a second SDSCheckFragment from being added when the activity is
            // recreated and the fragment manager has already restored the first.
            addSdsCheckFragment(fragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false)
        }

        if (savedInstanceState != null) {
            val vm = viewModel
            // Restoring the request timestamp after recreation lets handleResponse still accept
            // the reply to a request sent before the restart; it is written back in
            // onSaveInstanceState.
            vm.timestamp = savedInstanceState.getLong("OUT_STATE_TRANSACTION_STATE")
        }

        // 入力枠 背景設定
        binding.inputOne.background = ContextCompat.getDrawable(this, R.drawable.shape_temp_pw_edit_text)
        binding.inputTwo.background = ContextCompat.getDrawable(this, R.drawable.shape_temp_pw_edit_text)

        // The first field allows 80 characters and passes an empty string and false. The second
        // allows 32 and passes a space message and true, so the two fields are validated
        // differently.
        binding.inputOne.filters = arrayOf<InputFilter>(
            CharLimitInputFilter(
                getString(R.string.validation_os_depend_message),
                getString(R.string.validation_length_over_message, 80),
                "",
                80,
                null,
                false
            )
        )
        binding.inputTwo.filters = arrayOf<InputFilter>(
            CharLimitInputFilter(
                getString(R.string.validation_os_depend_message),
                getString(R.string.validation_length_over_message, 32),
                getString(R.string.validation_space_message),
                32,
                null,
                true
            )
        )

        // 作成ボタン押下時
        binding.submitButton.setOnClickListener(
            MultiClickListener(2, this)
        )

        binding.descriptionText.setOnClickListener(
            ViewClickHandler2(1, this)
        )

        // 入力欄のTextWatcher設定
        val watcher = InputTextWatcher()
        // One watcher serves both fields, so an edit to either re-evaluates isFormValid and
        // refreshes the button.
        binding.inputOne.addTextChangedListener(watcher)
        binding.inputTwo.addTextChangedListener(watcher)

        val pattern = Pattern.compile(this.resources.getString(R.string.label_one_time_pass_register_pattern))
        // Linkify marks the parts of the title that match the pattern from resources. Taps on them
        // go through ClickableLinkMovementMethod to onLinkClick.
        Linkify.addLinks(binding.titleText, pattern, "", null, null)
        binding.titleText.movementMethod = ClickableLinkMovementMethod().apply {
            setLinkClickListener(this@OneTimePassCreateActivity, false)
        }

        // Sets the button's look once at creation, before any text change has fired the watcher.
        updateSubmitButton(viewModel.isFormValid())

        // Start observing
        lifecycle.addObserver(viewModel.siteCatalystObserver)

        // Each helper runs in its own coroutine in lifecycleScope, so all of them are cancelled
        // when the activity is destroyed.
        lifecycleScope.launch { OneTimePassCreateStarter(this@OneTimePassCreateActivity).start() }
        lifecycleScope.launch { OneTimePassCreateSharedFlowSetting(this@OneTimePassCreateActivity).setup() }
        lifecycleScope.launch { OneTimePassCreateProgressSetting(this@OneTimePassCreateActivity).setup() }
        lifecycleScope.launch { ReceptionSettingLifecycleJob(this@OneTimePassCreateActivity)(this) }
        lifecycleScope.launch { OneTimePassDatePickerCoroutine(this@OneTimePassCreateActivity).run() }
        lifecycleScope.launch { collectReceptionSettingFlow() }
        lifecycleScope.launch { collectDialogFlow() }
        lifecycleScope.launch { ReceptionSettingLambda(this@OneTimePassCreateActivity)() }
        lifecycleScope.launch { OneTimePassCreateResultCoroutine(this@OneTimePassCreateActivity).run() }
    }

    inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // nop
        }

        override fun afterTextChanged(s: Editable) {
            updateSubmitButton(viewModel.isFormValid())
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // nop
        }
    }

    /**
     * 作成ボタンの状態を切り替える
     * @param enable ボタン有効時は` true`
     */
    fun updateSubmitButton(enable: Boolean) {
        // Only the background changes, red when valid and gray otherwise. The button's enabled
        // state is not touched here, so clicks still reach the MultiClickListener.
        val drawable = if (enable) R.drawable.bt_red else R.drawable.bt_gray
        binding.submitButton.setBackgroundResource(drawable)
    }

    override fun onSaveInstanceState(savedInstance: Bundle) {
        val vm = viewModel
        savedInstance.putLong("OUT_STATE_TRANSACTION_STATE", vm.timestamp)
        super.onSaveInstanceState(savedInstance)
    }

    /**
     * Delivered on the main thread. repeatOnLifecycle holds the work until the activity is at
     * least STARTED. Cancelling the outer job after the first pass stops the block from running
     * again on later restarts, so each event is handled at most once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AuthModel.UserInfoHolder) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                handleResponse(event.response)
                // 一度処理したら購読を終了する
                this@launch.cancel()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background can bring up the pass code lock.
        settingModel.showPassCodeLockIfNeeded(this)
        SearchParamFormatter.initMobileCore(getApplication())
        // Picks up a response that arrived while no subscriber was active. handleResponse clears
        // this cache only when the timestamps match, so a stale cached response is skipped again
        // on each resume.
        val cachedResponse = viewModel.authModel.userInfoResponse
        if (cachedResponse != null) {
            handleResponse(cachedResponse)
        }
    }

    override fun onPause() {
        super.onPause()
        // The Adobe Mobile Core lifecycle is paused on every onPause.
        MobileCore.lifecyclePause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow just finishes this activity rather than navigating to a
            // parent.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // 一時パスワード発行の最終的な結果を処理する
    public fun handleResponse(responseDto: AccountInfo) {
        val vm = viewModel
        // Launched before the timestamp check, so this collector runs even for replies that are
        // then discarded as stale.
        vm.viewModelScope.launch { OneTimePassCreateResultCollector(vm).handle() }
        // Example: if the view model holds 100 and the reply carries 99, the method returns here.
        // In that case the in-flight flag and the cached response are both left as they were.
        if (vm.timestamp != responseDto.timestamp) return

        val isAuthenticated = isAuthenticated(responseDto)
        // A null message list counts as empty, so it does not block the success branch.
        val hasErrors = (responseDto.messageList ?: emptyList()).isNotEmpty()
        vm.viewModelScope.launch { ApiResponseCollector(vm, responseDto).handle() }
        vm.submitInFlight.set(false)
        viewModel.authModel.userInfoResponse = null

        // The order of the branches matters. An authenticated reply with messages skips success
        // and falls through to the system-error and API-error checks. If none of the branches
        // match, only the collectors above run.
        when {
            isAuthenticated && !hasErrors -> {
                val intent = Intent().apply {
                    // On success the reply's email travels to OneTimePassCreateIntentCollector
                    // inside the intent.
                    putExtra("RESULT_KEY_MAIL", responseDto.email)
                }
                vm.viewModelScope.launch { OneTimePassCreateIntentCollector(vm, intent).handle() }
            }
            isSystemError(responseDto) -> { vm.viewModelScope.launch { ApiErrorCollector(vm, responseDto).handle() } }
            isApiError(responseDto) -> { vm.viewModelScope.launch { ApiFailureCollector(vm, responseDto).handle() } }
        }
    }

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int, which: Int) {
        val vm = viewModel
        // LocalDate.of needs a month from 1 to 12 and a day that exists, or it throws
        // DateTimeException. postValue applies the date later on the main thread, unlike the
        // direct value assignments in onConfirm.
        vm.birthDate.postValue(LocalDate.of(year, month, dayOfMonth))
        vm.viewModelScope.launch { DateSetCallbackNotifier(vm).handle() }
    }
    /**
     * 確認ダイアログの「はい」押下時、入力内容をクリアする
     * */
    override fun onConfirm() {
        val vm = viewModel
        // Resets both text fields and the birth date before InputAreaClearer is launched.
        // Assigning value directly requires the main thread, where dialog callbacks arrive.
        vm.tempPasswordMail.value = ""
        vm.tempPasswordName.value = ""
        vm.birthDate.value = null
        vm.viewModelScope.launch { InputAreaClearer(vm).handle() }
    }

}
