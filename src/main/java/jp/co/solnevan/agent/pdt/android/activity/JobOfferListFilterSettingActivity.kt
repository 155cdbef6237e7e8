/*
 * Hosts the job-offer list filter settings screen and hands the actual settings UI to a fragment.
 * onCreate gets the PassCodeLockManager from the application's component and sets up a toolbar
 * whose home button shows a close icon. On first creation only, it commits the SDS check fragment
 * and, when a folder type code was passed, the filter fragment. It then starts
 * FilterSettingCoroutine on the lifecycle scope. onResume shows the passcode lock if needed and
 * initialises MobileCore, onPause reports a pause to MobileCore, and closing via home returns a
 * cancelled result.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.adobe.marketing.mobile.MobileCore
import app.core.PassCodeLockManager
import app.databinding.ToolbarBindingBase
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferListFilterSettingFragment
import jp.co.solnevan.agent.pdt.android.fragment.sds.SDSCheckFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListFilterSettingViewModel
import kotlinx.coroutines.launch
import app.reception.FilterSettingCoroutine
import app.text3.SearchParamFormatter

/**
 * 求人一覧フィルタ設定画面Activity
 */
class JobOfferListFilterSettingActivity : BaseActivity() {

    /**
     * Scoped to this Activity through ViewModelProvider, so one instance lasts across
     * configuration changes; it is built on first access.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(JobOfferListFilterSettingViewModel::class.java)
    }
    override fun getMainView() = binding.containerLayout

    lateinit var binding: ToolbarBindingBase

    lateinit var settingModel: PassCodeLockManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pdtApp = application as PDTApplication
        settingModel = (pdtApp.applicationComponent as di.AppComponent).settingModelProvider.get()
        // ソフトウェアキーボードを常に非表示にする
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // データバインディング
        binding = DataBindingUtil.setContentView<ToolbarBindingBase>(this, R.layout.activity_job_offer_list_filter_setting)
        // ツールバー設定
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            val closeId = R.drawable.bt_close
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@JobOfferListFilterSettingActivity, closeId))
        }
        // On recreation the FragmentManager restores the earlier fragments itself, so adding them
        // again here would create duplicates.
        if (savedInstanceState == null) {
            val t = supportFragmentManager.beginTransaction()
            // SDSチェックFragemnt
            t.add(SDSCheckFragment(), "SDSCheckFragment")
            // フィルタ設定一覧Fragemnt
            val folderTypeCode =
                    intent.getStringExtra("ARG_KEY_FOLDER_TYPE_CODE")
            // With no folder type code extra, no list fragment is added and only the SDS check
            // fragment is committed.
            folderTypeCode?.also {
                // Defaults to false when the caller did not pass the flag.
                val isMatching =
                    intent.getBooleanExtra("ARG_KEY_IS_MATCHING", false)
                val fragment = JobOfferListFilterSettingFragment()
                fragment.arguments = Bundle().apply {
                    putString("ARG_KEY_FOLDER_TYPE_CODE", it)
                    putBoolean("ARG_KEY_IS_MATCHING", isMatching)
                }
                t.add(R.id.container, fragment)
            }
            t.commit()
        }
        // Runs on every onCreate, including after recreation, and is cancelled when the Activity
        // is destroyed.
        lifecycleScope.launch(block = FilterSettingCoroutine(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // RESULT_NONE equals RESULT_CANCELED, so the caller sees closing as a cancel.
            setResult(RESULT_NONE)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val RESULT_NONE = Activity.RESULT_CANCELED
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background can bring up the passcode lock.
        settingModel.showPassCodeLockIfNeeded(this)
        SearchParamFormatter.initMobileCore(application)
    }

}
