/*
 * Builds the settings screen. onCreate pulls its collaborators from the application's
 * AppComponent, fills a list with notice, passcode, version, link and license items, and hands
 * that list to a SettingListAdapter. A SettingNoticePresenter, created with the lifecycle scope
 * and this activity, is asked for the push settings on every resume. The SettingView methods
 * switch between the progress, list and error layouts and push new notice config into the
 * toggleable items. Both the presenter and the AppVersionItem are registered with the default
 * EventBus in onCreate and unregistered in onDestroy.
 */
package jp.co.solnevan.agent.pdt.android.activity

import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import analytics.addSdsCheckFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.adobe.marketing.mobile.MobileCore
import app.component.HistoryComponents
import app.contracts.ErrorInfo
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.PassCodeLockManager
import app.core.SdsNoticeState
import app.databinding.NonScrollListBinding
import di.AppComponent
import org.greenrobot.eventbus.EventBus
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import jp.co.solnevan.agent.pdt.android.view.settings.SettingListAdapter
import app.presenter.SettingNoticePresenter
import app.reception.SettingAndInterviewClickHandler
import app.reception.SettingItemClickListener
import app.settings.AppVersionItem
import app.settings.KarteNoticeItem
import app.settings.LicenseItem
import app.settings.LinkItem
import app.settings.NoticeItem
import app.settings.NoticeKey
import app.settings.PassCodeItem
import app.settings.SettingItem
import app.text3.SearchParamFormatter
import app.view.SettingView

class SettingActivity : BaseActivity(), SettingView {

    /** AnalyticsManager */
    var noticeHelper: AnalyticsManager? = null
    /** ViewDataBinding */
    lateinit var mBinding: NonScrollListBinding
    /** アプリバージョン項目のインスタンス */
    lateinit var mAppVersionItem: AppVersionItem
    /** SettingNoticePresenter */
    lateinit var input: SettingNoticePresenter
    /** PassCodeリポジトリ */
    var settingsRepository: PassCodeLockManager? = null
    /** APPバージョンProvider */
    var appVersionProvider: SdsNoticeState? = null
    /** AnalyticsTracker */
    var analyticsTracker: AnalyticsTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and creates the binding. Every later mBinding access and the toolbar
        // lookup depend on this call running first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting)

