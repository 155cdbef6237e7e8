/*
 * A category selection screen for opinions, with a toolbar close button and three tappable
 * layouts. onCreate gets four models from the application's component and passes this activity to
 * each layout's click listener. acquireClickLock shares one AtomicBoolean that blocks repeated
 * toolbar taps for 500 ms. When the mail confirmation dialog calls back, launchContactMail opens a
 * mail composer addressed from the cached contact result, and the dialog's switch state is saved
 * to shared preferences.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsEvent
import app.databinding.ActivityOpinionSelectedBinding
import di.AppComponent
import app.reception.ActionClickListener
import app.reception.ClickActionListener
import app.reception.ClickListener
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.ContactCaRepository
import app.core.PassCodeLockManager
import app.text3.SearchParamFormatter
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailSendConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.sds.SDSCheckFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils

/**
 * ご意見・ご要望カテゴリ選択画面
 */
class OpinionDemandsSelectActivity : BaseActivity(), MailSendConfirmDialogFragment.Listener {

    lateinit var binding: ActivityOpinionSelectedBinding
    override fun getMainView(): View = binding.root

    /** CA連絡モデル */
    lateinit var contactCAModel: ContactCaRepository

    /** サイトカタリストモデル*/
    private lateinit var siteCatalystModel: AnalyticsTracker

    /** パスコードロックモデル */
    lateinit var settingModel: PassCodeLockManager

    /** マルトモデル */
    lateinit var dorderiaModel: AnalyticsManager

    /** シングルクリックのフラグ管理 */
    val clickPending = AtomicBoolean(false)

    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        siteCatalystModel = ((application as PDTApplication).applicationComponent as AppComponent).siteCatalystModelProvider.get()
        settingModel = ((application as PDTApplication).applicationComponent as AppComponent).settingModelProvider.get()
        contactCAModel = ((application as PDTApplication).applicationComponent as AppComponent).contactCAModelProvider.get()
        dorderiaModel = ((application as PDTApplication).applicationComponent as AppComponent).dorderiaModelProvider.get()

        // レイアウトの設定
        binding = DataBindingUtil.setContentView(this, R.layout.activity_opinion_selected)
        setSupportActionBar(binding.toolbar)

        // ActionBar
        supportActionBar?.apply {
            // 戻るボタンの表示
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.bt_close)
        }

        // The three layouts use different listener classes, each given this activity to call back
        // into.
        binding.headerLayout.setOnClickListener(ClickListener(2, this@OpinionDemandsSelectActivity))

        binding.bodyLayout.setOnClickListener(ClickActionListener(1, this))

        binding.footerLayout.setOnClickListener(ActionClickListener(2, this))

        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            supportFragmentManager.beginTransaction().add(SDSCheckFragment(), "SDSCheckFragment").commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The lock is taken for any menu item, not just home; a second tap within 500 ms skips
        // finish and falls through to the default handling.
        if (!acquireClickLock()) return super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 共通処理：ボタンの再度クリック出来ないように
     */
    fun acquireClickLock(): Boolean {
        // compareAndSet switches false to true in one step, so only the first of two
        // near-simultaneous taps wins. For example, a tap at 0 ms acquires the lock, a tap at 300
        // ms gets false, and a tap at 600 ms acquires it again.
        if (!clickPending.compareAndSet(false, true)) {
            return false // 既に処理中
        }
        // 0.5秒後にフラグを戻す（重複クリック防止）
        handler.postDelayed({
            clickPending.set(false)
        }, 500)
        return true
    }

    override fun onPause() {
        super.onPause()

        com.adobe.marketing.mobile.MobileCore.lifecyclePause()
    }

    fun getSiteCatalystModel(): AnalyticsTracker {
        return siteCatalystModel
    }

    override fun onResume() {
        super.onResume()

        SearchParamFormatter.initMobileCore(application)

        settingModel.showPassCodeLockIfNeeded(this)

        if ((application as PDTApplication).consumeResumeFlag()) {
            getSiteCatalystModel().trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this)
            dorderiaModel.resetTracker()
        }

        getSiteCatalystModel().track(AnalyticsEvent.OPINION_CATEGORY_SELECT_P, null)

        // Runs on every resume, so the keyboard stays hidden after returning from another app or
        // screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onSendConfirmed(address: String, switchChecked: Boolean) {
        launchContactMail()
        // The mail is launched first, then the switch value is saved; apply writes asynchronously
        // and overwrites any earlier value under the same key.
        getSharedPreferences("mailsendconfirmnondispalykeysharedpre", MODE_PRIVATE).edit().putBoolean("mailsendconfirmnondispalykey", switchChecked).apply()
    }

    /**
     * Dismissing sends no mail and leaves the stored preference unchanged.
     */
    override fun onSendDismissed(address: String) {
    }

    fun launchContactMail() {
        // When the cache is expired, the cached address is used if there is one, otherwise an
        // empty address. When it is not expired, cachedResult must be non-null, because the !!
        // throws NullPointerException otherwise.
        if (contactCAModel.isCacheExpired()) {
            contactCAModel.cachedResult?.let { caMail ->
                AppUtils.sendMail(this, caMail.caMail)
            } ?: kotlin.run { AppUtils.sendMail(this, "") }
        } else {
            AppUtils.sendMail(this, contactCAModel.cachedResult!!.caMail)
        }
    }
}
