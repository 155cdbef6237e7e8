/*
 * Runs the one-time-pass login screen: the user types a code, the submit button turns red once the
 * field has any text, and login responses arrive either as an EventBus event or from the auth
 * model on resume. handleLoginResponse drops responses whose timestamp differs from the view
 * model's, then branches on system error, API error, failure or success. On success it picks the
 * next page from the authentication result code and hands an Intent to view-model coroutines. The
 * timestamp is saved in instance state so a recreated activity still accepts its pending response.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.adobe.marketing.mobile.MobileCore
import common.Constants
import analytics.CareerItemTypes
import analytics.addSdsCheckFragment
import androidx.core.content.ContextCompat
import app.net.StringUtils
import app.databinding.FormInputBinding
import di.AppComponent
import app.contracts.LoginResult
import app.snackbar.ToastMessage
import app.text3.ActionModeCallback
import app.text3.SearchParamFormatter
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PositiveOnlyDialogFragment
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassLoginResponseCollector
import jp.co.solnevan.agent.pdt.android.viewModel.oneTimePassLoginResponseHandling1Coroutine
import jp.co.solnevan.agent.pdt.android.viewModel.oneTimePassLoginResponseHandling2Coroutine
import jp.co.solnevan.agent.pdt.android.viewModel.oneTimePassLoginResponseHandling3Coroutine
import jp.co.solnevan.agent.pdt.android.viewModel.oneTimePassLoginResponseHandling4Coroutine
import jp.co.solnevan.agent.pdt.android.viewModel.oneTimePassLoginResponseHandling5Coroutine
import jp.co.solnevan.agent.pdt.android.viewModel.oneTimePassLoginResponseHandling6Coroutine
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassLoginViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.core.AuthModel
import app.core.PassCodeLockManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.text2.ClickableLinkMovementMethod
import app.reception.ActionClickListener
import ui.LinkMatchFilter
import app.reception.OneTimePassAutoLoginListener
import app.reception.OneTimePassDialogCollector
import app.reception.OneTimePassFinishCoroutine
import app.reception.sharedFlowReceptionSetting
import app.reception.OneTimePassLoginResultCoroutine
import app.reception.OneTimePassReceptionSettingCollector
import app.reception.OneTimePassReceptionSettingCoroutine
import app.reception.UrlTransformFilter
import util.isApiError
import util.isSuccess
import util.isSystemError
import java.util.regex.Pattern

class OneTimePassLoginActivity : BaseActivity(), PositiveOnlyDialogFragment.ConfirmListener {

    lateinit var settingModel: PassCodeLockManager

    lateinit var binding: FormInputBinding

    /**
     * Created on first access through ViewModelProvider, so the same instance is returned after
     * configuration changes of this activity.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(OneTimePassLoginViewModel::class.java)
    }

    private val actionModeCallback = ActionModeCallback()

    override fun getMainView(): View {
        return binding.formLayout
    }

    /**
     * Any non-empty text counts as valid, with no length or format check; both the text watcher
     * and onCreate use it to pick the button background.
     */
    fun isPasswordValid(): Boolean {
        return StringUtils.isNotEmpty(binding.codeInput.getText().toString())
    }

    private inner class PasswordTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                       after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int,
                                   before: Int, count: Int) {
        }

        /**
         * Runs on every edit, for example "" gives bt_gray and "1" gives bt_red; only the
         * background changes, the click listener stays attached either way.
         */
        override fun afterTextChanged(s: Editable) {
            val btColorId: Int
            btColorId = if (isPasswordValid()) R.drawable.bt_red else R.drawable.bt_gray
            binding.submitButton.setBackgroundResource(btColorId)
        }
    }

    /**
     * Positive dialog button: returns RESULT_OK with ONE_TIME_PASS_CREATE, the same result that
     * link type 1 produces.
     */
    override fun onConfirm() {
        val intent = Intent()
        intent.putExtra("RESULT_NEXT_PAGE", Constants.NextPage.ONE_TIME_PASS_CREATE)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * linkType 1 is used for hintText and 2 for titleText in onCreate; any other value makes a
     * click do nothing.
     */
    private inner class LinkClickHandler(val linkType: Int) :
        ClickableLinkMovementMethod.OnLinkClickListener {

        override fun onLinkClick(widget: TextView?, uri: Uri?) {
            // If startLogin returns false the click is ignored for both link types.
            if (!viewModel.startLogin()) {
                return
            }
            when(linkType) {
                1 -> {
                    val intent = Intent()
                    intent.putExtra("RESULT_NEXT_PAGE", Constants.NextPage.ONE_TIME_PASS_CREATE)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                2 -> {
                    try {
                        val browser = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(browser)
                    } catch (e: ActivityNotFoundException) {
                        val context = applicationContext
                        val eventBus = org.greenrobot.eventbus.EventBus.getDefault()
                        eventBus.post(
                            ToastMessage().apply {
                                message = ""
                                message = context.resources.getString(R.string.message_browser_not_fonund)
                                duration = Toast.LENGTH_SHORT
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Called from both the EventBus subscriber and onResume with the same kind of LoginResult, so
     * it must tolerate seeing a response from either path.
     */
    private fun handleLoginResponse(result: LoginResult) {
        val model = viewModel
        val email = intent.getStringExtra(ARG_KEY_MAIL)
        // Launched for every response, including stale ones, because it runs before the timestamp
        // check.
        model.viewModelScope.launch {
            model.oneTimePassLoginResponseHandling1Coroutine()
        }

        // A response from another request is dropped here, and authModel.loginResponse is left
        // untouched because the return skips the clearing at the end.
        if (model.timestamp != result.timestamp) {
            return
        }
        model.viewModelScope.launch {
            model.oneTimePassLoginResponseHandling2Coroutine(result)
        }

        // System errors return early too, so they also skip clearing loginResponse and do not
        // reset loginDisabled here.
        if (isSystemError(result)) {
            model.viewModelScope.launch {
                model.oneTimePassLoginResponseHandling3Coroutine(result)
            }
            return
        }

        val hasApiError = isApiError(result)
        // API errors and plain failures both re-enable the login, but only API errors launch a
        // follow-up coroutine.
        if (hasApiError) {
            model.loginDisabled.set(false)
            model.viewModelScope.launch {
                model.oneTimePassLoginResponseHandling4Coroutine(result)
            }
        } else if (!isSuccess(result)) {
            model.loginDisabled.set(false)
        } else {
            val token = result.getAccessToken()

            // Success without a token: result code "0" sends the user on to ONE_TIME_PASS_CREATE
            // through the collector, and every code re-enables the login.
            if (!StringUtils.isNotEmpty(token)) {
                if (StringUtils.equals(result.getLoginAuthenticationResultCode(), "0")) {
                    val intent = Intent()
                    intent.putExtra("RESULT_NEXT_PAGE", Constants.NextPage.ONE_TIME_PASS_CREATE)
                    model.viewModelScope.launch {
                        OneTimePassLoginResponseCollector(
                            model,
                            intent
                        )()
                    }
                }
                model.loginDisabled.set(false)
            } else {
                // With a token, code "2" stores it as the access token and goes to TOP_PAGE, while
                // "1" stores it as a one-time token and goes to PASS_SETTING, passing the mail
                // from ARG_KEY_MAIL back as RESULT_KEY_MAIL; other codes launch nothing.
                val intent = Intent()
                if (StringUtils.equals(result.getLoginAuthenticationResultCode(), "2")) {
                    model.sessionModel.saveAccessToken(token)
                    intent.putExtra("RESULT_NEXT_PAGE", Constants.NextPage.TOP_PAGE)
                    model.viewModelScope.launch {
                        model.oneTimePassLoginResponseHandling5Coroutine(intent)
                    }
                } else if (StringUtils.equals(result.getLoginAuthenticationResultCode(), "1")) {
                    model.sessionModel.saveOneTimeAccessToken(token)
                    intent.putExtra("RESULT_NEXT_PAGE", Constants.NextPage.PASS_SETTING)
                    intent.putExtra("RESULT_KEY_MAIL", email)
                    model.viewModelScope.launch {
                        model.oneTimePassLoginResponseHandling6Coroutine(intent)
                    }
                }
            }
        }
        // Clearing prevents onResume from handling the same response again; reached on every path
        // except the stale and system-error returns.
        model.authModel.loginResponse = null
    }

    /**
     * repeatOnLifecycle defers handling until the activity is at least STARTED; cancelling the
     * outer launch after the first run stops the block from running again at each later start, so
     * each event is handled at most once. A null response is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AuthModel.LoginResponseHolder) {
        lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
            ) {
                event.response?.let { handleLoginResponse(it) }
                this@launch.cancel()
            }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        settingModel = ((application as PDTApplication).applicationComponent as AppComponent).passCodeLockManagerProvider.get()

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_one_time_pass_login
        )
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
        }

        // Back presses are swallowed on this screen
        onBackPressedDispatcher.addCallback { }

        // After recreation the fragment manager restores the tagged fragment, so it is added only
        // when absent to avoid a duplicate.
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            val fragmentManager = supportFragmentManager
            addSdsCheckFragment(fragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false)
        }

        // Restoring the timestamp lets a response to a request sent before recreation pass the
        // check in handleLoginResponse.
        if (savedState != null) {
            viewModel.timestamp = savedState.getLong(STATE_KEY_TRANSACTION_ID)
        }

        // errorText shows the mail address passed in under ARG_KEY_MAIL.
        binding.errorText.setText(intent.getStringExtra(ARG_KEY_MAIL))

        val res = getResources()
        val editText = binding.codeInput
        editText.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_temp_pw_edit_text))
        editText.setCustomSelectionActionModeCallback(actionModeCallback)
        editText.addTextChangedListener(PasswordTextWatcher())
        // Text in hintText matching the resource pattern becomes a link; its click goes to
        // LinkClickHandler(1), which ignores the URI and finishes with ONE_TIME_PASS_CREATE.
        val pattern1 = Pattern.compile(res.getString(R.string.label_one_time_pass_login_issue_pattern))
        Linkify.addLinks(binding.hintText, pattern1, "", null, LinkMatchFilter())
        val movementMethod1 = ClickableLinkMovementMethod()
        movementMethod1.setLinkClickListener(
            LinkClickHandler(1),
            false
        )
        binding.hintText.movementMethod = movementMethod1

        // The help URI is the scheme and the transform-filter input for titleText links, so type 2
        // clicks open it in a browser.
        val sdsUrl = CareerItemTypes.ConfirmationPageType.PDT_ONE_TIME_PASS_HELP.getUri(this).toString()
        val pattern3 = Pattern.compile(res.getString(R.string.label_one_time_pass_login_contact_pattern))
        Linkify.addLinks(binding.titleText, pattern3, sdsUrl, null, UrlTransformFilter(sdsUrl))

        val movementMethod3 = ClickableLinkMovementMethod()
        movementMethod3.setLinkClickListener(
            LinkClickHandler(2),
            false
        )
        binding.titleText.movementMethod = movementMethod3

        // The listener is detached before checking the box so that setting it here does not fire
        // OneTimePassAutoLoginListener; auto-login is forced on at every onCreate.
        binding.checkBox.setOnCheckedChangeListener(null)
        viewModel.authModel.setAutoLogin(true)
        binding.checkBox.isChecked = true
        binding.checkBox.setOnCheckedChangeListener(OneTimePassAutoLoginListener(this))

        binding.submitButton.setOnClickListener(ActionClickListener(
            UI_ACTION_LOGIN_AND_NEXT,
            this
        ))

        // Sets the initial color because the text watcher fires only on later edits, e.g. text
        // restored into the field shows red at once.
        val btnColorId = if (isPasswordValid()) R.drawable.bt_red else R.drawable.bt_gray
        binding.submitButton.setBackgroundResource(btnColorId)

        val model = viewModel
        val lifecycle: Lifecycle = this.lifecycle
        // siteCatalystObserver follows this activity's lifecycle events from here on.
        lifecycle.addObserver(model.siteCatalystObserver)

        // Each collector runs in lifecycleScope, so all of them are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            sharedFlowReceptionSetting()
        }
        lifecycleScope.launch {
            OneTimePassReceptionSettingCoroutine( this@OneTimePassLoginActivity ).invoke()
        }
        lifecycleScope.launch {
            OneTimePassReceptionSettingCollector( this@OneTimePassLoginActivity ).collect()
        }
        lifecycleScope.launch {
            OneTimePassDialogCollector( this@OneTimePassLoginActivity ).collect()
        }
        lifecycleScope.launch {
            OneTimePassLoginResultCoroutine.run( this@OneTimePassLoginActivity )
        }
        lifecycleScope.launch {
            OneTimePassFinishCoroutine.run( this@OneTimePassLoginActivity )
        }

    }

    override fun onPause() {
        super.onPause()
        MobileCore.e()
    }

    /**
     * Picks up a response the auth model stored while no event was handled, using the same handler
     * and its timestamp check.
     */
    public override fun onResume() {
        super.onResume()
        settingModel.showPassCodeLockIfNeeded(this)
        SearchParamFormatter.initMobileCore(getApplication())
        val loginResult = viewModel.authModel.loginResponse
        if (null != loginResult) {
            handleLoginResponse(loginResult)
        }
    }

    /**
     * Pairs with the restore in onCreate so the request timestamp survives process or
     * configuration recreation.
     */
    override fun onSaveInstanceState(savedInstance: Bundle) {
        super.onSaveInstanceState(savedInstance)
        savedInstance.putLong(STATE_KEY_TRANSACTION_ID, viewModel.timestamp)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        const val RESULT_KEY_MAIL = "RESULT_KEY_MAIL" // メールアドレス
        const val ARG_KEY_MAIL = "ARG_KEY_MAIL" // メールアドレス

        const val RESULT_NEXT_PAGE = "RESULT_NEXT_PAGE"

        private const val STATE_KEY_TRANSACTION_ID = "OUT_SATE_TRANSACTION_ID"
        private const val UI_ACTION_LOGIN_AND_NEXT = 1;
    }

}
