/*
 * Runs the login screen. onCreate binds the layout, attaches the listener classes and starts the
 * Login coroutines and collectors in lifecycleScope, so they are cancelled when the activity is
 * destroyed. The one-time-pass path is a chain of activities started for result. Issuing a
 * temporary password leads to one-time-pass login, whose result opens the next screen, password
 * setting or issuance again. Password setting ends in onLoggedIn, which runs the LoginMode taken
 * from the Intent.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.databinding.AbstractLoginBinding
import app.reception.ActionClickListener
import app.reception.ClickActionListener
import app.reception.ClickListener
import app.reception.LoginAutoLoginSwitchListener
import app.reception.LoginDismissCoroutine
import app.reception.LoginEditorActionListener
import app.reception.LoginPasswordSettingCollector
import app.reception.LoginProgressDialogCoroutine
import app.reception.LoginErrorDialogCoroutine
import app.reception.LoginReceptionSettingCollector
import app.reception.LoginNavigationCoroutine
import app.reception.LoginStateCoroutine
import app.reception.ViewClickHandler
import app.reception.sharedFlowReceptionSetting
import common.Constants
import events.TutorialClosedEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.viewModel.LoginViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ログイン画面。ID・パスワードでログインし、仮パスワードの発行・ワンタイムパスログイン・パスワード設定へ進む。
 * ログインが済むと、Intent の mode (LoginMode) に応じて次の画面を開く。
 */
class LoginActivity : BaseActivity() {

    /** 起動元: アプリ起動時か、アクセストークン期限切れによる再ログインか */
    enum class LoginMode {
        /**
         * Both constants share one start, so either mode opens the same main screen.
         */
        OnAppStart,
        OnExpired;

        /** ログイン完了後の画面 (メイン画面) を開き、ログイン画面を閉じる。リンク・プッシュの Uri は持って行く */
        fun start(activity: LoginActivity) {
            // setData carries this Intent's data Uri, or null when there is none. finish then
            // removes login from the back stack.
            activity.startActivity(ValdaBexActivity.createLoginIntent(activity, true).setData(activity.intent.data))
            activity.finish()
        }
    }

    /**
     * Created lazily on first access, which onCreate makes before wiring anything.
     * ViewModelProvider returns the same instance after a configuration change.
     */
    val viewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    lateinit var binding: AbstractLoginBinding

    /** 表示中のログイン中プログレスダイアログ */
    val loginDialog: DialogFragment?
        get() = supportFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") as DialogFragment?

    override fun getMainView(): View = binding.scrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        setSupportActionBar(binding.toolbar)

        // 再生成時も送信中の要求の応答を受け取れるようにする
        if (savedInstanceState != null) {
            // A view model recreated after the process is lost starts from default values, so the
            // saved timestamp is put back; after a rotation this rewrites the same value.
            viewModel.timestamp = savedInstanceState.getLong(STATE_KEY_TIMESTAMP)
        }

        binding.autoLoginCheck.checked = viewModel.authModel.isAutoLoginEnabled
        binding.autoLoginCheck.checkedListener = LoginAutoLoginSwitchListener(this)
        binding.passwordInput.setOnEditorActionListener(LoginEditorActionListener(this))
        binding.loginButton.setOnClickListener(ClickListener(1, this))
        binding.forgetPasswordLink.setOnClickListener(ClickActionListener(0, this))
        binding.smartphoneSiteLink.setOnClickListener(ActionClickListener(0, this))
        binding.privacyPolicyLink.setOnClickListener(ViewClickHandler(0, this))

        // Each of these launches is cancelled with the activity, and a fresh set starts in the
        // next onCreate.
        lifecycleScope.launch { LoginProgressDialogCoroutine.run(this@LoginActivity) }
        lifecycleScope.launch { LoginDismissCoroutine.run(this@LoginActivity) }
        lifecycleScope.launch { LoginErrorDialogCoroutine(this@LoginActivity).run() }
        lifecycleScope.launch { LoginStateCoroutine(this@LoginActivity).invokeSuspend() }
        lifecycleScope.launch { LoginPasswordSettingCollector(this@LoginActivity).collect() }
        lifecycleScope.launch { LoginReceptionSettingCollector(this@LoginActivity).collect() }
        lifecycleScope.launch { sharedFlowReceptionSetting() }
        lifecycleScope.launch { LoginNavigationCoroutine(this@LoginActivity).invoke() }
        lifecycleScope.launch { LoginSharedFlowCoroutine(this@LoginActivity) }

