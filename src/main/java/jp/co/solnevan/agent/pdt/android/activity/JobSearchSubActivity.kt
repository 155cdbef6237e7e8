/*
 * Hosts the job search condition tabs screen and reacts to EventBus events from its fragments: it
 * toggles and relabels the edit button, opens list and master screens, and handles confirmed
 * criteria. The transform type read from the launching intent decides what confirmed criteria do.
 * For a similar search they are rebroadcast as CriteriaOnlyRequest and CriteriaForceRequest and
 * the screen stays open; otherwise they are returned to the caller and the screen closes. Results
 * from the job offer list are rebroadcast the same way after a short delay, and results from the
 * detail list become CorpCodeEvent posts. Several handlers drop events unless the resumed flag,
 * set in onResume and cleared in onPause, is true.
 */
package jp.co.solnevan.agent.pdt.android.activity

import app.holders.BoolIndexPair
import app.holders.CountHolder
import app.holders.CriteriaForceRequest
import app.holders.CriteriaOnlyRequest
import app.holders.CriteriaRequest
import app.holders.JobOfferRequest
import app.holders.LabelFlagPair
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import analytics.AnalyticsEvent
import analytics.JobSearchTransform.TransformType
import analytics.addSdsCheckFragment
import butterknife.BindView
import butterknife.ButterKnife
import bookmark.ResultList
import bookmark.ResultList.ResultFromDetailRowData
import com.adobe.marketing.mobile.MobileCore
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionTabsFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker
import di.AppComponent
import org.greenrobot.eventbus.ThreadMode
import helper.ActivityHelper
import app.reception.EditButtonClickListener
import app.reception.OnLoginTokenExpiredEvent
import app.text3.SearchParamFormatter

class JobSearchSubActivity : BaseActivity() {

    /**
     * Resolved by ButterKnife.bind in onCreate, which runs after setContentView, and then
     * installed as the support action bar.
     */
    @BindView(R.id.toolbar)
    protected lateinit var mToolbar: Toolbar

    /**
     * Taken from the app component in onCreate, so touching it before onCreate throws; used for
     * back and page-view tracking.
     */
    lateinit var analyticsModel: AnalyticsTracker
    /**
     * Its tracker is reset in onResume only when the application reports a return from background.
     */
    lateinit var dorderiaModel: AnalyticsManager

