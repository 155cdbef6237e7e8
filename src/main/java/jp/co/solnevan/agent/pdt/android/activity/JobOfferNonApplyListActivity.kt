/*
 * Shows the list of job offers that cannot be applied to, with a toolbar action button that
 * toggles a selection mode. The ViewModel fetches the offers on creation, and its LiveData count
 * is written into the title. SelectModeChangedEvent posts on the main thread switch the title and
 * button label between selection and normal mode. Fragments are added only when none with the same
 * tag exists yet, so recreation does not duplicate them. The result of the passcode check in one
 * onResume decides whether the next onResume detaches and re-attaches the first fragment so that
 * its view is rebuilt.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.PassCodeLockManager
import app.databinding.ToolbarBaseBinding
import di.AppComponent
import galsanex.SelectModeChangedEvent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.fragment.sds.SDSCheckFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.ItemTagClickListener
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.net.StringUtils

/**
 * 応募対象外の求人一覧画面
 */
class JobOfferNonApplyListActivity : BaseActivity() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(JobOfferNonApplyListViewModel::class.java)
    }


    override fun getMainView(): View {
        return dataBinding.root
    }

    var pendingReady: Boolean = false

    /** 前回のonResumeでパスコードロックを表示した場合はtrue */
    private var shouldRestoreFragment: Boolean = false

    lateinit var dataBinding: ToolbarBaseBinding

    lateinit var settingModel: PassCodeLockManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView<ToolbarBaseBinding>(this, R.layout.activity_joboffer_list)
        settingModel = ((application as PDTApplication).applicationComponent as AppComponent).settingModelProvider.get()

        // ツールバー設定
        setSupportActionBar(dataBinding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            val closeId = R.drawable.bt_close
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@JobOfferNonApplyListActivity, closeId))
        }

        // タイトル設定
        setTitle(R.string.joboffer_list_no_applicable_text)
        // Each emitted count replaces the title; for example, a count of 2 is formatted into
        // joboffer_title_select_count.
        viewModel.liveDataLazy.value.observe(this, Observer { selectCount ->
            // 選択件数の表示
            title = getString(R.string.joboffer_title_select_count, selectCount)
        })

        // The fetch is tied to the lifecycle scope, so it is cancelled if the Activity is
        // destroyed first.
        lifecycleScope.launch {
            viewModel.fetchJobOffers()
        }
        // 「選択」ボタン（タグ 3: 未応募一覧）で選択モードに入る
        dataBinding.actionButton.tag = 3
        dataBinding.actionButton.setOnClickListener(ItemTagClickListener())
        // SDSチェックFragemnt
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            val t = supportFragmentManager.beginTransaction()
            t.add(SDSCheckFragment(), "SDSCheckFragment")
            t.commit()
        }
        // 一覧表示Fragment初期表示
        if (supportFragmentManager.findFragmentByTag("JobOfferNonApplyListFragment") == null) {
            val t = supportFragmentManager.beginTransaction()
            t.add(R.id.container, JobOfferNonApplyListFragment(),
                    "JobOfferNonApplyListFragment")
            t.commit()
        }
    }

    /**
     * 選択モードの切り替えに合わせてタイトルとボタンを更新する。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelectModeChangedEvent) {
        // Only events carrying this request code are handled; select-mode changes for other lists
        // are ignored.
        if (StringUtils.equals("REQUEST_CODE_NOT_APPLY_JOB_OFFER_LIST", event.requestCode)) {
            val button = dataBinding.actionButton
            // Resets the tag on every mode change so the listener always sees the value for this
            // list.
            button.tag = 3

            // For example, entering selection mode with 3 selected puts the count 3 in the title
            // and labels the button cancel.
            if (event.isSelectMode) {
                // 非選択モード -> 選択モードに遷移
                // タイトルに選択数
                title = getString(R.string.joboffer_title_select_count, event.selectedCount)
                button.text = button.resources.getString(R.string.button_cancel)
            } else {
                // 選択モード -> 非選択モードに遷移
                // タイトル
                title = getString(R.string.joboffer_list_no_applicable_text)
                button.text = button.resources.getString(R.string.joboffer_select_button_text)
            }
            // ボタンのクリックリスナー変更
            button.setOnClickListener(ItemTagClickListener())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishes without setting a result, then still passes the item on to the superclass.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Set only when the previous onResume showed the passcode lock.
        if (shouldRestoreFragment) {
            val m = supportFragmentManager
            // Takes the first fragment in the manager's list; this depends on the order in which
            // fragments were added.
            val f = m.fragments[0]
            if (f != null) {
                val t = m.beginTransaction()
                // Detaching and then attaching the same fragment makes it rebuild its view without
                // creating a new instance.
                t.detach(f)
                t.attach(f)
                t.commit()
            }
        }
        // パスコード表示処理
        shouldRestoreFragment = settingModel.showPassCodeLockIfNeeded(this)
    }

    companion object {
        const val RESULT_NONE = Activity.RESULT_CANCELED
    }

}
