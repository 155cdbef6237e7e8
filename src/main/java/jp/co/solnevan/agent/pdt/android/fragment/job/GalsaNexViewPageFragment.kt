/*
 * Hosts a ViewPager2 of job-offer detail pages built from the GalsaNexPagerListData passed in the
 * arguments, along with a custom page indicator and a swipe tutorial overlay. onCreate must store
 * the list data before onCreateView uses it to build the adapter, restore the selected row and
 * register PageChangeCallback. The callback watches scroll-state changes and tracks next and back
 * swipes and pulls at either end of the list. On each settled page it gives the new management
 * number to the fragment-scoped view model, with this fragment as the CallBack.
 * notifyCurrentPageChangedCallBack moves the indicator and forwards the number to child fragments
 * that implement OnJobOfferManagementNoSelectedListener.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import tutorial.isSwipeTutorialPlay
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsEvent
import bookmark.GalsaNexPagerListData
import di.AppComponent
import org.greenrobot.eventbus.EventBus
import galsanex.GalsaNexUpdateTask
import galsanex.OnJobOfferManagementNoSelectedListener
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.CustomPageControl
import jp.co.solnevan.agent.pdt.android.view.CustomPageControl.CustomPageControlRow
import kotlinx.coroutines.launch
import app.snackbar.ToastMessage
import androidx.core.content.ContextCompat
import uitask.UiTaskRunnable
import app.core.AnalyticsTracker
import tutorial.SwipeTutorialType
import app.viewmodel2.GalsaNexTrackViewModel
import app.viewmodel2.GalsaNexViewPageViewModel

/**
 * 求人詳細画面の土台ページフラグメントです.
 *
 * リスト画面(=ブックマークされた一覧含む)から渡されたデータをViewPagerへ渡します.
 */
class GalsaNexViewPageFragment : Fragment(), GalsaNexViewPageViewModel.CallBack {

    /**
     * Scoped to this fragment, so each pager host gets its own instance; created on first access.
     */
    private val viewModel: GalsaNexViewPageViewModel by lazy {
        ViewModelProvider(this).get(GalsaNexViewPageViewModel::class.java)
    }

