/*
 * Hosts the bookmark list screen as a tabbed ViewPager whose pages come from a TabFragmentAdapter.
 * It registers itself with the activity-scoped ValdaBexViewModel so the activity can reach it as
 * the bookmark tab. Dependencies come from the application component in onAttach, which runs
 * before onCreateView restores the filter cache and before onResume and onSaveInstanceState use
 * them. Selecting the second tab sets pendingRefresh and posts a Holder event; the next State
 * event from EventBus consumes that flag, and skipNextSelect suppresses one such request after a
 * restore. SelectModeChangedEvent locks or unlocks paging and tab clicks, and the filter cache and
 * tab index survive recreation through the saved-instance Bundle.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import analytics.AnalyticsEvent
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.core.AccessTokenStore
import app.core.AnalyticsTracker
import app.core.ApiRepository
import app.core.CaInterviewRepository
import app.core.ContactCaRepository
import app.dto.FolderTypeFlags
import app.joboffer.detail.TabFragmentAdapter
import app.net.DateUtils
import app.net.StringUtils
import app.preference.MatchingLabelPrefsProvider
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.tabs.TabLayout
import di.AppComponent
import galsanex.PostCurrentTabEvent
import galsanex.SelectModeChangedEvent
import galsanex.TabLongClickListener
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment
import jp.co.solnevan.agent.pdt.android.view.TabId
import jp.co.solnevan.agent.pdt.android.view.job.CustomViewPager
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import valdaBex.ValdaBexViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * ブックマーク求人の一覧画面のタブコンテナFragment
 */