        val application = this.application as PDTApplication
        // Dependencies are pulled from the AppComponent's providers rather than injected, so they
        // exist only after these calls.
        val component = application.applicationComponent as AppComponent
        settingsRepository = component.passCodeLockManagerProvider.get()
        val tokenRepository = component.accessTokenStoreProvider.get()
        appVersionProvider = component.sdsNoticeStateProvider.get()
        analyticsTracker = component.analyticsTrackerProvider.get()
        noticeHelper = component.analyticsManagerProvider.get()

        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            // Replaces the default up arrow with the bt_back drawable. Both calls are skipped when
            // no action bar is attached.
            actionBar.setHomeAsUpIndicator(resources.getDrawable(R.drawable.bt_back, null))
        }
        // lifecycleScope ties the presenter's coroutines to this activity, because that scope is
        // cancelled when the activity is destroyed.
        input = SettingNoticePresenter(
            lifecycleScope,
            HistoryComponents(this).historyStore,
            this,
            this
        )
        // The matching unregister is in onDestroy, guarded by isRegistered.
        input.registerEventBus()

        // SDSCheckFragment が未追加の場合のみ追加する
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            // After recreation the fragment manager restores a tagged fragment, so this check
            // keeps a second copy from being added.
            val fragmentManager = supportFragmentManager
            addSdsCheckFragment(
                fragmentManager.beginTransaction(),
                0,
                "SDSCheckFragment",
                1,
                false
            )
        }
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)

        // Items reach the adapter in the order they are added here.
        val settingItems: ArrayList<SettingItem> = ArrayList()

        // The five NoticeItems share the same repository and tracker and differ only in title,
        // NoticeType and NoticeKey.
        settingItems.add(
            NoticeItem(
                applicationContext,
                settingsRepository!!,
                analyticsTracker!!,
                getString(R.string.setting_notice_title),
                NoticeItem.NoticeType.MAIL_PUSH,
                NoticeKey.MAIL
            )
        )
        settingItems.add(
            NoticeItem(
                applicationContext,
                settingsRepository!!,
                analyticsTracker!!,
                getString(R.string.setting_notice_interview_commit),
                NoticeItem.NoticeType.ITRVW_CMT_OFR,
                NoticeKey.INTERVIEW_COMMIT
            )
        )
        settingItems.add(
            NoticeItem(
                applicationContext,
                settingsRepository!!,
                analyticsTracker!!,
                getString(R.string.setting_notice_scout),
                NoticeItem.NoticeType.CORP_SCOUT,
                NoticeKey.SCOUT
            )
        )
        settingItems.add(
            NoticeItem(
                applicationContext,
                settingsRepository!!,
                analyticsTracker!!,
                getString(R.string.setting_notice_interview),
                NoticeItem.NoticeType.INTERVIEW,
                NoticeKey.INTERVIEW
            )
        )
        settingItems.add(
            NoticeItem(
                applicationContext,
                settingsRepository!!,
                analyticsTracker!!,
                getString(R.string.setting_notice_applied_job_status),
                NoticeItem.NoticeType.PROGRESS_STATUS,
                NoticeKey.APPLIED_JOB_STATUS
            )
        )
        // KarteNoticeItem takes no repository, only the tracker.
        settingItems.add(KarteNoticeItem(applicationContext, analyticsTracker!!))

        settingItems.add(PassCodeItem(this, settingsRepository!!, analyticsTracker!!))

        // Kept in a field so that onDestroy unregisters this same instance that is registered here.
        mAppVersionItem = AppVersionItem(this, appVersionProvider!!, analyticsTracker!!)
        // EventBus delivers events to this item until onDestroy unregisters it.
        EventBus.getDefault().register(mAppVersionItem)
        settingItems.add(mAppVersionItem)

        // Each LinkItem pairs a title with a URI built from a ConfirmationPageType, the analytics
        // event to send and a NoticeKey. The contract, policy and withdrawal entries all follow
        // this pattern.
        settingItems.add(
            LinkItem(
                this,
                getString(R.string.setting_contract_title),
                CareerItemTypes.ConfirmationPageType.PDT_SERVICE_CONTRACT.buildUri(
                    applicationContext
                ),
                analyticsTracker!!,
                AnalyticsEvent.SETTING_USER_POLICY,
                NoticeKey.CONTRACT
            )
        )

        settingItems.add(
            LinkItem(
                this,
                getString(R.string.setting_policy_title),
                CareerItemTypes.ConfirmationPageType.PDT_POLICY.buildUri(
                    applicationContext
                ),
                analyticsTracker!!,
                AnalyticsEvent.SETTING_PRIVACY_POLICY,
                NoticeKey.POLICY
            )
        )
        settingItems.add(
            LinkItem(
                this,
                getString(R.string.setting_withdraw_title),
                CareerItemTypes.ConfirmationPageType.PDT_WITHDRAWAL.buildUri(
                    applicationContext
                ),
                analyticsTracker!!,
                AnalyticsEvent.SETTING_CANCELLATION,
                NoticeKey.WITHDRAWAL
            )
        )
        // LicenseItem takes no URI and no NoticeKey, only the title and its analytics event.
        settingItems.add(
            LicenseItem(
                this,
                getString(R.string.setting_oss_license_title),
                analyticsTracker!!,
                AnalyticsEvent.SETTING_OSL
            )
        )

        val adapter = SettingListAdapter(layoutInflater, settingItems)
        // updateNoticeConfig later reaches these same items through this adapter.
        mBinding.listView.setAdapter(adapter)

        // Binds a new SettingItemClickListener as the layout's item model.
        mBinding.setItemModel(SettingItemClickListener())
    }

    /**
     * Relies on onCreate having completed, because input, mAppVersionItem and mBinding are
     * lateinit. input is unregistered only when it is registered, while mAppVersionItem is
     * unregistered unconditionally.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(input)) {
            EventBus.getDefault().unregister(input)
        }
        EventBus.getDefault().unregister(mAppVersionItem)
        // Releases the binding once both EventBus subscribers have been removed.
        mBinding.unbind()
    }

    /**
     * The toolbar's up button closes the screen; any other item falls through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        MobileCore.e()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume. The safe call skips the check if the field is null.
        settingsRepository?.showPassCodeLockIfNeeded(this)
        SearchParamFormatter.initMobileCore(application)
        val app = application as PDTApplication
        // Only when consumeResumeFlag returns true are the app-open event tracked and the tracker
        // reset, while SETTING_P is tracked on every resume.
        if (app.consumeResumeFlag()) {
            analyticsTracker?.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this)
            noticeHelper?.resetTracker()
        }
        analyticsTracker?.track(AnalyticsEvent.SETTING_P, null)
        // Reloads the push settings on each resume. This relies on the lateinit input having been
        // set in onCreate.
        input.getPushSetting()
    }

    override fun showLoading() {
        // Callbacks can arrive after destruction, when the binding has already been unbound, so
        // the method returns early then.
        if (isDestroyed) return
        // Shows only the progress bar and hides the list, the footer and any error layout.
        mBinding.progressBar.setVisibility(View.VISIBLE)
        mBinding.scrollView.setVisibility(View.GONE)
        mBinding.footerLayout.setVisibility(View.GONE)
        mBinding.contentLayout.setVisibility(View.GONE)
    }

    /**
     * contentLayout is not made visible again here. For example, the sequence showErrorMessage,
     * then showLoading, then hideLoading leaves the error layout hidden.
     */
    override fun hideLoading() {
        if (isDestroyed) return
        mBinding.progressBar.setVisibility(View.GONE)
        mBinding.scrollView.setVisibility(View.VISIBLE)
        mBinding.footerLayout.setVisibility(View.VISIBLE)
    }

    /**
     * Puts the message in countText and replaces the list with the content layout. A click on that
     * layout is handled by a SettingAndInterviewClickHandler that holds the binding and this
     * activity.
     */
    override fun showErrorMessage(errorMessage: String) {
        if (isDestroyed) return
        mBinding.countText.text = errorMessage
        mBinding.contentLayout.setVisibility(View.VISIBLE)
        mBinding.scrollView.setVisibility(View.GONE)
        mBinding.contentLayout.setOnClickListener(
            SettingAndInterviewClickHandler(
                mBinding,
                this,
                0
            )
        )
    }

    override fun showErrorDialog(errorInfo: ErrorInfo) {
        // Delegates to the same shared error dialog helper that the job offer handler uses.
        ActivityHelper.showErrorDialog(this, supportFragmentManager, errorInfo)
    }

    override fun getMainView(): View {
        // The empty layout is the view returned as this screen's main view.
        return mBinding.emptyLayout
    }

    override fun updateNoticeConfig(data: SettingNoticeConfigData) {
        // Only items that report isToggleable receive the new config, and then the whole list is
        // redrawn. If the adapter is not a SettingListAdapter, nothing happens.
        if (this.isDestroyed) return
        val adapter = mBinding.listView.getAdapter()
        if (adapter is SettingListAdapter) {
            for (settingItem in adapter.items) {
                if (settingItem.isToggleable) {
                    settingItem.onConfigChanged(data)
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
}
