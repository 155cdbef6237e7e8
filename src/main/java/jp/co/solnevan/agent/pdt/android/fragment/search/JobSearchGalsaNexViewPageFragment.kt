/*
 * Shows a swipeable set of job offer detail pages in a ViewPager2 and records swipe analytics.
 * onCreate reads the JobOfferPager from the arguments, and onCreateView builds the adapter,
 * restores the selected row, lays out the page-dot control and registers an inner
 * PageChangeCallback. onResume may show the swipe tutorial. The callback remembers the last
 * settled position and the last selected position; when the pager comes to rest it logs next, back
 * or limit events, then hands the new job offer number and this fragment to the view model.
 * notifyCurrentPageChangedCallBack moves the page dot and forwards the number to child pages that
 * listen for it, and the pager data must be set in onCreate before onCreateView and onResume read
 * it.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.core.AnalyticsTracker
import app.holders.DelayedPostRunnable
import app.jobOffer.SubscriptionResultTask
import app.snackbar.ToastMessage
import tutorial.SwipeTutorialType
import tutorial.isSwipeTutorialPlay
import app.viewmodel2.GalsaNexTrackViewModel
import app.viewmodel2.GalsaNexViewPageViewModel
import analytics.AnalyticsEvent
import bookmark.JobOfferPager
import di.AppComponent
import galsanex.OnJobOfferManagementNoSelectedListener
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.CustomPageControl
import jp.co.solnevan.agent.pdt.android.view.CustomPageControl.CustomPageControlRow
import kotlinx.coroutines.launch

/**
 * Implements GalsaNexViewPageViewModel.CallBack so that PageChangeCallback can pass this fragment
 * to notifyCurrentPageChanged as the callback.
 */
