/*
 * Hosts the interview registration form and wires in analytics, the passcode lock and handling of
 * expired access tokens. onCreate gets the models from the app component, inflates the toolbar
 * layout, and adds the form and SDS check fragments only when no fragment with their tag exists,
 * so recreation does not duplicate them. The activity registers on EventBus in onStart and
 * unregisters only in onDestroy, so token-expiry events are received for the whole lifetime. Back
 * and toolbar-up both record INTERVIEW_INPUT_BACK. Up also returns RESULT_CANCELED and, when the
 * screen was not marked as started, opens the home tab of ValdaBexActivity.
 */
package jp.co.solnevan.agent.pdt.android.activity

import analytics.AnalyticsEvent
import analytics.addSdsCheckFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.api.ResponseMessages
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.PassCodeLockManager
import app.databinding.ToolbarLayoutBinding
import app.mail.ApiResponseBase
import app.text3.SearchParamFormatter
import com.adobe.marketing.mobile.MobileCore
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AccessTokenExpiredDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker
import jp.co.solnevan.agent.pdt.android.view.TabId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InterviewRegisterActivity : BaseActivity() {
    class AccessTokenExpiredEvent {
        var payload: ApiResponseBase? = null
    }

    lateinit var mBinding: ToolbarLayoutBinding
    /**
     * Set by the first expired-token event and never cleared, so each instance handles at most one
     * such event.
     */
    var isHandlingEvent: Boolean = false
    lateinit var mSettingModel: PassCodeLockManager
    lateinit var mSiteCatalystModel: AnalyticsTracker
    lateinit var mDorderiaModel: AnalyticsManager
    /**
     * Read from the extra key_is_screen_started, defaulting to true. When false, toolbar-up starts
     * ValdaBexActivity on the home tab in a new task before finishing, so the user lands somewhere
     * instead of leaving the app.
     */
    var isScreenStarted: Boolean = true

    override fun getMainView(): View {
        return mBinding.settingsContainer
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the back press is passed on, so it does not linger over
        // the next screen.
        val fragment = supportFragmentManager.findFragmentByTag("InterviewRegisterFragment") as InterviewRegisterFragment?
        if(fragment != null) {
            fragment.hideKeyboard()
        }
        mSiteCatalystModel.track(AnalyticsEvent.INTERVIEW_INPUT_BACK, null)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = (application as PDTApplication).applicationComponent as AppComponent
        mSettingModel = component.settingModelProvider.get()
        mSiteCatalystModel = component.siteCatalystModelProvider.get()
        mDorderiaModel = component.dorderiaModelProvider.get()
        AppUtils.handleTrackingExtras(intent, application as PDTApplication)

        val view = DataBindingUtil.setContentView<ToolbarLayoutBinding>(this, R.layout.activity_interview_register)
        mBinding = view
        setSupportActionBar(view.toolbar)
        val supportActionBar = supportActionBar
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.bt_close)
        }
        title = resources.getString(R.string.interview_register_title)
        if(supportFragmentManager.findFragmentByTag("InterviewRegisterFragment") == null) {
            supportFragmentManager.commit {
                add(R.id.container, InterviewRegisterFragment(), "InterviewRegisterFragment")
            }
        }
        if(supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            addSdsCheckFragment(supportFragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false)
        }
        isScreenStarted = intent.getBooleanExtra("key_is_screen_started", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AccessTokenExpiredEvent) {
        // Only the first expired-token event is handled.
        synchronized(this) {
            if (isHandlingEvent) {
                return
            }
            isHandlingEvent = true
        }
        // Logout and the expired-token dialog happen inside the reportErrorMessage callback.
        ResponseMessages.reportErrorMessage(this, event.payload ?: return) {
            val pdtApplication = application as PDTApplication
            pdtApplication.logout(this)
            AccessTokenExpiredDialogFragment.showAccessTokenExpiredDialog(supportFragmentManager, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Only the home/up item is handled here; every other item goes to the superclass.
            android.R.id.home -> {
                mSiteCatalystModel.track(AnalyticsEvent.INTERVIEW_INPUT_BACK, null)
                setResult(Activity.RESULT_CANCELED)
                if (!isScreenStarted) {
                    ValdaBexActivity.createIntent(this, TabId.TAB_ID_HOME, false).apply {
                        putExtra("NO_NEED_LAUNCH_CUSTOMIZE_KEY", true)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.also {
                        startActivity(it)
                    }
                }
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        MobileCore.e()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the passcode check also applies when returning from the
        // background.
        mSettingModel.showPassCodeLockIfNeeded(this)
        SearchParamFormatter.initMobileCore(application)
        AppUtils.handleTrackingExtras(intent, application as PDTApplication)

        // Records an app-open and resets the tracker only when consumeResumeFlag returns true.
        if ((application as PDTApplication).consumeResumeFlag()) {
            mSiteCatalystModel.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this)
            mDorderiaModel.resetTracker()
        }
        // The page view is skipped while any fragment's child manager holds the confirm dialog, so
        // dismissing back to the form does not count as a new view of the input page.
        if (supportFragmentManager.fragments.none { fragment -> fragment.childFragmentManager.findFragmentByTag("InterviewRegisterConfirmDialogFragment") != null }) {
            mSiteCatalystModel.track(AnalyticsEvent.INTERVIEW_INPUT_P, null)
            KarteTracker.trackView(KarteViewEventTracker.InterviewInputPage)
        }
        val fragment = supportFragmentManager.findFragmentByTag("InterviewRegisterFragment") as InterviewRegisterFragment?
        if(fragment != null) {
            fragment.hideKeyboard()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground. EventBus throws if the same subscriber
        // is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