    /**
     * Scoped to the activity, so any fragment that asks the activity's ViewModelProvider for this
     * class shares the same instance and its tracked data.
     */
    private val managementViewModel: GalsaNexTrackViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GalsaNexTrackViewModel::class.java)
    }

    /**
     * 求人詳細画面を表示するページャーのデータ.
     */
    lateinit var galsaNexPagerListData: GalsaNexPagerListData

    /**
     * 求人詳細ViewPager.
     */
    lateinit var viewPager: ViewPager2

    /**
     * スワイプ時のチュートリアル用イメージ
     */
    lateinit var swipeTutorialImage: ImageView

    /**
     * 独自のページコントロールView.
     */
    private lateinit var customPageControl: CustomPageControl

    /**
     * Container that wraps the page control; it is hidden entirely when the list has exactly one
     * row.
     */
    private lateinit var customPageControlArea: View

    /**
     * アナリティクス.
     */
    private lateinit var mSiteCatalystModel: AnalyticsTracker

    /**
     * スワイプ時の処理を受け取るコールバックです.
     *
     * onDestroyで登録解除するため保持します.
     */
    private lateinit var callback: PageChangeCallback

    /**
     * ページが変更された時に呼び出されます.
     *
     * @param jobOfferManagementNo 求人受付番号
     */
    override fun notifyCurrentPageChangedCallBack(jobOfferManagementNo: String) {
        // Runs in lifecycleScope, so the work is cancelled once this fragment's lifecycle is
        // destroyed. The isAdded check keeps childFragmentManager from being read while the
        // fragment is detached.
        lifecycleScope.launch {
            // カスタムページコントロールの選択位置も更新する
            customPageControl.setCurrentPageRow(CustomPageControlRow(jobOfferManagementNo))
            // 子Fragmentへ選択中の求人受付番号を通知する
            this@GalsaNexViewPageFragment.takeIf { it.isAdded }
                ?.childFragmentManager
                ?.fragments
                ?.filterIsInstance<OnJobOfferManagementNoSelectedListener>()
                ?.forEach { it.onJobOfferManagementNoSelected(jobOfferManagementNo) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Needs an attached activity whose application is a PDTApplication; the tracker must be
        // set here because onResume and PageChangeCallback use it.
        mSiteCatalystModel = ((activity?.application as PDTApplication).applicationComponent as AppComponent).siteCatalystModelProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The pager data argument is required. If it is missing or of another type,
        // galsaNexPagerListData stays uninitialized and onCreateView throws.
        arguments?.getSerializable("ARG_KEY_JOB_OFFER_DETAIL_PAGER_LIST_DATA")
            ?.let {
                (it as? GalsaNexPagerListData)
                    ?.let { galsaNexPagerListData ->
                        this.galsaNexPagerListData = galsaNexPagerListData
                    }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root =
            inflater.inflate(R.layout.fragment_job_offer_detail_view_page, container, false)

        // These views are all lateinit and are assigned only here, so onResume,
        // onSaveInstanceState and onDestroy rely on onCreateView having run.
        viewPager = root.findViewById(R.id.detail_base_viewpager)
        swipeTutorialImage = root.findViewById(R.id.swipe_tutorial_image)
        customPageControl = root.findViewById(R.id.detail_base_page_control)
        customPageControlArea = root.findViewById(R.id.detail_base_page_control_area)

        //ViewModelに値を保持します
        managementViewModel.restoreState(savedInstanceState)

        // ライブラリ内部の古いFragmentを破棄する
        childFragmentManager.fragments
            .forEach { fragment ->
                (fragment as? GalsaNexBasePageFragment)?.let {
                    // Each stale detail page gets its own transaction. commit() only schedules the
                    // removal, which runs before the new adapter creates pages through the same
                    // manager.
                    childFragmentManager.beginTransaction()
                        .let { transaction ->
                            transaction.remove(fragment).commit()
                        }
                }
            }
        // ページャーにデータからセットアップする.
        val pagerAdapter = GalsaNexPagerAdapter(
            childFragmentManager,
            lifecycle,
            galsaNexPagerListData
        )
        // The adapter shares childFragmentManager and this fragment's lifecycle, so its pages are
        // child fragments of this host.
        viewPager.adapter = pagerAdapter

        if (savedInstanceState != null) {
            // The saved pager position overrides the selected row only when it is a valid index.
            // For example, with 5 rows a saved 3 selects rows[3], while the default -1 or an
            // out-of-range 7 leaves selectedRow as it was.
            val restoredCurrentItem = savedInstanceState.getInt("ARG_KEY_CURRENT_ITEM_INDEX", -1)
            if (restoredCurrentItem >= 0 && restoredCurrentItem <= galsaNexPagerListData.rows.size - 1) {
                val row = galsaNexPagerListData.rows[restoredCurrentItem]
                galsaNexPagerListData.selectedRow = row
            }
        }
        // 選択されたページに遷移する準備
        galsaNexPagerListData.findSelectedIndex()
            .takeIf { it >= 0 }
            ?.let {
                // Posting defers the jump to the selected page until the pager has been laid out.
                // When no row is selected, findSelectedIndex is negative and the pager stays on
                // page 0.
                viewPager.post(GalsaNexUpdateTask(pagerAdapter, this, it))
            }

        // 独自 Page Control のセットアップ
        // セットアップ前に件数チェック . もし１件なら表示しない
        if (galsaNexPagerListData.rows.size == 1) {
            // A single page needs no indicator. The area stays visible for empty and multi-row
            // lists.
            customPageControlArea.visibility = View.GONE
        } else {
            val activeColor =
                ContextCompat.getColor(requireContext(), R.color.page_control_background_on)
            val inActiveColor =
                ContextCompat.getColor(requireContext(), R.color.page_control_background_off)

            // One indicator row per pager row, in the same order as the pages, keyed by management
            // number.
            val pageRows = arrayListOf<CustomPageControlRow>()

            // 先に現在選択中のもの
            val current = galsaNexPagerListData.selectedRow?.jobOfferManagementNo
                ?.let { mngNo ->
                    CustomPageControlRow(mngNo)
                }

            // Without a selected row there is no current indicator entry, so setup is skipped and
            // the control's visibility is left as the layout defines it.
            if (current != null) {
                for (row in galsaNexPagerListData.rows) {
                    val mngNo = row.jobOfferManagementNo
                    pageRows.add(CustomPageControlRow(mngNo))
                }

                customPageControl.setup(activeColor, inActiveColor, pageRows, current)
                customPageControl.visibility = View.VISIBLE
            }
        }

        // ページ遷移コールバックを設定
        callback = PageChangeCallback(
            this, galsaNexPagerListData, mSiteCatalystModel, viewModel, this
        )
        // Registered on every view creation and unregistered only in onDestroy.
        viewPager.registerOnPageChangeCallback(callback)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager.unregisterOnPageChangeCallback(callback)
    }

    override fun onResume() {
        super.onResume()
        // スワイプチュートリアル表示判定
        val listSize = galsaNexPagerListData.rows.size
        // The tutorial only applies when the selected row came from tab 0 or tab 1; any other tab
        // index, or a missing selected row (-1), returns before anything is shown.
        val pdtApp = activity?.application as? PDTApplication ?: return
        val tabIndex = galsaNexPagerListData.selectedRow?.currentTabLayout ?: -1
        val tutType = when (tabIndex) {
            0 -> SwipeTutorialType.JOB_OFFER_LIST
            1 -> SwipeTutorialType.BOOK_MARK
            else -> return
        }
        // isSwipeTutorialPlay receives the list size and decides whether to show the tutorial.
        // When it returns false, neither the overlay nor the analytics event below is produced.
        if (!isSwipeTutorialPlay(requireContext(), pdtApp, tutType, listSize)) return
        // チュートリアル表示
        swipeTutorialImage.visibility = View.VISIBLE
        val handler = Handler(Looper.getMainLooper())
        // The runnable runs on a new thread and holds a main-looper Handler, so it can touch this
        // fragment's views from the UI thread.
        val task = UiTaskRunnable( 2, handler, this)
        Thread(task).start()

        // アナリティクス
        val flags = HashMap<String, Any>()
        // The selected management number is sent under both keys; when there is no selected row,
        // only the explanation flag is sent.
        galsaNexPagerListData.selectedRow?.jobOfferManagementNo
            ?.let {
                flags["&&c11"] = it
                flags["&&v11"] = it
            }
        flags["&&c32"] = "swipeExplanation"
        mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_DETAIL_SWIPE_EXPLANATION, flags)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreateView reads back, so rotation returns to the page
        // that was showing.
        outState.putInt(
            "ARG_KEY_CURRENT_ITEM_INDEX",
            viewPager.currentItem
        )
        //ViewModelの状態も保存
        outState.putSerializable("EXTRA_TRACKED_DATA", managementViewModel.trackedData)
    }

    /**
     * ViewPagerのPageChangeCallback.
     */
    inner class PageChangeCallback(
        fragment: Fragment,
        pagerListData: GalsaNexPagerListData,
        siteCatalystModel: AnalyticsTracker,
        viewModel: GalsaNexViewPageViewModel,
        callBack: GalsaNexViewPageViewModel.CallBack
        ) : ViewPager2.OnPageChangeCallback() {

        /**
         * 前回スクロールステートを保持しておきます.
         */
        private var scrollState = ViewPager2.SCROLL_STATE_IDLE

        /**
         * Fragmentの遅延取得します.
         */
        private val fragment: Lazy<Fragment> = lazy { fragment }

        /**
         * 求人情報の詳細表示用データを保持します.
         */
        private val pagerListDataLazy = lazy { pagerListData }

        /**
         * アナリティクスを遅延取得します.
         */
        private val siteCatalystModelLazy = lazy { siteCatalystModel }

        private val viewModelLazy = lazy { viewModel }
        private val callBackLazy = lazy { callBack }

        /**
         * 処理対象getter.
         */
        private val pagerListData
            get() = pagerListDataLazy.value

        /**
         * 現在のページを決定したときに選択したIndex.
         */
        private var settledPosition = -1

        /**
         * スクロール時のインデックス.
         */
        private var scrollPosition = -1

        /**
         * 現在選択されている管理IDです.
         */
        private var currentManagementNo = ""

        /**
         * Starts settledPosition at the selected row's index so the first settle is compared
         * against the page that was opened. Without a selected row it stays -1 and
         * currentManagementNo stays empty.
         */
        init {
            pagerListData.selectedRow
                ?.let { row ->
                    //前回選択を保持する
                    this.currentManagementNo = row.jobOfferManagementNo
                    //現在選択中の行のインデックス
                        this.settledPosition = pagerListData.findSelectedIndex()
                }
        }

        /**
         * Must compare with the previous scrollState before it is overwritten below. Only a direct
         * move from DRAGGING to IDLE, with no SETTLING in between, counts as a pull against an
         * end.
         */
        override fun onPageScrollStateChanged(state: Int) {
            // ドラッグ後に停止した場合、端で引っ張った方向を判定する
            val overScrollDirection = when {
                this.scrollState != ViewPager2.SCROLL_STATE_DRAGGING ||
                        state != ViewPager2.SCROLL_STATE_IDLE -> {
                    0
                }
                // Checked before the end test, so in a one-row list, where position 0 is both
                // first and last, a pull always counts as backward (-1).
                scrollPosition <= 0 -> {
                    // 先頭で前方向へ引っ張った
                    -1
                }
                // With 5 rows, a drag that ends still on index 4 satisfies 4 <= 4 and is treated
                // as a forward pull (1).
                pagerListData.rows.size - 1 <= scrollPosition -> {
                    // 末尾で次方向へ引っ張った
                    1
                }
                else -> 0
            }
            // Updated after the overscroll check so the next state change sees this one as the
            // previous state.
            scrollState = state
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {

                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    // The limit is reported only when paging is disabled and the drag left the
                    // page unchanged.
                    if (!pagerListData.pagerEnabled && overScrollDirection != 0 && settledPosition == scrollPosition) {
                        //端で移動できなかった場合は移動制限を通知する
                        if (overScrollDirection < 0) {
                            // A backward pull uses selectedTab as the string resource and a
                            // forward pull uses pageScrollOverResId. A resource of 0 or an empty
                            // string posts no toast, but the limit event below is still tracked.
                            pagerListData.selectedTab
                        } else {
                            pagerListData.pageScrollOverResId
                        }.takeIf { it != 0 }?.let { resId ->
                            fragment.value
                                .requireContext()
                                .getString(resId)
                        }?.takeIf { it.isNotEmpty() }
                            ?.let { text ->
                                EventBus
                                    .getDefault()
                                    .post(ToastMessage()
                                        .apply {
                                            this.message = text
                                            this.duration = Toast.LENGTH_SHORT
                                        }
                                    )
                            }
                        // currentManagementNo is still the page the user stayed on.
                        siteCatalystModelLazy.value.run {
                            track(
                                AnalyticsEvent.JOBOFFER_DETAIL_SWIPE_LIMIT,
                                hashMapOf<String, Any>(
                                    "&&c11" to currentManagementNo,
                                    "&&v11" to currentManagementNo,
                                    "&&c32" to "swipeLimit"
                                )
                            )
                        }
                    }

                    //スクロール後に現在のIndexを指し示す位置が変化した時だけ計測する
                    if (scrollPosition > settledPosition) {
                        //次へ
                        trackSwipe(true)
                    } else if (scrollPosition < settledPosition) {
                        //前へ
                        trackSwipe(false)
                    }

                    //ページはこの場面でないと変化しない.
                    scrollPosition
                        .takeIf { it in 0..pagerListData.rows.size - 1 }
                        ?.let { pos ->
                            val next = pagerListData.rows[pos]
                                .jobOfferManagementNo

                            //ViewModelに通知

                            viewModelLazy.value.notifyCurrentPageChanged(next, callBackLazy.value)
                            //現在の状態を保持します
                            currentManagementNo = next
                            // Settling the new position here makes a later IDLE without movement
                            // produce no swipe event and no page-change notification.
                            settledPosition = pos
                        }
                }
                ViewPager2.SCROLL_STATE_SETTLING -> {

                }
            }
        }

        /**
         * Only records the target index; all tracking and notification waits for the IDLE state in
         * onPageScrollStateChanged.
         */
        override fun onPageSelected(position: Int) {
            //設定されたインデックス
            scrollPosition = position
            super.onPageSelected(position)
        }

        /**
         * 現在ページからスワイプしたことを通知します.
         * @param isForwardTransition 次に移動する場合はtrue
         */
        private fun trackSwipe(
            isForwardTransition: Boolean
        ) {

            // Called before currentManagementNo is updated, so the event carries the page being
            // left. For example, moving from index 2 to 3 reports index 2's number as a
            // SWIPE_NEXT.
            siteCatalystModelLazy.value.run {
                track(
                    if (isForwardTransition) AnalyticsEvent.JOBOFFER_DETAIL_SWIPE_NEXT
                    else AnalyticsEvent.JOBOFFER_DETAIL_SWIPE_BACK,
                    hashMapOf<String, Any>(
                        "&&c11" to currentManagementNo,
                        "&&v11" to currentManagementNo
                    )
                )
            }
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