    /**
     * Read from the ARGS_TRANSFORM_TYPE extra in onCreate and null when absent; only
     * TYPE_SIMILAR_SEARCH changes how confirmed criteria are handled.
     */
    var transformType: TransformType? = null
    /**
     * Bound to the main looper, so delayed runnables run on the UI thread even when posted from a
     * POSTING-mode handler on another thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnLoginTokenExpiredEvent) {
        if (!resumed) {
            return
        }

        // ログイントークン切れの処理は一度だけ行う
        synchronized(this@JobSearchSubActivity) {
            if (eventHandled) {
                return
            }
            eventHandled = true
        }

        ActivityHelper.handleLoginTokenExpired(this, supportFragmentManager, event.responseDto)
    }

    /**
     * ボタンの状態を制御
     *
     * @param countEvent 件数を保持しているイベント
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(countEvent: CountHolder) {
        val count = countEvent.count
        val btEdit = findViewById<View>(R.id.re_search_history_edit_button) as Button?
        if (btEdit != null) {
            // A count of 0 hides the edit button; any other count, even a negative one, shows it.
            if (count == 0) {
                btEdit.visibility = View.GONE
            } else {
                btEdit.visibility = View.VISIBLE
            }
            // A new listener replaces the previous one on every count event.
            btEdit.setOnClickListener(EditButtonClickListener(this@JobSearchSubActivity))
        }
    }

    /**
     * 編集ボタンの文言を制御
     *
     * @param buttonStatusEvent 編集モードのオンオフとタブ位置を保持しているイベント
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(buttonStatusEvent: BoolIndexPair) {
        var jobSearchConditionTabsFragment: JobSearchConditionTabsFragment? = null
        val fragments: List<Fragment> = supportFragmentManager.fragments
        // If several tab fragments are present, the last one in the manager's list wins.
        for (fragment in fragments) {
            if (fragment is JobSearchConditionTabsFragment) {
                jobSearchConditionTabsFragment = fragment
            }
        }
        if (jobSearchConditionTabsFragment == null) {
            return
        }
        val index = buttonStatusEvent.index
        // Only events for the shown tab relabel the button; an event with index 2 while tab 1 is
        // shown is dropped.
        if (index != jobSearchConditionTabsFragment.tabPosition) {
            return
        }

        val btEdit = findViewById<View>(R.id.re_search_history_edit_button) as TextView?
        if (btEdit == null) {
            return
        }

        val status = buttonStatusEvent.flag
        if (status) {
            btEdit.text = resources.getString(R.string.job_search_history_edit_toggle_button_on)
        } else {
            btEdit.text = resources.getString(R.string.job_search_history_edit_toggle_button_off)
        }

    }

    /**
     * 検索条件が確定した際のイベント
     *
     * @param criteriaRequest 検索条件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(criteriaRequest: CriteriaRequest) {
        if (!resumed) {
            return
        }
        // A null transform type falls to the else branch and closes the screen.
        if (transformType == TransformType.TYPE_SIMILAR_SEARCH) {
            // 類似検索の場合は画面を閉じずにイベントで更新する
            EventBus.getDefault().post(CriteriaOnlyRequest(criteriaRequest.criteria, criteriaRequest.requestDto))
            // The order matters: subscribers get the criteria-only update first, then the forced
            // request carrying forceRefresh.
            EventBus.getDefault().post(CriteriaForceRequest(criteriaRequest.criteria, criteriaRequest.requestDto, criteriaRequest.forceRefresh))
        } else {
            // 検索条件を結果として返して画面を閉じる
            val intent = Intent()
            intent.putExtra("ARGS_REQUEST_DTO", criteriaRequest.requestDto)
            // The criteria value travels under the transform type key; the caller reads these
            // three extras from the RESULT_OK intent.
            intent.putExtra("ARGS_TRANSFORM_TYPE", criteriaRequest.criteria)
            intent.putExtra("ARGS_NEW_FLAG", criteriaRequest.forceRefresh)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 求人一覧画面を開く
     *
     * @param jobOfferRequest 検索条件と企業コード
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(jobOfferRequest: JobOfferRequest) {
        val ctype = jobOfferRequest.criteria
        // True only for TYPE_SIMILAR_SEARCH; any other value, including null, sends false.
        val similarKey = ctype == TransformType.TYPE_SIMILAR_SEARCH
        val intent = Intent(this, JobSearchJobOfferListActivity::class.java)
        intent.putExtra("ARGS_TRANSFORM_TYPE", ctype)
        intent.putExtra("ARGS_REQUEST_DTO", jobOfferRequest.requestDto)
        intent.putExtra(EXTRA_CORP_CODE, jobOfferRequest.key)
        intent.putExtra("FROM_SIMILAR_JOBSEARCH_KEY", similarKey)
        // The list screen's RESULT_OK reply comes back to onActivityResult under request code 100.
        startActivityForResult(intent, JOB_OFFER_COMPANY_LIST_REQUEST_CODE)
    }

    /**
     * 企業リスト選択イベントを受領した際に詳細リスト表示を行う
     *
     * @param event JobSearchJobOfferCorpListFragment.CorpListSelectedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobSearchJobOfferCorpListFragment.CorpListSelectedEvent) {
        if (!resumed) {
            return
        }
        val dto = event.pagerListData
        val intent = Intent(this, JobSearchGalsaNexListActivity::class.java)
        intent.putExtra("ARG_KEY_JOB_SEARCH_JOB_OFFER_DETAIL_PAGER_LIST_DATA", dto)
        // Its result is read in onActivityResult under request code 200.
        startActivityForResult(intent, JOB_OFFER_RESULT_REQUEST_CODE)
    }

    /**
     * 検索条件のカテゴリーが選択された際にマスター一覧画面を開く
     *
     * @param labelFlagHolder カテゴリーIDと再検索フラグの保持
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(labelFlagHolder: LabelFlagPair) {
        if (!resumed) {
            return
        }
        val categoryId = labelFlagHolder.label
        val intent = Intent(this, JobSearchConditionMasterListActivity::class.java)
        intent.putExtra("jobSearchConditionCategoryId", categoryId)
        intent.putExtra("jobSearchConditionIsResearch", labelFlagHolder.flag)
        // Started without a result code, so nothing from this screen comes back to
        // onActivityResult.
        startActivity(intent)
    }
    override fun getMainView(): View = findViewById<View>(R.id.main_layout)

    var resumed = false
    /**
     * Set to true in onActivityResult when a job offer list result arrives.
     */
    var mResultReceived = false
    /**
     * LoginTokenExpired event の処理済みフラグ
     */
    var eventHandled = false

