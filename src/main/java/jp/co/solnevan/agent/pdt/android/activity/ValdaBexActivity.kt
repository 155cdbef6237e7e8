/*
 * Hosts the main screen: a ViewPager2 of tab pages bound to a TabLayout, a navigation drawer, and
 * a toolbar with a search-history edit button and a select button. onCreate builds the pager,
 * selects the starting tab from the intent, follows any link in the intent, and starts the
 * shared-flow collectors and a background check for labelled job offers; onNewIntent repeats the
 * link handling for intents that arrive later. Most other work arrives as EventBus events posted
 * by the tab fragments, such as token expiry, history counts, row taps and search actions. It is
 * answered here by switching tabs, updating the toolbar or launching detail and list screens, some
 * of them for a result. tabViewModel.currentTab is the shared record of the selected tab that the
 * toolbar handlers read.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.contracts.BaseResponse
import app.contracts.SavedJobOfferListResponse
import app.core.ContactCaRepository
import app.databinding.MainBaseBinding
import app.holders.BoolIndexPair
import app.holders.CountHolder
import app.reception.DialogClickListener
import app.reception.OnLoginTokenExpiredEvent
import app.reception.TopTabsCallbacks
import app.reception.ViewActionRunnable
import app.reception.topListPendingSharedFlowSetting
import app.reception.topListSharedFlowSetting
import app.ui.DrawerState
import app.viewmodel2.ApplicationFlowViewModel
import com.google.android.material.tabs.TabLayoutMediator
import event.OnClickListCheckBoxCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AccessTokenExpiredDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.JobOfferCardConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionTabsFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.view.MainTabsPagerAdapter
import jp.co.solnevan.agent.pdt.android.view.TabId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.component.ApplicationRequestFacade
import app.usecase.delegate.BookmarkRequestSender
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import valdaBex.ValdaBexViewModel

/**
 * Main画面：ホーム・求人・仕事検索・Myリスト・メールのタブとドロワーを持つ。
 */
class ValdaBexActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TAB_ID = "TAB_ID_KEY"
        private const val EXTRA_NEED_LOADING = "NEED_LOADING_KEY"
        /**
         * The request code whose result onActivityResult turns into a tab switch.
         */
        private const val REQUEST_CODE_JOB_OFFER_SEPARATION = 600

        /** リンクのホスト (top は tab=) とタブ */
        private val LINK_TABS = mapOf(
            "home" to TabId.TAB_ID_HOME, "joboffer_list" to TabId.TAB_ID_JOBOFFER, "search" to TabId.TAB_ID_JOBSEARCH,
            "saved_search_condition" to TabId.TAB_ID_JOBSEARCH, "bookmark" to TabId.TAB_ID_BOOKMARK,
            "mail_list" to TabId.TAB_ID_MAIL
        )

        /** tabId のタブを開く。needLoading はホームがデータの取得を待って表示するかどうか。 */
        @JvmStatic
        fun createIntent(context: Context, tabId: TabId, needLoading: Boolean): Intent =
            Intent(context, ValdaBexActivity::class.java)
                .putExtra(EXTRA_TAB_ID, tabId.id)
                .putExtra(EXTRA_NEED_LOADING, needLoading)

        /** ログイン後（または起動時）にホームタブで開き、それまでの画面を閉じる。 */
        @JvmStatic
        fun createLoginIntent(context: Context, needLoading: Boolean): Intent =
            createIntent(context, TabId.TAB_ID_HOME, needLoading)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /** タブ内で受けた API 応答（403 など）をこの画面で処理するためのイベント (BaseResponse、メールは ApiResponseBase) */
    class ModelHolder(val responseDto: Any?)

    lateinit var binding: MainBaseBinding
    val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy because binding is only assigned in onCreate.
     */
    val drawerState by lazy { DrawerState(binding.drawerLayoutView) }
    var needLoading = false

    val tabViewModel: ValdaBexViewModel by viewModels()
    val galsaNexViewModel: ApplicationFlowViewModel by viewModels()

    /**
     * Filled in by offerJobOfferCards just before the confirm dialog is shown.
     */
    var specificLabelResponse: SavedJobOfferListResponse? = null
    var dialogFragment: JobOfferCardConfirmDialogFragment? = null
    /**
     * compareAndSet on this flag lets the job-offer card dialog be offered at most once per
     * activity instance.
     */
    val cardDialogShown = AtomicBoolean(false)

    /**
     * Set on the first token-expiry event, so any later event in the same instance does not log
     * out or show the dialog again.
     */
    private var tokenExpiredHandled = false

    /**
     * Lazy because the application object is not usable while fields are being initialised.
     */
    private val component by lazy { (application as PDTApplication).applicationComponent }
    private val contactCAModel by lazy { component.contactCAModelProvider.get() }

    override fun getMainView(): View = binding.pager

    /** 画面上部（activity_top）。外から求人詳細を開く前に見出しを初期状態へ戻す */
    val topListBinding = TopListBinding()

    inner class TopListBinding {
        val headerView = HeaderView()
    }

    /** ツールバーの見出し。reset で検索履歴の編集ボタンを隠し、文言を編集前に戻す */
    inner class HeaderView {
        fun reset() {
            binding.historyEditButton.visibility = View.GONE
            binding.historyEditButton.setText(R.string.job_search_history_edit_toggle_button_off)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_top)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        needLoading = intent.getBooleanExtra(EXTRA_NEED_LOADING, false)

        // The adapter receives the launch intent, so the tab pages are built from the same intent
        // extras.
        binding.pager.adapter = MainTabsPagerAdapter(supportFragmentManager, lifecycle, intent)
        // offscreenPageLimit counts pages on each side of the current one, so with n TabId
        // entries, a limit of n-1 keeps every tab page alive while the user switches tabs.
        binding.pager.offscreenPageLimit = TabId.entries.size - 1
        // Swiping is off; pages change only through the tab bar or selectTab.
        binding.pager.isUserInputEnabled = false
        TabLayoutMediator(binding.topTabLayout, binding.pager, TopTabsCallbacks(this)).attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The edit button is hidden on every page change; the CountHolder handler shows it
                // again when the search tab reports a non-zero count.
                tabViewModel.currentTab = TabId.fromInt(position)
                binding.historyEditButton.visibility = View.GONE
                // 表示されたタブに知らせる（ホームは 0 で表示を更新する）
                EventBus.getDefault().postSticky(OnClickListCheckBoxCoroutine(position))
            }
        })
        binding.historyEditButton.setOnClickListener(DialogClickListener(0, this))
        // Falls back to the home tab when the intent carries no tab id.
        selectTab(TabId.fromInt(intent.getIntExtra(EXTRA_TAB_ID, TabId.TAB_ID_HOME.id)))
        // Runs after the initial selectTab, so a tab named by the link replaces the one from the
        // extra.
        openLink()
        // The tabs are in place: their lists may show what they load
        tabViewModel.getFlag().value = true
        setUpDrawer()
        setUpSelectButton()
        // Posted rather than run directly, so ViewActionRunnable runs after onCreate has returned.
        handler.post(ViewActionRunnable(0, this))
        // お知らせ・バージョンの確認（届いたお知らせはホームのお知らせカードに出る）
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            // The tag lookup stops a second check fragment from being added after recreation, when
            // the fragment manager has already restored the first.
            analytics.addSdsCheckFragment(supportFragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false)
        }

        lifecycleScope.launch { topListSharedFlowSetting() }
        lifecycleScope.launch { topListPendingSharedFlowSetting() }
        lifecycleScope.launch { offerJobOfferCards() }
        // 比較する求人が届いたら求人比較画面を開く
        tabViewModel.topList.observe(this) { result ->
            result.event?.let {
                startActivity(Intent(this, JobOfferCompareActivity::class.java)
                    .putExtra("KEY_JOB_OFFER_COMPARE", app.reception.SerializableArrayHolder(it.toTypedArray())))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        component.passCodeLockManagerProvider.get().showPassCodeLockIfNeeded(this)
        tabViewModel.fetchJobOfferCompareList()
        // 担当 CA はキャッシュがあればすぐに届くので、イベントを受け取れるようになってから頼む
        binding.pagerDrawer.contactProgress.visibility = View.VISIBLE
        contactCAModel.requestContactCa(System.currentTimeMillis(), component.accessTokenStoreProvider.get().getAccessToken())
        // 画面の準備ができたので、ホームは通知許可の確認に進める
        tabViewModel.shouldRefresh = false
    }

    /**
     * 特定ラベルの求人 (specific_label_list_get) が届いていれば、求人カードで見るかを確認ダイアログで尋ねる。
     * 「今すぐ確認する」で topListSharedFlowSetting が specificLabelResponse を求人カード (600) に渡す。
     */
    private suspend fun offerJobOfferCards() {
        val result = withContext(Dispatchers.IO) {
            // runCatching turns any failure of the request into null, so the dialog is simply
            // skipped; the call runs on the IO dispatcher.
            runCatching { ApplicationRequestFacade(this@ValdaBexActivity).sendRequest(null, null, null) }.getOrNull()
        }
        // A null result, a non-SUCCESS status or a missing response ends here without changing any
        // state.
        val response = result?.takeIf { it.status == BookmarkRequestSender.Status.SUCCESS }?.response ?: return
        // compareAndSet is checked last, so the once-only flag is set only when every other check
        // passes. Example: a count of 0 returns with the flag still false. Checking isStateSaved
        // avoids showing a fragment after onSaveInstanceState, which would throw.
        if (response.jobofferCount <= 0 || isFinishing || supportFragmentManager.isStateSaved || !cardDialogShown.compareAndSet(false, true)) {
            return
        }
        specificLabelResponse = response
        dialogFragment = JobOfferCardConfirmDialogFragment().apply {
            // The count is passed as text; for example, 3 becomes "3".
            arguments = Bundle().apply { putString("ARG_KEY_BADGE_COUNT", response.jobofferCount.toString()) }
        }
        dialogFragment?.show(supportFragmentManager, "JobOfferCardConfirmDialogFragment")
    }

    /** アプリを開いたまま届いたリンク・プッシュ (CLEAR_TOP | SINGLE_TOP でこの画面に来る) */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes openLink, which reads getIntent(), see the new link rather than the one
        // that started the activity.
        setIntent(intent)
        openLink()
    }

    /**
     * リンク・プッシュの Uri が名指す画面を開く (一度だけ)。r-agent.pdt://ホスト?… と、
     * App Links の https://PDT_RAGENT_HOST/…/joboffer/求人番号。
     */
    private fun openLink() {
        // Opaque Uris such as mailto: are not hierarchical and are ignored.
        val uri = intent.data?.takeIf { it.isHierarchical } ?: return
        // The data is cleared before dispatch, so the same link is not opened again by a later
        // call.
        intent.data = null
        val path = uri.pathSegments
        val host = if (uri.scheme == "r-agent.pdt") uri.host else path.getOrNull(path.size - 2)
        // For "top", tab=joboffer is not in LINK_TABS, so the lookup retries with "joboffer_list"
        // and gets TAB_ID_JOBOFFER. A missing tab parameter or an unknown value selects nothing.
        when (host?.lowercase()) {
            "joboffer" -> startActivity(GalsaNexActivity.IntentFactory.createDetailIntent(this,
                uri.getQueryParameter("jobofferManagementNo") ?: path.lastOrNull(), uri.getQueryParameter("contractGenerationNo"), null))
            "mail" -> startActivity(Intent(this, MailDetailActivity::class.java).putExtra("messageId", uri.getQueryParameter("messageId")))
            "applied_joboffer_list" -> startActivity(Intent(this, JobOfferListAppliedActivity::class.java))
            "top" -> uri.getQueryParameter("tab").let { LINK_TABS[it] ?: LINK_TABS[it + "_list"] }?.let { selectTab(it) }
            else -> LINK_TABS[host]?.let { selectTab(it) }
        }
    }

    override fun onDestroy() {
        // Drops every pending post on this handler, including ViewActionRunnable and the deferred
        // select-button refreshes.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * ドロワー：担当 CA（名前、押すとメール）、設定、ご意見・お問い合わせ、ログアウト。ツールバーのアイコンで開く。
     */
    private fun setUpDrawer() {
        val drawer = binding.pagerDrawer
        // 開く動きは無しで、すぐに開く
        binding.toolbarHomeImage.setOnClickListener { binding.drawerLayoutView.openDrawer(GravityCompat.START, false) }
        drawer.drawerCaUpContainer.setOnClickListener {
            // With no cached CA result, the mail is started with an empty address.
            AppUtils.sendMail(this, contactCAModel.cachedResult?.caMail ?: "")
        }
        // The menu rows are created in code and appended to the drawer list; setUpDrawer runs once
        // from onCreate, so each row is added once per activity instance.
        drawer.root.findViewById<LinearLayout>(R.id.drawer_list).addView(
            TextView(this).apply {
                setText(R.string.drawer_menu_setting)
                setPadding(32, 32, 32, 32)
                setOnClickListener { startActivity(Intent(this@ValdaBexActivity, SettingActivity::class.java)) }
            }
        )
        drawer.root.findViewById<LinearLayout>(R.id.drawer_list).addView(
            TextView(this).apply {
                setText(R.string.drawer_menu_opinion)
                setPadding(32, 32, 32, 32)
                setOnClickListener { startActivity(Intent(this@ValdaBexActivity, OpinionDemandsSelectActivity::class.java)) }
            }
        )
        drawer.root.findViewById<View>(R.id.drawer_logout).setOnClickListener {
            // サーバー側のセッションも終える（トークンは端末側のログアウトで消えるので先に読む）
            component.authModelProvider.get().logout(System.currentTimeMillis(), component.accessTokenStoreProvider.get().getAccessToken())
            (application as PDTApplication).logout(this)
            startActivity(
                Intent(this, LoginActivity::class.java)
                    .putExtra("mode", LoginActivity.LoginMode.OnAppStart)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    /** 担当 CA の情報が届いた */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ContactCaRepository.ContactCaEvent) {
        binding.pagerDrawer.contactProgress.visibility = View.GONE
        binding.pagerDrawer.drawerCaNameText.text = event.result.caName
    }

    /** タブを切り替える（TAB_ID_NOT は無視する） */
    fun selectTab(tabId: TabId) {
        // TAB_ID_NOT is what TabId.fromInt yields for an absent result, so here it means "leave
        // the tab as it is".
        if (tabId == TabId.TAB_ID_NOT) {
            return
        }
        tabViewModel.currentTab = tabId
        // smoothScroll false moves the page without animation; the page-change callbacks still run
        // when the page actually changes.
        binding.pager.setCurrentItem(tabId.id, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing JUMP_HOME_TAB_INDEX_KEY defaults to TAB_ID_NOT, which selectTab ignores.
        if (requestCode == REQUEST_CODE_JOB_OFFER_SEPARATION && resultCode == RESULT_OK && data != null) {
            selectTab(TabId.fromInt(data.getIntExtra("JUMP_HOME_TAB_INDEX_KEY", TabId.TAB_ID_NOT.id)))
        }
        // メール詳細 (一覧の 200) で削除を選んだメールは、表示中のメール一覧が削除する
        if (requestCode == 200 && resultCode == RESULT_OK && data?.getBooleanExtra("IS_DELETE_MAIL", false) == true) {
            // Posted on the EventBus; the mail list that is showing removes the row with the given
            // MESSAGE_ID.
            EventBus.getDefault().post(jp.co.solnevan.agent.pdt.android.fragment.mail.MailListFragment.MailSelectEvent().apply { mailId = data.getStringExtra("MESSAGE_ID") })
        }
        // メール詳細でブックマークを変えたメールは、一覧の行の星に映す (詳細の結果: 変更ありの行と変更後のフラグ)
        if (requestCode == 200 && resultCode == RESULT_OK) {
            (data?.getSerializableExtra("RESULT_FROM_JOB_OFFER_DETAIL_DATA_KEY") as? bookmark.ResultList)?.results
                ?.filter { it.isBookmark && !it.messageId.isNullOrEmpty() }
                ?.forEach { ViewModelProvider(this)[app.mail.viewmodel.TabViewModel::class.java].bookmarkUpdateFlow.tryEmit(it.messageId!! to it.afterFolderType.orEmpty()) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ModelHolder) {
        // 403-style answers from tabs and explicit expiry events share one handler that runs once.
        handleLoginTokenExpired()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnLoginTokenExpiredEvent) {
        handleLoginTokenExpired()
    }

    /** ログイントークン切れはログアウトしてダイアログを出す（一度だけ） */
    private fun handleLoginTokenExpired() {
        if (tokenExpiredHandled) {
            return
        }
        // The flag is set before logging out, so another event that arrives while the dialog is
        // coming up is ignored.
        tokenExpiredHandled = true
        (application as? PDTApplication)?.logout(this)
        AccessTokenExpiredDialogFragment.showAccessTokenExpiredDialog(supportFragmentManager, null)
    }

    /** 検索履歴の件数で編集ボタンを出し分ける（仕事検索タブのみ） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(countEvent: CountHolder) {
        // Example: a count of 3 shows the button only while the search tab is current; a count of
        // 0 hides it on every tab.
        val shown = countEvent.count != 0 && tabViewModel.currentTab == TabId.TAB_ID_JOBSEARCH
        binding.historyEditButton.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /** 編集モードのオンオフに合わせて編集ボタンの文言を変える */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(buttonStatusEvent: BoolIndexPair) {
        // The last JobSearchConditionTabsFragment found is used, and the event applies only if its
        // index matches that fragment's current tab position.
        val tabs = supportFragmentManager.fragments.filterIsInstance<JobSearchConditionTabsFragment>().lastOrNull()
        if (tabs == null || buttonStatusEvent.index != tabs.tabPosition) {
            return
        }
        binding.historyEditButton.text = getString(
            if (buttonStatusEvent.flag) R.string.job_search_history_edit_toggle_button_on
            else R.string.job_search_history_edit_toggle_button_off
        )
    }

    /** 表示中の求人一覧（求人タブ、Myリストのキープ・マッチング）。なければ null */
    private fun visibleJobOfferList(): jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment<*, *, *, *>? {
        // Walks each fragment's child fragment manager recursively, so lists nested inside tab
        // fragments are found too.
        fun all(fs: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
            fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(supportFragmentManager.fragments).filterIsInstance<jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment<*, *, *, *>>()
            .firstOrNull { it.isResumed && it.userVisibleHint && it.view?.isShown == true }
    }

    /** 求人一覧・キープ一覧の行が押された: 求人詳細を開き、結果は押された一覧が受け取る (request 100) */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: galsanex.JobofferPostBookmarkEvent) {
        val list = visibleJobOfferList()
        val intent = Intent(this, GalsaNexListActivity::class.java)
            .putExtra("ARG_KEY_JOB_OFFER_DETAIL_PAGER_LIST_DATA", event.pagerListData)
            .putExtra("ARG_KEY_IS_MATCHING", list is jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment)
        // Starting from the list fragment sends the request-100 result to that fragment's
        // onActivityResult; with no visible list, the activity receives it.
        if (list != null) list.startActivityForResult(intent, 100) else startActivityForResult(intent, 100)
    }

    /** ツールバーの「選択」を今のタブと表示中の一覧の選択モードに合わせる */
    fun refreshSelectButton() {
        val button = findViewById<android.widget.Button>(R.id.buttonSelect)
        val tab = tabViewModel.currentTab
        // The button is shown only on the job-offer and bookmark tabs, and not while the matching
        // list is on screen.
        button.visibility = if ((tab == TabId.TAB_ID_JOBOFFER || tab == TabId.TAB_ID_BOOKMARK)
            && visibleJobOfferList() !is jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment) View.VISIBLE else View.GONE
        // The label reads cancel while the visible list is in select mode, and shows the select
        // label otherwise.
        button.setText(if (visibleJobOfferList()?.isSelectMode == true) R.string.button_cancel else R.string.joboffer_select_button_text)
    }

    /** ツールバーの「選択」: 求人・Myリストのタブでだけ出し、表示中の一覧の選択モードを切り替える */
    private fun setUpSelectButton() {
        val button = findViewById<android.widget.Button>(R.id.buttonSelect)
        val refresh = { refreshSelectButton() }
        button.setOnClickListener {
            // Each list type has its own toggle; any other visible list, or none, leaves the mode
            // unchanged, and only the button is refreshed.
            when (val list = visibleJobOfferList()) {
                is jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment -> list.toggleSelectMode()
                is jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment -> list.onSelectModeChanged()
            }
            refresh()
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Posted, so the refresh runs after the page-change callbacks have returned and reads
            // the newly selected tab and its list.
            override fun onPageSelected(position: Int) { handler.post { refresh() } }
        })
        // Sets the button once for the starting tab, before any page change has happened.
        refresh()
    }

    // ---- 仕事検索タブの結果から開く画面 (企業の求人の詳細, 求人一覧と条件を変えた再検索) ----

    /** 求人一覧で条件を変えて検索した: タブの結果を新しい条件で出し直す */
    private val jobSearchListLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) {
            // The result data is handed to JobSearchSubActivity.IntentResultRunnable, which runs
            // 50 ms later on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(JobSearchSubActivity.IntentResultRunnable(data), 50)
        }
    }

    /** 企業一覧の「条件を変更」: 条件の画面を開き, 確定した条件でタブの結果を出し直す */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: app.holders.JobOfferResearchEvent) {
        // Events that arrive while the screen is not resumed are dropped, not queued, so nothing
        // is launched from the background.
        if (!lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            return
        }
        // The research flag is set in preferences before the condition screen opens.
        app.joboffer.cache.AppPreferences.instance.setResearchFlag(true)
        jobSearchListLauncher.launch(Intent(this, JobSearchSubActivity::class.java)
            .putExtra("ARGS_TRANSFORM_TYPE", analytics.JobSearchTransform.TransformType.TYPE_RESEARCH_CONDITION))
    }

    /** 企業の行を押した: その企業の求人の詳細ページャーを開く */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment.CorpListSelectedEvent) {
        if (!lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            return
        }
        startActivity(Intent(this, JobSearchGalsaNexListActivity::class.java)
            .putExtra("ARG_KEY_JOB_SEARCH_JOB_OFFER_DETAIL_PAGER_LIST_DATA", event.pagerListData))
    }

    /** 企業の求人を一覧で見る: 求人一覧を開く */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: app.holders.JobOfferRequest) {
        if (!lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            return
        }
        // The corp code, criteria and request from the event go to the list; its result comes back
        // through jobSearchListLauncher, like the condition screen's result.
        jobSearchListLauncher.launch(Intent(this, JobSearchJobOfferListActivity::class.java)
            .putExtra("ARGS_TRANSFORM_TYPE", event.criteria)
            .putExtra("ARGS_REQUEST_DTO", event.requestDto)
            .putExtra("EXTRA_CORP_CODE", event.key))
    }
}