        // 初回起動: 閉じるまでウェルカムチュートリアルを出す (TutorialMasterGetFragment から nav_tutorial で)
        if (savedInstanceState == null && !tutorialPreferences.getBoolean(KEY_TUTORIAL_CLOSED, false)) {
            // Added over android.R.id.content, so the tutorial covers the whole login layout. The
            // savedInstanceState check keeps a recreation from adding a second copy.
            supportFragmentManager.beginTransaction().add(android.R.id.content, NavHostFragment.create(R.xml.nav_tutorial)).commit()
        }
    }

    /**
     * A getter, so the preferences are looked up through the view model on every access.
     */
    private val tutorialPreferences get() = viewModel.authModel.settingsPreferenceHelper.preferences

    /** ウェルカムチュートリアルを閉じた: 次の起動からは出さない */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TutorialClosedEvent) {
        // Sets the same flag that onCreate checks; apply writes it in the background.
        tutorialPreferences.edit().putBoolean(KEY_TUTORIAL_CLOSED, true).apply()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STATE_KEY_TIMESTAMP, viewModel.timestamp)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled step ends the chain and leaves the user on this screen.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // 仮パスワード発行済み: ワンタイムパスでログインする
            REQUEST_ONE_TIME_PASS_CREATE -> startActivityForResult(
                Intent(this, OneTimePassLoginActivity::class.java)
                    .putExtra(OneTimePassLoginActivity.ARG_KEY_MAIL, data?.getStringExtra("RESULT_KEY_MAIL")),
                REQUEST_ONE_TIME_PASS_LOGIN
            )
            // A null data Intent gives null here, so nothing happens.
            REQUEST_ONE_TIME_PASS_LOGIN -> when (data?.getSerializableExtraCompat(OneTimePassLoginActivity.RESULT_NEXT_PAGE, Constants.NextPage::class.java)) {
                Constants.NextPage.TOP_PAGE -> onLoggedIn()
                // data is known to be non-null in this branch, because the when subject was read
                // from it.
                Constants.NextPage.PASS_SETTING -> startActivityForResult(
                    Intent(this, PasswordSettingActivity::class.java)
                        .putExtra("ARG_KEY_EMAIL", data.getStringExtra(OneTimePassLoginActivity.RESULT_KEY_MAIL)),
                    REQUEST_PASSWORD_SETTING
                )
                // Issuance again; its result arrives under REQUEST_ONE_TIME_PASS_CREATE and
                // restarts the chain.
                Constants.NextPage.ONE_TIME_PASS_CREATE -> startActivityForResult(
                    Intent(this, OneTimePassCreateActivity::class.java),
                    REQUEST_ONE_TIME_PASS_CREATE
                )
                null -> Unit
            }
            // パスワード設定済み: ログイン完了
            REQUEST_PASSWORD_SETTING -> onLoggedIn()
        }
    }

    /** Intent の mode に応じた処理を実行 */
    private fun onLoggedIn() {
        // With no mode extra, the activity stays open after login.
        intent.getSerializableExtraCompat("mode", LoginMode::class.java)?.start(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        private const val STATE_KEY_TIMESTAMP = "OUT_STATE_TRANSACTION_ID"
        const val KEY_TUTORIAL_CLOSED = "welcome_tutorial_closed"
        /**
         * onActivityResult tells results apart by these request codes, so the three must stay
         * distinct.
         */
        private const val REQUEST_ONE_TIME_PASS_CREATE = 100
        private const val REQUEST_ONE_TIME_PASS_LOGIN = 101
        private const val REQUEST_PASSWORD_SETTING = 200
    }
}