class JobSearchGalsaNexViewPageFragment : Fragment(),
    GalsaNexViewPageViewModel.CallBack {
    // ViewModelを取得
    private val galsaNexViewModel: GalsaNexViewPageViewModel by lazy {
        // Scoped to this fragment, so each fragment gets its own instance, kept across
        // configuration changes.
        ViewModelProvider(this)[GalsaNexViewPageViewModel::class.java]
    }
    private val trackedDataViewModel: GalsaNexTrackViewModel by lazy {
        // Scoped to the host activity, so this instance is shared with any other fragment of the
        // same activity that asks for GalsaNexTrackViewModel; its trackedData is also written into
        // the saved state bundle.
        ViewModelProvider(requireActivity())[GalsaNexTrackViewModel::class.java]
    }

    // SiteCatalyst.
    private lateinit var mSiteCatalystModel: AnalyticsTracker

    // Detail page list data.
    lateinit var jobSearchGalsaNexPagerListData: JobOfferPager

    // View.
    /** ViewPager2.  */
    lateinit var viewPager: ViewPager2
    /** Tutotial image.  */
    private lateinit var swipeTutorialImage: ImageView
    /** Page control.  */
    private lateinit var customPageControl: CustomPageControl
    /** Page control area.  */
    private lateinit var customPageControlArea: View

    /** Page change callback.  */
    private lateinit var callback: PageChangeCallback
    /**
     * This selects the SIMILAR_JOBOFFER family of analytics events and is checked before
     * isGalsaNex.
     */
    private var isSimilarJobOffer = false
    /**
     * True when the selected row has a non-blank title. When isSimilarJobOffer is false, true
     * picks the JOBOFFER_DETAIL events and false picks the JOBOFFER_SEARCH_JOB_DETAIL events.
     */
    private var isGalsaNex = false


    //==============================================================================
    // リスナー
    //==============================================================================
    /**
     * Called when a fragment is first attached to its context. [.onCreate] will be called
     * after this.
     *
     * @param context The context of this fragment's host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The casts require the host application to be a PDTApplication whose component is an
        // AppComponent; any other type throws ClassCastException here.
        val component = ((activity?.application as PDTApplication).applicationComponent as AppComponent)

        // Fetched once before onCreate and later handed to PageChangeCallback, so the fragment and
        // the callback report through the same tracker.
        mSiteCatalystModel = component.siteCatalystModelProvider.get()
    }

    /**
     * Called to do initial creation of a fragment.  This is called after [.onAttach] and
     * before [.onCreateView].
     *
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // The arguments must carry a JobOfferPager under this key; otherwise the lateinit pager
        // data stays unset, and its first read in onCreateView throws
        // UninitializedPropertyAccessException, while both flags stay false.
        if (args != null) {
            // 詳細データ一覧のデータがあれば保存
            args.getSerializable("ARG_KEY_JOBSEARCH_JOB_OFFER_DETAIL_PAGER_LIST_DATA")
                .let {it as? JobOfferPager}
                ?.let {
                    jobSearchGalsaNexPagerListData = it
                    // A missing selected row and a null flag both count as false.
                    isSimilarJobOffer = it.selected?.isFromSimilarJobofferSearch ?: false
                    // A null or whitespace-only title, or no selected row at all, gives false.
                    isGalsaNex = !it.selected?.title.isNullOrBlank()
                }
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_job_offer_detail_view_page, container, false)

        // ViewPager, PageControlの取得
        viewPager = view.findViewById(R.id.detail_base_viewpager)
        swipeTutorialImage = view.findViewById(R.id.swipe_tutorial_image)
        customPageControl = view.findViewById(R.id.detail_base_page_control)
        customPageControlArea = view.findViewById(R.id.detail_base_page_control_area)

        // The bundle here is the one onSaveInstanceState filled, including the tracked data under
        // EXTRA_TRACKED_DATA; it is null on first creation.
        trackedDataViewModel.restoreState(savedInstanceState)

        // 保持しているFragmentをすべてdetach
        if (childFragmentManager.fragments.size > 0) {
            // Child fragments of the page type that remain from an earlier view are detached, one
            // transaction each, before the new adapter is attached; children of other types are
            // left alone.
            val n = childFragmentManager.fragments!!
            for (f in n!!) {
                if (f is JobSearchGalsaNexBasePageFragment) {
                    childFragmentManager
                        .beginTransaction()
                        .detach(f)
                        .commit()

                    continue
                }
            }
        }

        // リスト情報をもとにViewPagerを構築
        val pagerAdapter =
            GalsaNexPagerAdapter(
                childFragmentManager,
                lifecycle,
                jobSearchGalsaNexPagerListData
            )
        viewPager.adapter = pagerAdapter

        // 復元できるならインデックス情報をここで設定しておく
        savedInstanceState?.let {
            var index =
                it.getInt("ARG_KEY_CURRENT_ITEM_INDEX", -1)
            // Only an index in 0..rows.size-1 is used. With 5 rows a saved 3 selects rows[3],
            // while the default -1 (nothing saved) or 5 keeps the selection that came with the
            // arguments.
            if (index >= 0 && index <= jobSearchGalsaNexPagerListData.rows.size - 1) {
                jobSearchGalsaNexPagerListData.selected = (
                    jobSearchGalsaNexPagerListData.rows[index]
                )
            }
        }

        // 選択中のポジションにセットする
        val position = jobSearchGalsaNexPagerListData.indexOfSelected()
        // A negative index posts nothing, so no task is queued for the pager.
        if (position >= 0) {
            val adapterRef = pagerAdapter
            val viewPagerRef = viewPager
            val param1 = this
            val param2 = position

            // ViewPagerの表示処理
            val postTask = SubscriptionResultTask(
                adapterRef,
                param1,
                param2
            )
            // View.post queues the task on the UI thread, so it runs after onCreateView has
            // returned and the view is attached.
            viewPagerRef.post(postTask)
        }

        // PageControlの表示に差し替え
        if (jobSearchGalsaNexPagerListData.rows.size == 1) {
            // Exactly one row hides the dot area; any other count, zero included, takes the else
            // branch.
            customPageControlArea.visibility = View.GONE
        } else {
            val bgSelected =
                ContextCompat.getColor(requireContext(), R.color.page_control_background_on)

            val bgUnselected =
                ContextCompat.getColor(requireContext(), R.color.page_control_background_off)

            val selectedItem =
                jobSearchGalsaNexPagerListData.selected
            // Without a selected row or its job offer number, the control is neither set up nor
            // made visible.
            if (selectedItem == null || selectedItem.jobOfferManagementNo == null) {
                // nop.
            } else {
                val currentJobOfferManagementNo = selectedItem.jobOfferManagementNo!!
                val defaultItem =
                    CustomPageControlRow(currentJobOfferManagementNo)
                // One row for each pager row in the same order, so dot i stands for page i;
                // defaultItem carries the number of the starting row.
                val pageItems: ArrayList<CustomPageControlRow> =
                    ArrayList()
                for (row in jobSearchGalsaNexPagerListData.rows) {
                    val jobOfferManagementNo = row.jobOfferManagementNo
                    pageItems.add(CustomPageControlRow(jobOfferManagementNo))
                }
                customPageControl
                    .setup(bgSelected, bgUnselected, pageItems, defaultItem)
                customPageControl.visibility = View.VISIBLE
            }
        }

        // page changeイベント
        callback =
            PageChangeCallback(
                this,
                jobSearchGalsaNexPagerListData,
                mSiteCatalystModel,
                galsaNexViewModel,
                this,
                isSimilarJobOffer
            )
        // The callback gets the flags read in onCreate and its own references to the pager data,
        // tracker and view model. It is unregistered in onDestroy, not in onDestroyView.
        viewPager.registerOnPageChangeCallback(callback)

        return view
    }

    /** Called when the fragment is no longer in use. Unregisters the page change callback.  */
    override fun onDestroy() {
        super.onDestroy()
        // viewPager is the pager from the most recent onCreateView.
        viewPager.unregisterOnPageChangeCallback(callback)
    }

    /** Called when the Fragment is visible to the user.  */
    override fun onResume() {
        super.onResume()

        // スワイプチュートリアルを表示するか判定する.
        val count = jobSearchGalsaNexPagerListData.rows.size

        // Returns quietly when detached or when the application is another type, unlike the hard
        // cast in onAttach.
        val application = activity?.application as? PDTApplication ?: return
        // When isSwipeTutorialPlay returns false for this row count, neither the tutorial image
        // nor the swipeExplanation event is produced.
        if (!isSwipeTutorialPlay(requireContext(), application, SwipeTutorialType.JOB_SEARCH, count)) return

        // スワイプ説明を表示する.
        swipeTutorialImage.visibility = View.VISIBLE

        // スワイプ説明用のタスクを別スレッドで開始する
        val mHandler = Handler(Looper.getMainLooper())
        // The handler is bound to the main looper, so the runnable on the worker thread started
        // below has a way to post work back to the UI thread.
        val runnable =
            DelayedPostRunnable(mHandler, this)
        val thread = Thread(runnable)
        thread.start()

        val pageDataMap = HashMap<String, Any>()
        val selectedItem =
            jobSearchGalsaNexPagerListData.selected
        // c11 and v11 both get the job offer number only when one is known; c32 is set in every
        // case.
        if (selectedItem != null && selectedItem.jobOfferManagementNo != null) {
            val jobOfferManagementNo = selectedItem.jobOfferManagementNo
            pageDataMap["&&c11"] = jobOfferManagementNo!!
            pageDataMap["&&v11"] = jobOfferManagementNo
        }
        // The event is chosen in the same order as in PageChangeCallback: similar job offer first,
        // then GalsaNex, then job search.
        pageDataMap["&&c32"] = "swipeExplanation"

        // ページ計測
        mSiteCatalystModel.track(
            if (isSimilarJobOffer) AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_SWIPE_EXPLANATION else if (isGalsaNex) AnalyticsEvent.JOBOFFER_DETAIL_SWIPE_EXPLANATION else AnalyticsEvent.JOBOFFER_SEARCH_JOB_DETAIL_SWIPE_EXPLANATION,
            pageDataMap
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The index saved here is read back in onCreateView under the same key and applied only if
        // it is still within the rows.
        super.onSaveInstanceState(outState)
        // 現在のインデックスと計測済みデータを保存
        outState.putInt("ARG_KEY_CURRENT_ITEM_INDEX", viewPager.currentItem)
        trackedDataViewModel.trackedData.let {
            // Stored as a Serializable under EXTRA_TRACKED_DATA, beside the pager index.
            outState.putSerializable("EXTRA_TRACKED_DATA", it)
        }
    }

    /**
     * The work runs as a coroutine in lifecycleScope, so it is cancelled if the fragment's
     * lifecycle is destroyed before it runs.
     */
    override fun notifyCurrentPageChangedCallBack(jobOfferManagementNo: String) {
        // カスタムページコントロールの表示を更新
        lifecycleScope.launch {
            customPageControl
                .setCurrentPageRow(CustomPageControlRow(jobOfferManagementNo))

            // isAdded is checked before childFragmentManager is read, since that call throws on a
            // detached fragment. Each child page that implements
            // OnJobOfferManagementNoSelectedListener then receives the number.
            this@JobSearchGalsaNexViewPageFragment
                .takeIf { it.isAdded }
                ?.childFragmentManager
                ?.fragments
                ?.filterIsInstance<OnJobOfferManagementNoSelectedListener>()
                ?.forEach { it.onJobOfferManagementNoSelected(jobOfferManagementNo) }
        }
    }

    //==============================================================================
    // イベント
    //==============================================================================
    // ViewPager changed.
    inner class PageChangeCallback(
        fragment: Fragment,
        pagerListData: JobOfferPager,
        analyticsTracker: AnalyticsTracker,
        viewModel: GalsaNexViewPageViewModel,
        callBack: GalsaNexViewPageViewModel.CallBack,
        isSimilar: Boolean
    ) :
        ViewPager2.OnPageChangeCallback() {
        /** Provides fragment.  */
        private val fragmentProvider = lazy { fragment }
        /**
         * Each lazy here only wraps a constructor argument, so reading the delegated property
         * returns that argument unchanged.
         */
        private val fragment: Fragment by fragmentProvider

        /** Provides pager list data.  */
        private val pagerListDataProvider =
            lazy { pagerListData }
        private val pagerListData: JobOfferPager by pagerListDataProvider

        /** Provides SiteCatalyst.  */
        private val catalystModelProvider =
            lazy { analyticsTracker }
        private val catalystModel: AnalyticsTracker by catalystModelProvider

        /** Provides view model.  */
        private val viewModelProvider =
            lazy { viewModel }
        private val viewModel: GalsaNexViewPageViewModel by viewModelProvider

        /** Provides Callback.  */
        private val callBackProvider =
            lazy { callBack }
        private val callBack: GalsaNexViewPageViewModel.CallBack by callBackProvider

        /** Provides similar job offer flag.  */
        private val isSimilarProvider =
            lazy { isSimilar }
        private val isSimilar: Boolean by isSimilarProvider

        /** ViewPagerの選択状態  */
        private var scrollState: Int = 0

        /** 経過済みポジション.  */
        private var selectedPosition: Int =
            -1

        /** 次の遷移ポジション.  */
        private var transitionPosition: Int =
            -1

        /** 求人番号.  */
        private var jobOfferManagementNo: String ?=
            ""

        /**
         * Constructor.
         *
         * @param fragment Current fragment.
         * @param pagerListData Meta data of pager.
         * @param analyticsTracker SiteCatalyst.
         * @param viewModel ViewModel.
         * @param callBack Callback.
         */
        init {
            // Get JobOfferManagementNo
            pagerListData.selected?.let {
                // With no selected row, the number stays "" and selectedPosition stays -1.
                jobOfferManagementNo = it.jobOfferManagementNo
                selectedPosition = pagerListData.indexOfSelected()
            }
        }

        /**
         * ViewPagerのスクロール状態が変わったときのコールバック
         *
         * @param state スクロール状態
         */
        override fun onPageScrollStateChanged(state: Int) {
            // スクロール限界の方向 (-1: 先頭, 1: 末尾, 0: なし)
            var limitDirection = 0
            // ドラッグ後に静止したとき
            if (scrollState ==
                ViewPager2.SCROLL_STATE_DRAGGING &&
                state == ViewPager2.SCROLL_STATE_IDLE
            ) {
                // 先頭でスクロールしようとしたとき
                if (transitionPosition <= 0) {
                    // Set only when a drag goes straight to IDLE; a release that passes through
                    // SETTLING leaves limitDirection at 0. A last selected position of 0, or -1
                    // before any onPageSelected, counts as the start.
                    limitDirection = -1
                    // 末尾でスクロールしようとしたとき
                } else if (pagerListData.rows.size - 1 <= transitionPosition) {
                    // With 10 rows, a transitionPosition of 9 gives 1. With a single row, position
                    // 0 meets the first test, so the result is -1.
                    limitDirection = 1
                }
            }
            // スクロール状態を更新
            scrollState = state
            // ViewPager2がアイドル状態（静止状態）のとき
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // メッセージ表示
                if (
                    !pagerListData.isReady &&
                    limitDirection != 0 && // 先頭か末尾に到達している
                    selectedPosition ==
                    transitionPosition // 先頭か末尾でスクロールしようとしたとき
                ) {
                    // Reached only when the pager data is not ready and the settled page equals
                    // the last selected one. Only the end direction looks up a message; the start
                    // direction and a scrollOverMessageId of 0 both leave resId null, so no toast
                    // appears, although the swipeLimit event below is still sent.
                    var resId: Int? = if (limitDirection < 0) null else pagerListData.scrollOverMessageId
                    if (resId == 0) resId = null

                    // ToastMessageを表示
                    resId?.let {
                        val message = fragment.requireContext().getString(it)
                        // Only a non-empty string becomes a toast.
                        if (message != null && app.net.StringUtils.isNotEmpty(message)) {
                            val toastMessage = ToastMessage()
                            toastMessage.message = message
                            toastMessage.duration = 0
                            // The default EventBus delivers the ToastMessage to its registered
                            // subscribers; duration 0 is passed on unchanged.
                            org.greenrobot.eventbus.EventBus.getDefault().post(toastMessage)
                        }
                    }

                    // Map for SiteCatalyst.
                    val pageDataMap: MutableMap<String, Any?> =
                        HashMap()
                    // The number is still that of the page on screen, since it is replaced only at
                    // the end of this method.
                    pageDataMap["&&c11"] = jobOfferManagementNo
                    pageDataMap["&&v11"] = jobOfferManagementNo
                    pageDataMap["&&c32"] = "swipeLimit"

                    catalystModel.track(
                        if (isSimilar) AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_SWIPE_LIMIT
                        else if (this@JobSearchGalsaNexViewPageFragment.isGalsaNex) AnalyticsEvent.JOBOFFER_DETAIL_SWIPE_LIMIT
                        else AnalyticsEvent.JOBOFFER_SEARCH_JOB_DETAIL_SWIPE_LIMIT,
                        pageDataMap
                    )
                }

                // 次へスクロールしようとしたとき
                if (transitionPosition > selectedPosition) {
                    // Compares the last onPageSelected position with the last settled one. Going
                    // from 2 to 3 tracks next, going from 3 to 2 tracks back, and equal positions
                    // track nothing. The event carries the number of the page being left, because
                    // jobOfferManagementNo is updated only below.
                    trackSwipe(true)

                    // 前へスクロールしようとしたとき
                } else if (transitionPosition < selectedPosition) {
                    trackSwipe(false)
                }

                // 新しい求人番号
                if (
                    transitionPosition < 0 ||
                    transitionPosition > pagerListData.rows.size - 1
                ) {
                    // A position out of range, including -1 before any onPageSelected, leaves the
                    // number and selectedPosition unchanged and skips the view model.
                    return
                }
                // The number comes from the row at the new position and reaches the view model,
                // with the fragment as callback, before this callback's own state moves on.
                val newJobOfferManagementNo =
                    pagerListData.rows[transitionPosition]
                        .jobOfferManagementNo

                // ViewModelに現在のJobOfferManagementNoを更新
                viewModel.notifyCurrentPageChanged(newJobOfferManagementNo, callBack)

                // 新しい求人番号に切り替え
                jobOfferManagementNo = newJobOfferManagementNo
                // A later IDLE with no new onPageSelected then sees equal positions, so it sends
                // no next or back event; only the limit check can fire.
                selectedPosition = transitionPosition
            }
        }

        /**
         * ViewPagerのページが変わったときに呼ばれる
         *
         * @param position 変更後の求人一覧のポジション
         */
        override fun onPageSelected(position: Int) {
            // スクロールする次の求人のポジションを更新
            transitionPosition = position
        }

        /**
         * スワイプのトラッキングを実行.
         *
         * @param isNext 次か？
         */
        private fun trackSwipe(isNext: Boolean) {
            // Uses the same c11 and v11 keys as the other events but sets no c32 value.
            val pageDataMap: MutableMap<String, Any?> =
                HashMap()
            pageDataMap["&&c11"] = jobOfferManagementNo
            pageDataMap["&&v11"] = jobOfferManagementNo

            // isSimilar is the copy made when the callback was built and is tested first;
            // isGalsaNex is read from the outer fragment each time this runs.
            catalystModel.track(
                if (isNext) {
                    if (isSimilar) AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_SWIPE_NEXT
                    else if (this@JobSearchGalsaNexViewPageFragment.isGalsaNex) AnalyticsEvent.JOBOFFER_DETAIL_SWIPE_NEXT
                    else AnalyticsEvent.JOBOFFER_SEARCH_JOB_DETAIL_SWIPE_NEXT
                } else {
                    if (isSimilar) {
                        AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_SWIPE_BACK

                    } else {
                        if (this@JobSearchGalsaNexViewPageFragment.isGalsaNex) {
                            AnalyticsEvent.JOBOFFER_DETAIL_SWIPE_BACK
                        } else {
                            AnalyticsEvent.JOBOFFER_SEARCH_JOB_DETAIL_SWIPE_BACK
                        }
                    }
                },
                pageDataMap
            )
        }
    }
}