    /**
     * 結果の検索条件で画面表示更新のためのイベントを発行
     */
    class IntentResultRunnable(
        val intent: Intent
    ) : Runnable {
        override fun run() {
            // Each post reads the extras again. The forced request is always sent with
            // forceRefresh false, unlike the similar-search path, which passes on the request's
            // own flag.
            EventBus.getDefault().post(
                CriteriaOnlyRequest(
                    intent.getSerializableExtra("ARGS_TRANSFORM_TYPE") as TransformType?,
                    intent.getParcelableExtra<JobSearchJobOfferListRequestDto>("ARGS_REQUEST_DTO")
                )
            )
            EventBus.getDefault().post(
                CriteriaForceRequest(
                    intent.getSerializableExtra("ARGS_TRANSFORM_TYPE") as TransformType?,
                    intent.getParcelableExtra<JobSearchJobOfferListRequestDto>("ARGS_REQUEST_DTO"),
                    false
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the application component is not an AppComponent.
        val appComponent: AppComponent =
            (application as PDTApplication).applicationComponent as AppComponent
        analyticsModel = appComponent.analyticsTrackerProvider.get()
        dorderiaModel = appComponent.analyticsManagerProvider.get()
        (getApplication() as PDTApplication).appLifecycleModel.register(this, this)
        val intent: Intent = getIntent()
        val requestDto: JobSearchJobOfferListRequestDto? =
            intent.getParcelableExtra("ARGS_REQUEST_DTO")
        transformType = intent.getSerializableExtra("ARGS_TRANSFORM_TYPE") as TransformType?
        setContentView(R.layout.activity_job_search_sub)
        ButterKnife.bind(this)
        setSupportActionBar(mToolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.bt_close)
        }
        // On recreation the fragment manager restores the tabs fragment itself, so adding it again
        // here would create a duplicate.
        if (savedInstanceState == null) {
            // フラグメント設定
            val fragment: Fragment = JobSearchConditionTabsFragment()
            val args = Bundle()
            // The tabs fragment receives the same request DTO and transform type that this
            // activity was launched with.
            args.putParcelable("ARGS_REQUEST_DTO", requestDto)
            args.putSerializable("ARGS_TRANSFORM_TYPE", transformType)
            fragment.arguments = args
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commit()

            // SDSチェックフラグメント
            addSdsCheckFragment(supportFragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (getApplication() as PDTApplication).appLifecycleModel.unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (RESULT_OK == resultCode) {
            if (requestCode == JOB_OFFER_COMPANY_LIST_REQUEST_CODE && data != null) {
                mResultReceived = true
                // The rebroadcast runs on the main thread 50 ms later rather than inside this
                // callback, which Android calls before onResume.
                mainHandler.postDelayed(IntentResultRunnable(data), 50)
            }

            // 詳細画面から戻った場合、対象の求人ごとにイベントを発行する
            if (requestCode == JOB_OFFER_RESULT_REQUEST_CODE) {
                if (data == null) {
                    return
                }
                val extrasBundle: Bundle? = data.extras
                if (extrasBundle == null) {
                    return
                }
                val result = extrasBundle.getSerializable("RESULT_FROM_JOB_SEARCH_JOB_OFFER_DETAIL_DATA_KEY") as ResultList?
                if (result != null) {
                    val resultList: List<ResultFromDetailRowData> = result.results
                    for (resultFromDetailRowData in resultList) {
                        if (resultFromDetailRowData.isLastDisplayed) {
                            EventBus.getDefault()
                                .post(JobSearchJobOfferCorpListFragment.CorpCodeEvent(resultFromDetailRowData.jobOfferManagementNo))
                        }
                    }
                }
            }
        }
    }

    /**
     * 戻るボタンの処理
     */
    override fun onBackPressed() {
        // Tracked before super, which then finishes the activity through the default back
        // handling.
        analyticsModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_BACK, null)
        super.onBackPressed()
    }

    /**
     * A marker event with no data; receiving it asks for a page-view track of whatever tab is
     * shown.
     */
    class TrackingEvent
    /**
     * In POSTING mode this runs on the poster's thread, so the fragment lookup and tracking are
     * moved to mainHandler and delayed 100 ms. resumed is checked only at post time, not when the
     * runnable runs.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(ev: TrackingEvent) {
        /**
         * 表示中のタブに応じた画面表示のトラッキング処理
         */
        if (!resumed) {
            return
        }
        mainHandler.postDelayed({
            // コンテナ内のFragment取得
            val fragments: List<Fragment> = supportFragmentManager.fragments
            // return@postDelayed exits the whole delayed lambda, so the first tabs fragment found
            // decides what is tracked and the fallback below is skipped.
            run {
                for (fragment in fragments) {
                    if (fragment is JobSearchConditionTabsFragment) {
                        val condTab = fragment
                        val tabPosition = condTab.tabPosition
                        // Tab 0 tracks the research page unless the job offer tab is active, which
                        // tracks nothing. Tab 1 tracks save or save-delete, and tab 2 tracks
                        // history or history-delete. Only the non-delete pages also send a Karte
                        // view.
                        if (tabPosition == 0) {
                            if (condTab.isJobOfferTab) {
                                return@postDelayed
                            } else {
                                analyticsModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_P, null)
                                KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchPage)
                            }
                        } else if (tabPosition == 1) {
                            if (condTab.isSaveDeleteMode) {
                                analyticsModel.track(
                                    AnalyticsEvent.JOBOFFER_RE_SEARCH_SAVE_DELETE_P, null
                                )
                            } else {
                                analyticsModel.track(AnalyticsEvent.JOBOFFER_RE_SEARCH_SAVE_P, null)
                                KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchSavePage)
                            }
                        } else if (tabPosition == 2) {
                            if (condTab.isHistoryDeleteMode) {
                                analyticsModel.track(
                                    AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_DELETE_P, null
                                )
                            } else {
                                analyticsModel.track(
                                    AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_P, null
                                )
                                KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchHistoryPage)
                            }
                        }
                        // A tab position other than 0, 1 or 2 also ends here, with nothing
                        // tracked.
                        return@postDelayed  // forに該当するものがあれば終了させる
                    }
                }
            }

            // タブのフラグメントが見つからない場合
            analyticsModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_P, null)
            KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchPage)
        }, 100)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar close icon tracks the same back event as the back key, then finishes
            // without setting a result.
            android.R.id.home -> {
                analyticsModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_BACK, null)
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before the rest of the resume work so that events arriving afterwards are accepted.
        resumed = true
        SearchParamFormatter.initMobileCore(application)
        // The tracker is reset only when the application reports that this resume follows a return
        // from background.
        if((getApplication() as PDTApplication).isBackFromBackground(this)) {
            dorderiaModel.resetTracker()
        }
    }
    override fun onPause() {
        super.onPause()
        // Cleared so that resumed-guarded handlers drop events while the activity is paused.
        resumed = false
        MobileCore.lifecyclePause()
    }

    companion object {

        /**
         * These two request codes are how onActivityResult tells list results from detail results
         * apart.
         */
        private const val JOB_OFFER_COMPANY_LIST_REQUEST_CODE = 100
        private const val JOB_OFFER_RESULT_REQUEST_CODE = 200
        private const val EXTRA_CORP_CODE = "EXTRA_CORP_CODE"

        const val UNSET = 0
    }

}
