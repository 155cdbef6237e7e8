/*
 * Hosts the browsing-history list screen. onCreate builds the toolbar layout, pulls analytics and
 * passcode-lock models from the application component, and puts BrowsingHistoryListFragment into
 * the container. The rest is driven by EventBus events handled on the main thread, which update
 * the title count, toggle the toolbar progress bar, track page views on resume and report the
 * shown job-offer numbers. The back key and the toolbar home button both record the same back
 * event and return RESULT_OK. onResume shows the passcode lock when needed and initialises
 * MobileCore.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsEvent
import analytics.addSdsCheckFragment
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.PassCodeLockManager
import app.databinding.ToolbarProgressBinding
import app.net.StringUtils
import app.text3.SearchParamFormatter
import bookmark.GalsaNexBrowsingHistoryRowData
import com.adobe.marketing.mobile.MobileCore
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.browsinghistory.BrowsingHistoryListFragment
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 閲覧履歴一覧を表示するActivityです。
 */
class BrowsingHistoryListActivity : BaseActivity() {
    /**
     * INITIAL_COUNT fills the title's count placeholder until a SetTextSearchResultCountEvent
     * supplies the real number.
     */
    companion object {
        /** タイトルに表示する件数の初期値です。 */
        const val INITIAL_COUNT = 0
    }

    /** Marketoモデルです。 */
    public lateinit var dorderiaModel: AnalyticsManager

    /** SiteCatalystモデルです。 */
    public lateinit var siteCatalystModel: AnalyticsTracker

    /** 設定モデルです。 */
    public lateinit var settingModel: PassCodeLockManager

    /** バインド情報です。 */
    public lateinit var binding: ToolbarProgressBinding

    /**
     * Carries the history rows whose job-offer management numbers are reported to the tracker.
     */
    data class SendSiteCatalystGetDataEvent(val list: List<GalsaNexBrowsingHistoryRowData>)

    data class SetTextSearchResultCountEvent(val count: Int)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SetTextSearchResultCountEvent) {
        /**
         * The count is formatted into the title string, replacing the 0 set in onCreate.
         */
        title = resources.getString(R.string.browsing_history_list_header_title, event.count)
    }

    /**
     * プログレス表示切替イベントです。
     *
     * @property isVisible 表示/非表示の振る舞い
     */
    data class ProgressEvent(val isVisible: Boolean)

    /**
     * An empty marker event; receiving it runs the resume-time tracking below.
     */
    class AppResumeEvent

    /**
     * progressBarの表示/非表示イベントを受信すると呼び出します。
     * progressBarの表示/非表示を描画します。
     *
     * @param event 受信したイベントです。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ProgressEvent) {
        // 遷移中かを描画する
        binding.progress.visibility =
            (when (event.isVisible) {
                // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
                true -> View.VISIBLE
                false -> View.GONE
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppResumeEvent) {
        // The app-open push and tracker reset run only when consumeResumeFlag() returns true. The
        // history page view below is tracked on every AppResumeEvent.
        if ((application as PDTApplication).consumeResumeFlag()) {
            siteCatalystModel.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this)
            dorderiaModel.resetTracker()
        }
        siteCatalystModel.track(AnalyticsEvent.JOBOFFER_HISTORY_P, null)
        KarteTracker.trackView(KarteViewEventTracker.JobofferHistoryPage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SendSiteCatalystGetDataEvent) {
        // 求人の管理番号を区切り文字で連結して送信する
        val parameters: HashMap<String, Any> = HashMap()
        // Rows with a null management number are dropped before joining. For example, rows with
        // numbers X, null and Y give X and Y, separated by the comma string resource.
        val joinedID = StringUtils.join(event.list.mapNotNull { it.jobofferManagementNo }, resources.getString(R.string.comma))
        // When the joined text is empty, the key is left out and the event is still tracked with
        // an empty map, not null.
        if (joinedID.isNotEmpty()) {
            parameters.put("&&c39", joinedID)
        }
        siteCatalystModel.track(AnalyticsEvent.JOBOFFER_HISTORY_GET_DATA, parameters)
    }

    /**
     * 初期化を行います。
     *
     * @param savedInstanceState 以前に保存されたインスタンス状態
     * @see android.app.Activity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // BaseActivity.onCreate attaches the EventBus observer before the binding and the models
        // are assigned here. The handlers above read those lateinit fields.
        super.onCreate(savedInstanceState)

        // バインド情報を生成する
        binding = DataBindingUtil.setContentView<ToolbarProgressBinding>(this, R.layout.activity_browsing_history_list).apply {
            // DataBindingとActivityを紐付ける
            setLifecycleOwner(this@BrowsingHistoryListActivity)
        }
        // ActionBarを設定する

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            // 戻るボタン(あるいはIcon)の表示
            it.setDisplayHomeAsUpEnabled(true)
        }

        // 依存関係を注入する
        val component: AppComponent = (application as PDTApplication).applicationComponent as AppComponent
        // The three models are fetched anew each time the activity is created. Any read of these
        // lateinit fields before this point would throw.
        dorderiaModel = component.dorderiaModelProvider.get()
        siteCatalystModel = component.siteCatalystModelProvider.get()
        settingModel = component.settingModelProvider.get()

        title = resources.getString(R.string.browsing_history_list_header_title, INITIAL_COUNT)

        // FragmentManagerの初期化を行う
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            // Looking up the same tag that is passed to addSdsCheckFragment keeps a second copy
            // from being added when the activity is recreated.
            addSdsCheckFragment(supportFragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false)
        }

        // Fragmentの初期化を行う
        if (savedInstanceState == null) {
            // On recreation the FragmentManager restores the list fragment itself, so a new one is
            // put in only on first creation.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, BrowsingHistoryListFragment(), null)
                .commit()
        }
    }

    /**
     * Activityで所有しているViewのメインViewとなるViewを取得します。
     *
     * @return Viewのメインとなるルートのビュー
     * @see BaseActivity.getMainView
     */
    override fun getMainView(): View {
        // The binding root is where BaseActivity shows ToastMessage snackbars.
        return (binding.root)
    }

    /**
     * BackKeyが押下されたと判断すると呼び出されます。
     *
     * @see android.app.Activity.onBackPressed
     */
    override fun onBackPressed() {
        // Records the same event and result as the toolbar home button, so both ways out report
        // alike. setResult comes before super so the result is in place when the activity
        // finishes.
        siteCatalystModel.track(AnalyticsEvent.JOBOFFER_HISTORY_BACK, null)
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * ToolbarのMenuのItemが選択されたと判断すると呼び出されます。
     *
     * @param item 選択されたMenuItem
     * @return 処理されたか否か
     * @see android.app.Activity.onOptionsItemSelected
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home is consumed here with finish() rather than being passed to super.
            android.R.id.home -> {
                siteCatalystModel.track(AnalyticsEvent.JOBOFFER_HISTORY_BACK, null)
                setResult(Activity.RESULT_OK)
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Activityの位置がフォアグランド(前面)側に移ったと判断すると呼び出されます。
     *
     * @see android.app.Activity.onResume
     */
    override fun onResume() {
        // Runs on every return to the foreground, so the passcode lock can appear each time the
        // screen comes back.
        super.onResume()
        // ロック画面の表示
        settingModel.showPassCodeLockIfNeeded(this)
        SearchParamFormatter.initMobileCore(application)
    }

    override fun onPause() {
        super.onPause()
        MobileCore.e()
    }
}
