/*
 * Shows one mail's detail through a DetailRetrieveFragment in mail mode, with a bookmark toggle in
 * the toolbar, and reports the toggle state to the caller when the user leaves. onCreate takes its
 * dependencies from the app component, starts two coroutine jobs in lifecycleScope, observes the
 * view model's LiveData through stateObserver and adds the content, state and SDS check fragments.
 * Loading and error events show and hide the progress indicator. setToggleChecked stores the
 * bookmark state, and sendResult packs it into the result before either back path finishes.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEvent
import bookmark.ResultList
import bookmark.ResultList.ResultFromDetailRowData
import com.adobe.marketing.mobile.MobileCore
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.PassCodeLockManager
import org.greenrobot.eventbus.Subscribe
import app.databinding.ToolbarBookmarkBinding
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.retriever.DetailRetrieveFragment
import jp.co.solnevan.agent.pdt.android.fragment.sds.SDSCheckFragment
import di.AppComponent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import app.mail.viewmodel.MailDetailViewModel
import app.reception.DispatchClickListener
import app.reception.MailDetailDeleteCollector
import app.reception.MailDetailReceptionSetupJob
import app.reception.MailDetailStateObserver
import app.text3.SearchParamFormatter
import event.ErrorMessageEvent
import event.LoadingIndicatorEvent

/**
 * メール詳細アクティビティ
 */
class MailDetailActivity : BaseActivity() {

    override fun getMainView(): View = mBinding.root

    /**
     * Set in onCreate; also supplies the root view for getMainView and is unbound in onDestroy.
     */
    lateinit var mBinding: ToolbarBookmarkBinding
    lateinit var mSettingModel: PassCodeLockManager
    lateinit var mSiteCatalystModel: AnalyticsTracker
    lateinit var mDorderiaModel: AnalyticsManager

    /**
     * The current bookmark state, written by setToggleChecked and turned into the from/to strings
     * by sendResult.
     */
    var checked = false
    var isModified = false

    /**
     * Created on first access, which is the observe call in onCreate.
     */
    val viewModel: MailDetailViewModel by lazy { ViewModelProvider(this).get(MailDetailViewModel::class.java) }
    /**
     * Null when the launching intent has no messageId; passed to the detail fragment and copied
     * into the result row.
     */
    val messageId: String? by lazy { intent.getStringExtra("messageId") }
    /**
     * Defaults to false and is echoed back to the caller in sendResult.
     */
    val isReloadMailList: Boolean by lazy { intent.getBooleanExtra("isReloadMailList", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent: AppComponent =
            (application as PDTApplication).applicationComponent as AppComponent
        mSettingModel = appComponent.passCodeLockManagerProvider.get()
        mSiteCatalystModel = appComponent.analyticsTrackerProvider.get()
        mDorderiaModel = appComponent.analyticsManagerProvider.get()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mail_detail)
        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(
                applicationContext.getDrawable(R.drawable.bt_back))
        }
        // Both jobs run in lifecycleScope, so they are cancelled when the activity is destroyed.
        lifecycleScope.launch { MailDetailDeleteCollector(this@MailDetailActivity).start() }
        lifecycleScope.launch { MailDetailReceptionSetupJob(this@MailDetailActivity).setUp() }
        // Observing with the activity as owner stops delivery once the activity is destroyed.
        viewModel.lazyLiveData.value.observe(this, stateObserver)
        mBinding.bookmark.setOnClickListener(DispatchClickListener(1, this))

        // The content fragment is added only on a fresh start. The State and SDS check fragments
        // are added by tag only when missing, so recreation never duplicates them, and everything
        // goes in a single commit.
        supportFragmentManager.beginTransaction().run {
            if (savedInstanceState == null) {
                val args = Bundle()
                args.putSerializable("mode", DetailRetrieveFragment.Mode.Mail)
                args.putString("messageId", messageId)
                val fragment: Fragment = DetailRetrieveFragment()
                fragment.arguments = args
                add(R.id.container, fragment)
            }
            if (supportFragmentManager.findFragmentByTag("State") == null)
                add(DetailRetrieveFragment.State(), "State")
            if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null)
                add(SDSCheckFragment(), "SDSCheckFragment")
            commit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoadingIndicatorEvent) = when (event.delay) {
        // Only a delay of 300 shows progress and hides and disables the bookmark; any other delay
        // does nothing.
        300 -> {
            mBinding.progress.visibility = View.VISIBLE
            mBinding.bookmark.run {
                visibility = View.GONE
                isEnabled = false
            }
        }
        else -> Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ErrorMessageEvent) {
        // Only the progress is hidden; the bookmark stays hidden and disabled.
        mBinding.progress.visibility = View.GONE
    }

    /**
     * ブックマーク状態を結果として設定する
     */
    fun sendResult() {
        val favorite = checked
        // With checked true the row records from "1" and to "0"; with false, from "0" and to "1".
        val from = if (favorite) "1" else "0"
        val to = if (favorite) "0" else "1"
        val modified = isModified
        val id: String? = messageId
        val resultList = ResultList()
        val row = ResultFromDetailRowData(null, from, to, modified, id, true)
        resultList.results.add(row)
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("RESULT_FROM_JOB_OFFER_DETAIL_DATA_KEY", resultList)
        intent.putExtras(bundle)
        intent.putExtra("IS_RELOAD_MAIL_LIST_KEY", isReloadMailList)
        // Only sets the result; each caller finishes the activity itself afterwards.
        setResult(RESULT_OK, intent)
    }

    /**
     * Re-enables the toggle that a loading event disabled, but does not restore its visibility.
     */
    fun setToggleChecked(flag: Boolean) {
        checked = flag
        mBinding.bookmark.run {
            isEnabled = true
            isChecked = flag
        }
    }

    override fun onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        sendResult()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar back path sets the same result as the back key.
            sendResult()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        // The pass code lock check runs first on every resume.
        mSettingModel.showPassCodeLockIfNeeded(this)
        SearchParamFormatter.initMobileCore(application)
        // The open-app push is tracked and the tracker reset only when the application flag is
        // consumed here.
        if ((application as PDTApplication).consumeResumeFlag()) {
            mSiteCatalystModel.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this)
            mDorderiaModel.resetTracker()
        }
    }

    /**
     * ViewModelの状態を監視するオブザーバー
     */
    val stateObserver = MailDetailStateObserver(this)

    companion object {
        const val UNSET = 0
    }

}