class JobOfferListBookmarkTabsFragment : Fragment(),
        ViewPager.OnPageChangeListener,
        ValdaBexViewModel.FragmentProvider {

    /**
     * 求人フィルター情報のViewModel
     */
    lateinit var filterModel: ApiRepository
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var contactCaModel: ContactCaRepository
    lateinit var loginStateModel: AccessTokenStore
    /**
     * Zero after attach; each resume sets it to the current time and sends it with the contact
     * request.
     */
    private var lastResumedAt: Long = 0L

    lateinit var caInterviewGetInfoModel: CaInterviewRepository

    /**
     * True from onCreateView until onDestroyView; the select-mode handler does nothing while it is
     * false, because the bound views are gone then.
     */
    private var viewCreated = false

    /**
     * When true, the next handled State event skips the matching-tab analytics call; that handler
     * always resets it to false, so one true value suppresses exactly one event.
     */
    var previousSelected = false

    /**
     * Set only when the second tab is selected without skipNextSelect; it lets the State
     * subscriber act once, so State events that arrive without a prior selection are ignored.
     */
    private var pendingRefresh = false

    /**
     * Set when the tab index restored in onCreateView is 1, so the next selection of tab 1 only
     * clears it instead of requesting a refresh.
     */
    private var skipNextSelect = false

    /**
     * Asks the adapter to instantiate the item at the given position and returns it as a Fragment.
     * Returns null before onCreateView has created the adapter or while the view pager is unbound,
     * and throws if position is null.
     */
    fun getFragmentAt(position: Int?): Fragment? {
        val viewPager = mViewPager
        return if (::pagerAdapter.isInitialized && viewPager != null) {
            pagerAdapter.instantiateItem(viewPager, position!!) as Fragment
        } else {
            null
        }
    }

    /**
     * Lets ValdaBexViewModel hand out this container itself as the bookmark tab fragment.
     */
    override fun getFragment(): Fragment = this

    /**
     * Null before the view is bound and after onDestroyView unbinds it.
     */
    fun getViewPager(): CustomViewPager? {
        return mViewPager
    }

    /**
     * Filled by ButterKnife.bind in onCreateView; its first child is the tab strip, whose children
     * are the tab views used for long-click listeners and select-mode locking.
     */
    @JvmField
    @BindView(R.id.tabLayout)
    protected var mTabLayout: TabLayout? = null

    @JvmField
    @BindView(R.id.viewPager)
    protected var mViewPager: CustomViewPager? = null

    /**
     * Activity-scoped, so it outlives this fragment; the registration made in onCreate is set back
     * to null in onDestroy.
     */
    private lateinit var tabViewModel: ValdaBexViewModel

    private lateinit var unbinder: Unbinder

    /**
     * Binds the views, restores the filter cache and tab index from a saved state, then wires the
     * adapter, the tab layout and a long-click listener on each tab.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_joboffer_bookmark_list_tabs, container, false) as ViewGroup
        unbinder = ButterKnife.bind(this, view)
        viewCreated = true
        // 画面回転復帰
        if (savedInstanceState != null) {
            // filterModel is set in onAttach, which precedes onCreateView; the check keeps the
            // restore from touching an uninitialised lateinit.
            if (::filterModel.isInitialized) {
                val cacheItemList = savedInstanceState
                        .getSerializable("EXTRA_FILTER_ITEM_LIST_BOOK_MARK") as ArrayList<FolderTypeFlags>?
                cacheItemList?.let {
                    for (cacheItem in it) {
                        // Each saved item goes back under its folderTypeCode, which
                        // onSaveInstanceState set to the map key it came from; for example, the
                        // item saved from key "1M" returns under "1M".
                        filterModel.cacheData.put(cacheItem.folderTypeCode, cacheItem)
                    }
                }
            }
            // 求人リストのタブ状態のリストア
            val currentTab = savedInstanceState.getInt("EXTRA_CURRENT_TAB_LAYOUT_BOOK_MARK", INITIAL_POSITION)
            skipNextSelect = currentTab == 1
            mViewPager!!.currentItem = currentTab
        }

        // The adapter uses the child fragment manager, so the page fragments belong to this
        // fragment.
        pagerAdapter = TabFragmentAdapter(childFragmentManager)
        mViewPager!!.addOnPageChangeListener(this)
        mViewPager!!.adapter = pagerAdapter

        // setupWithViewPager builds the tabs from the adapter, so it must run after the adapter is
        // set and before the loop below reads tabCount.
        mTabLayout!!.setupWithViewPager(mViewPager)

        // 各タブに長押しリスナーを設定
        val tabLayout = mTabLayout!!
        // Child 0 of the TabLayout is its tab strip; the guard skips the listeners when the layout
        // has no children.
        if (tabLayout.childCount > 0) {
            val layout = tabLayout.getChildAt(0) as ViewGroup
            val childcount = tabLayout.tabCount
            for (i in 0 until childcount) {
                val tab = layout.getChildAt(i)
                tab.setOnLongClickListener(TabLongClickListener())
            }
        }
        return view
    }

    /**
     * Posts the current page index on EventBus with the fixed second argument "1". It is called on
     * start, on selecting the first page and after a handled State event.
     */
    fun postCurrentTabEvent() {
        EventBus.getDefault().post(PostCurrentTabEvent(mViewPager!!.currentItem, "1"))
    }

    /**
     * Runs before onCreate and onCreateView, so every lateinit dependency is set before those
     * callbacks use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity().application as PDTApplication).applicationComponent as AppComponent
        filterModel = component.apiRepositoryProvider.get()
        analyticsTracker = component.analyticsTrackerProvider.get()
        contactCaModel = component.contactCAModelProvider.get()
        loginStateModel = component.accessTokenStoreProvider.get()
        caInterviewGetInfoModel = component.caInterviewRepositoryProvider.get()
        lastResumedAt = 0L
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so all fragments of that activity share one instance and one tab
        // registry.
        tabViewModel = ViewModelProvider(requireActivity()).get(ValdaBexViewModel::class.java)
        tabViewModel.putTabFragment(TabId.TAB_ID_BOOKMARK, this)
        //SelectModeChangedEventを利用
        EventBus.getDefault().register(this)
    }

    /**
     * EventBus registration lasts from onCreate to onDestroy, longer than the view, so subscribers
     * can still run after onDestroyView; viewCreated guards the select-mode handler for that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewPager?.adapter = null
        tabViewModel.putTabFragment(TabId.TAB_ID_BOOKMARK, null)
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        // Unbinding clears the ButterKnife fields, so getViewPager and getFragmentAt return null
        // afterwards.
        unbinder.unbind()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Refetches CA interview info when needed, applies a pending filter reset, and records the
     * resume time for the contact request.
     */
    override fun onResume() {
        super.onResume()

        val info = caInterviewGetInfoModel.info
        var isShowDate = false
        // A first interview date of today or later counts as upcoming: with today truncated to the
        // day, a parsed date equal to today passes the <= check. A date that fails to parse leaves
        // isShowDate false.
        if (info?.firstInterviewDate != null) {
            try {
                val date = DateUtils.truncateToDay(Date())
                val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
                val termDate = dateFormat.parse(info.firstInterviewDate)
                if (date <= termDate) {
                    isShowDate = true
                }
            } catch (ignored: ParseException) {
            }
        }

        // A fetch happens when no info is cached, when the display flag equals "1", or when the
        // interview date is upcoming. For example, cached info with flag "0" and yesterday's date
        // skips the fetch.
        if (info == null ||
                StringUtils.isSameValue(info.caInterviewInputDispFlg, "1") || isShowDate) {
            caInterviewGetInfoModel.fetchInfoAsync(loginStateModel.getAccessToken())
        }
        // フラグが立っていればフィルタをクリアする
        val application = requireActivity().application as PDTApplication
        // abTestChecked is a one-shot flag on the application; it is cleared here before the cache
        // reset, so only the first resume after it is set clears the filters.
        if (application.abTestChecked) {
            application.abTestChecked = false
            filterModel.initCache()
        }

        // 最終アクセス時間の更新
        lastResumedAt = System.currentTimeMillis()
        // The same timestamp stored in lastResumedAt is sent with the current access token.
        contactCaModel.requestContactCa(lastResumedAt, loginStateModel.getAccessToken())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val cacheItemList = ArrayList<FolderTypeFlags>()
        // Each known key is saved only if present, and its item is stamped with that key as
        // folderTypeCode so onCreateView can put it back under the same key.
        val cacheItem0 = filterModel.cacheData.get("0") as FolderTypeFlags?
        if (cacheItem0 != null) {
            cacheItem0.folderTypeCode = "0"
            cacheItemList.add(cacheItem0)
        }
        val cacheItem1 = filterModel.cacheData.get("1") as FolderTypeFlags?
        if (cacheItem1 != null) {
            cacheItem1.folderTypeCode = "1"
            cacheItemList.add(cacheItem1)
        }
        val cacheItem1m = filterModel.cacheData.get("1M") as FolderTypeFlags?
        if (cacheItem1m != null) {
            cacheItem1m.folderTypeCode = "1M"
            cacheItemList.add(cacheItem1m)
        }
        val cacheItem2 = filterModel.cacheData.get("2") as FolderTypeFlags?
        if (cacheItem2 != null) {
            cacheItem2.folderTypeCode = "2"
            cacheItemList.add(cacheItem2)
        }
        val cacheItem3 = filterModel.cacheData.get("3") as FolderTypeFlags?
        if (cacheItem3 != null) {
            cacheItem3.folderTypeCode = "3"
            cacheItemList.add(cacheItem3)
        }
        // The timestamp entry travels in the same list and is keyed the same way as the folder
        // entries.
        val cacheItemTimeStamp = filterModel.cacheData.get("MAP_KEY_FILTER_TIME_STAMP") as FolderTypeFlags?
        if (cacheItemTimeStamp != null) {
            cacheItemTimeStamp.folderTypeCode = "MAP_KEY_FILTER_TIME_STAMP"
            cacheItemList.add(cacheItemTimeStamp)
        }
        // The restore side reads this list only when filterModel is already initialised.
        outState.putSerializable("EXTRA_FILTER_ITEM_LIST_BOOK_MARK", cacheItemList)
        // 求人リストのタブ状態の保存
        mViewPager?.let { outState.putInt("EXTRA_CURRENT_TAB_LAYOUT_BOOK_MARK", it.currentItem) }
    }

    override fun onStart() {
        super.onStart()
        // Re-announces the current tab every time the fragment becomes visible.
        postCurrentTabEvent()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // 使わないが overrideする必要がある
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Acts on a page change only inside ValdaBexActivity. Page 0 tracks the tap, re-posts the tab
     * and pauses the matching list page. Page 1 confirms the temporary management numbers, hides
     * the matching banner and requests a refresh unless skipNextSelect is set.
     */
    override fun onPageSelected(position: Int) {
        val activity = activity

        // ValdaBexActivity上でない場合は処理しない
        if (activity !is ValdaBexActivity) {
            return
        }
        // ツールバーの「選択」を表示中の一覧 (キープ / マッチング) に合わせる
        mViewPager!!.post { activity.refreshSelectButton() }
        when (position) {
            0 -> {
                analyticsTracker.track(AnalyticsEvent.JOBOFFER_MATCHING_POST_ALL_TAB_ONCLICK, null)
                postCurrentTabEvent()
                // Fetches the page-1 fragment; if it is the matching list, its lifecycle observer
                // is detached and it is flagged as paused while page 0 is shown.
                val fragment: Fragment = pagerAdapter.instantiateItem(
                    mViewPager!!,
                    1
                ) as Fragment
                if (fragment is JobOfferBookMarkMatchingListFragment) {
                    fragment.lifecycle.removeObserver(fragment.lifecycleObserver)
                    fragment.isPaused = true
                }
            }
            1 -> {
                // 一時保存の管理番号リストを確定済みのリストとして保存する
                val preferences = lazy(MatchingLabelPrefsProvider(requireContext()))
                val temporary = (preferences.value as SharedPreferences).getString("managementNoListTemporary", "")
                // An empty temporary value yields an empty list. Otherwise the value is split on
                // commas and rejoined unchanged; for example, "A1,B2" becomes [A1, B2] and is
                // stored again as "A1,B2".
                val managementNoList: MutableList<String> =
                    if (temporary == "") ArrayList() else temporary!!.split(",").toMutableList()
                (preferences.value as SharedPreferences).edit()
                    .putString("managementNoList", managementNoList.joinToString(",")).apply()
                EventBus.getDefault().post(JobOfferBookMarkListViewModel.MatchingBannerHideEvent())
                // skipNextSelect is consumed by a single selection of tab 1. Any later selection
                // sets pendingRefresh and posts Holder, so the State subscriber below acts on the
                // next State event.
                if (skipNextSelect) {
                    skipNextSelect = false
                } else {
                    pendingRefresh = true
                    EventBus.getDefault().post(JobOfferBookMarkListViewModel.Holder())
                }
            }
        }
    }

    /**
     * Completes the refresh requested in onPageSelected; only the first State event after a
     * request does anything. It re-instantiates the current page from the adapter, tracks the
     * matching-tab tap unless previousSelected was set, and re-posts the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(matchingPostListEvent: JobOfferBookMarkListViewModel.State?) {
        if (!pendingRefresh) {
            return
        }
        // Cleared before the activity check, so a single State event uses up the request even when
        // the fragment is not on ValdaBexActivity.
        pendingRefresh = false

        val activity = activity
        if (activity !is ValdaBexActivity) {
            return
        }
        pagerAdapter.instantiateItem(mViewPager!!, mViewPager!!.currentItem)

        // マッチングタブ選択を解析に送信
        if (!previousSelected) {
            analyticsTracker.track(AnalyticsEvent.JOBOFFER_BOOKMARK_POST_MATCING_TAB_ONCLICK, null)
        }
        previousSelected = false
        postCurrentTabEvent()
    }

    /**
     * Applies select mode only to events aimed at tab position 1 whose second-tab state matches
     * the pager, that do not come from REQUEST_CODE_JOB_SEARCH, and only while the view exists.
     * For example, isSelectMode true with the pager on page 1 disables swiping and both tab views;
     * false enables them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelectModeChangedEvent) {
        if (StringUtils.isSameValue("REQUEST_CODE_JOB_SEARCH", event.requestCode)) {
            return
        }
        if (event.tabPosition != 1) {
            return
        }
        val currentTabIsSecondTab = mViewPager?.currentItem == 1
        // An event that claims the second tab while the pager shows page 0, or the reverse, is
        // dropped.
        if (event.isOnSecondTab != currentTabIsSecondTab) {
            return
        }
        if (!viewCreated) {
            return
        }

        val locked = event.isSelectMode

        mViewPager!!.setPagingEnabled(!locked)
        val tabLayout = mTabLayout
        // Only the first two tab views are toggled, so the strip must hold at least two tabs.
        if (tabLayout != null) {
            (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0).isEnabled = !locked
            (tabLayout.getChildAt(0) as ViewGroup).getChildAt(1).isEnabled = !locked
        }
    }

    /**
     * 2番目のタブを選択します
     */
    fun selectTab(position: Int) {
        // getTabAt returns null when there are fewer than two tabs, and select is then skipped.
        val tab = mTabLayout!!.getTabAt(1)
        tab?.select()
    }


    /**
     * 子Fragmentを保持するadapter
     */
    private lateinit var pagerAdapter: TabFragmentAdapter

    companion object {
        /**
         * Tab index used when the saved state holds no tab index, which happens when the view
         * pager was null at save time.
         */
        const val INITIAL_POSITION=0
    }

}
