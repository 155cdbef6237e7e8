/*
 * Shows, in a full-screen dialog, the job offers passed under ARG_JOBOFFER_LIST below a header
 * row, and reports what the user does through siteCatalystModel and, for bookmark additions,
 * KarteTracker. The string stored under ARG_SITECATALYST_PAGENAME_KEY picks which event of each
 * kind is sent: page view, item display, cassette tap or bookmark add/remove. onCreateDialog
 * builds the list and its click handlers, onResume sends the page view, and scrolling plus
 * onResume send display events through trackVisibleJobOffers, which uses trackedPositions to send
 * each index at most once. The host gets clicks through Callback2 (found in onAttach) and pushes
 * changed flags back with updateBookmarkFlag.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import bookmark.SubscriptionJobOfferData
import app.joboffer.cache.ScreenFlags
import app.core.AnalyticsTracker
import app.databinding.AppBarBinding as ViewSubscriptionJobofferListBinding
import app.joboffer.detail.HeaderAdapter
import app.joboffer.detail.JobOfferListAdapter
import app.snackbar.SnackbarHelper
import app.snackbar.ToastMessage
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.EventBusLifecycleObserver
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 関連お仕事一覧表示Dialog
 */
class SubscriptionJobofferListDialogFragment : DialogFragment() {
    /**
     * Kept so onEventMainThread can anchor its snackbar; assigned in onCreateDialog, so EventBus
     * messages must not reach this fragment before the dialog is built.
     */
    private lateinit var rootView: View
    /**
     * Set in onCreateDialog; onResume, onDestroy, trackVisibleJobOffers and updateBookmarkFlag all
     * read it, so they depend on onCreateDialog having run first.
     */
    lateinit var recyclerAdapter: JobOfferListAdapter
    /**
     * Assigned at the end of the recycler setup in onCreateDialog; trackVisibleJobOffers reads its
     * layout manager to find the visible rows.
     */
    private lateinit var recyclerView: RecyclerView

    /** データソース */
    private lateinit var dataSource: ArrayList<SubscriptionJobOfferData>

    /** callback listener */
    var listener: Callback2? = null

    /** SiteCatalyst model */
    private lateinit var siteCatalystModel: AnalyticsTracker

    /** adapterでのject idとpositionの差分 */
    private var positionOffset = 0 // adapterのpositionとobject idの差分

    /** 既に表示記録済みの按件jds */
    private val trackedPositions = mutableListOf<Int>()

    /**
     * Implemented by the parent fragment or the activity and picked up in onAttach; the click
     * handlers call it after they have sent their analytics events.
     */
    interface Callback2 {
        /** Item click時　*/
        fun onItemClicked(item: SubscriptionJobOfferData)

        /** Item内のBookmark Flag変更時　*/
        fun onBookmarkChanged(item: SubscriptionJobOfferData)

        fun onJobOffersChanged(data: List<SubscriptionJobOfferData>)
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracker is built here, before onCreateDialog, because the click handlers and
        // onResume use it; the EventBus observer is what delivers ToastMessage events to
        // onEventMainThread.
        super.onCreate(savedInstanceState)
        // SiteCatalystモデル生成
        siteCatalystModel = AnalyticsTracker().also { it.init(activity) }
        // bind EventBus.
        lifecycle.addObserver(EventBusLifecycleObserver(this))
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The list stored under ARG_JOBOFFER_LIST is copied into a fresh ArrayList, and that copy
        // is what the adapter receives.
        this.dataSource = ArrayList(arguments?.getSerializable(ARG_JOBOFFER_LIST) as List<SubscriptionJobOfferData>)

        // レイアウトのinflate
        val binding: ViewSubscriptionJobofferListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_subscription_joboffer_list, null, false)
        // This local shadows the field; the next line copies it into the field for the snackbar,
        // and the same local becomes the dialog content at the end.
        val rootView = binding.root
        this.rootView = rootView
        // Viewの初期化処理
        with(binding) {
            // 「×」ボタン
            iconImage.setOnClickListener { dismiss() }

            // Inside this block, this is the RecyclerView and context is its context, which is why
            // the fragment is passed to the adapter with a labelled this.
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                // Both handlers below follow the same order: build the tracking map, send the
                // event, then notify listener, so the host is told of the click only after
                // tracking.
                recyclerAdapter = JobOfferListAdapter(context, this@SubscriptionJobofferListDialogFragment, dataSource).also { adapter ->
                    adapter.onItemClickListener = { itemData ->
                        val data = HashMap<String, Any>()
                        val jobofferManagementNo = itemData.jobofferManagementNo
                        data["&&c11"] = jobofferManagementNo
                        data["&&v11"] = jobofferManagementNo
                        arguments?.getString(ARG_SITECATALYST_RECOMMEND_TYPE_KEY)?.let {
                            // c51 is set only when a recommend type argument exists; otherwise the
                            // key is absent from the map.
                            data["&&c51"] = it
                        }
                        val index = itemData.index
                        data["&&c64"] = index; data["&&v80"] = index
                        if (getRecommendPageType() == AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE) {
                            // The transition-source keys c24 and c35 are added only for the
                            // JOBOFFER_UNDER_RECOM page type, matching the same rule in
                            // trackVisibleJobOffers and onResume.
                            arguments?.getString(ARG_KEY_TRANSITION_SOURCE_DISPLAY)?.let {
                                data["&&c24"] = it
                            }
                            arguments?.getString(ARG_KEY_TRANSITION_SOURCE_JOBOFFER)?.let {
                                data["&&c35"] = it
                            }
                        }
                        // 各イベントをサイトカタに送信
                        siteCatalystModel.track(getRecommendPageType(), data)
                        // classの変更通知
                        listener?.onItemClicked(itemData)
                    }
                    // isAdd is true whenever folderTypeCode is anything but "1", null included.
                    // For example, "1" sends the page's BOOKMARK_REMOVE event, while "0" or null
                    // sends BOOKMARK_ADD and also the KarteTracker event. An unknown page name
                    // gives a null event, which is still passed to track.
                    adapter.onFavoriteClickListener = { itemData ->
                        // 未登録ならブックマーク追加
                        val isAdd = itemData.folderTypeCode != "1"
                        val data = HashMap<String, Any>()
                        val jobofferManagementNo = itemData.jobofferManagementNo
                        data["&&c11"] = jobofferManagementNo
                        data["&&v11"] = jobofferManagementNo
                        arguments?.getString(ARG_SITECATALYST_RECOMMEND_TYPE_KEY)?.let {
                            data["&&c51"] = it
                        }
                        val event = when (arguments?.getSerializable(ARG_SITECATALYST_PAGENAME_KEY)) {
                            "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                                if (isAdd) AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD
                                else AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE
                            "SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                                if (isAdd) AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD
                                else AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE
                            "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                                if (isAdd) AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD
                                else AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE
                            "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                                if (isAdd) AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD
                                else AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE
                            "JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                                if (isAdd) AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD
                                else AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE
                            else -> null
                        }
                        if (event == AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_ADD ||
                            event == AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_BOOKMARK_REMOVE) {
                            // Here the under-recom check is done on the chosen event rather than
                            // on the page name, but both pick the same case.
                            arguments?.getString(ARG_KEY_TRANSITION_SOURCE_DISPLAY)?.let {
                                data["&&c24"] = it
                            }
                            arguments?.getString(ARG_KEY_TRANSITION_SOURCE_JOBOFFER)?.let {
                                data["&&c35"] = it
                            }
                        }
                        // 各イベントをサイトカタに送信
                        siteCatalystModel.track(event, data)
                        if (isAdd) {
                            // ブックマーク追加時はKarteにも送信
                            val karteEvent: KarteCustomEventTracker.KarteEvent? = when (arguments?.getSerializable(ARG_SITECATALYST_PAGENAME_KEY)) {
                                "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                                    KarteCustomEventTracker.JobofferUnderRecomDetailRecommendApplyAppealBookmarkAdd
                                "SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                                    KarteCustomEventTracker.SimilarGalsaNexRecommendApplyAppealBookmarkAdd
                                "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                                    KarteCustomEventTracker.JobofferHistoryDetailRecommendApplyAppealBookmarkAdd
                                "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                                    KarteCustomEventTracker.JobofferSearchDetailRecommendApplyAppealBookmarkAdd
                                "JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                                    KarteCustomEventTracker.GalsaNexRecommendApplyAppealBookmarkAdd
                                else -> null
                            }
                            // A KarteTracker event is sent only for additions on one of the five
                            // known page names; its value carries the single clicked number as a
                            // one-element list.
                            if (karteEvent != null) {
                                karteEvent.values.joboffer_management_no = listOf(jobofferManagementNo)
                                KarteTracker.trackCustomEvent(karteEvent)
                            }
                        }
                        // classの変更通知
                        listener?.onBookmarkChanged(itemData)
                    }
                }
                // The header occupies adapter position 0, so every job offer sits one position
                // later than its index in recyclerAdapter.items; positionOffset = 1 records that
                // shift for trackVisibleJobOffers.
                adapter = ConcatAdapter(
                    HeaderAdapter(context).also { positionOffset = 1 },
                    recyclerAdapter
                )
                // スクロール時に表示中の求人を送信
                setOnScrollChangeListener { _, _, _, _, _ -> trackVisibleJobOffers() }
                // Saved only after the adapter and scroll listener are set, so
                // trackVisibleJobOffers finds a fully configured view.
                this@SubscriptionJobofferListDialogFragment.recyclerView = this
            }
        }
        // The default dialog gets the inflated view as its content; onStart later clears its
        // background and makes it fill the screen.
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(rootView)
        }
    }

    /**
     * 遷移元ページに応じたカセットタップのイベントを返す。
     */
    fun getRecommendPageType(): AnalyticsEvent? {
        // Maps the page-name argument to its cassette-tap event; a missing or unknown name returns
        // null. The item-click handler calls it twice, once for the check and once for track.
        return when (arguments?.getSerializable(ARG_SITECATALYST_PAGENAME_KEY)) {
            "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE
            "SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE
            "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE
            "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE
            "JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_CASSETTE
            else -> null
        }
    }

    /**
     * 可視部分のjdsのPV, 選択tx送信。
     */
    fun trackVisibleJobOffers() {
        // Any layout manager other than LinearLayoutManager makes this a no-op.
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // Converts adapter positions to item indices by subtracting the header. Example: header
        // plus items 0–3 fully visible gives positions 0..4, so first = -1 and last = 3, selecting
        // indices 0 to 3. With nothing fully visible both finders return -1, both bounds become -2
        // and no index matches.
        val first = lm.findFirstCompletelyVisibleItemPosition() - positionOffset
        val last = lm.findLastCompletelyVisibleItemPosition() - positionOffset

        // One map is shared by every item in the loop: c68 and v14 are overwritten on each pass,
        // while c51, c24 and c35 keep the values set earlier.
        val siteCatalystData = HashMap<String, Any>()
        arguments?.getString(ARG_SITECATALYST_RECOMMEND_TYPE_KEY)?.let {
            siteCatalystData["&&c51"] = it
        }

        (recyclerAdapter.items.mapIndexed(::Pair))
                .filter { (first <= it.first) && (it.first <= last) && !trackedPositions.contains(it.first) }
                .forEach {
                    // This is the index in recyclerAdapter.items, not the adapter position, and it
                    // is what trackedPositions stores.
                    val position = it.first
                    siteCatalystData["&&c68"] = it.second.jobofferManagementNo
                    // v14 carries the same index as text, for example "2" for the third offer.
                    siteCatalystData["&&v14"] = position.toString()
                    val event = when (arguments?.getSerializable(ARG_SITECATALYST_PAGENAME_KEY)) {
                        "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                            AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_DISPLAY
                        "SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                            AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_DISPLAY
                        "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                            AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_DISPLAY
                        "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                            AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_DISPLAY
                        "JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                            AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_DISPLAY
                        else -> null
                    }
                    // Only the under-recom DISPLAY event gets the transition-source keys; every
                    // other event, including null, is tracked without them.
                    if (event == AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_DISPLAY) {
                        arguments?.getString(ARG_KEY_TRANSITION_SOURCE_DISPLAY)?.let { source ->
                            siteCatalystData["&&c24"] = source
                        }
                        arguments?.getString(ARG_KEY_TRANSITION_SOURCE_JOBOFFER)?.let { source ->
                            siteCatalystData["&&c35"] = source
                        }
                    }
                    // 各イベントをサイトカタに送信
                    siteCatalystModel.track(event, siteCatalystData)
                    // 記録済みの登録
                    trackedPositions.add(position)
                }
    }

    /**
     * BookmarkFlagを変更する。
     *
     * @param jobOfferManagementNo 求人管理番号
     * @param flag bookmark.
     */
    fun updateBookmarkFlag(jobOfferManagementNo: String, flag: String?) {
        // Every item with a matching number is updated, so duplicates all change; no match leaves
        // the list untouched.
        recyclerAdapter.items
                .mapIndexed { index, jobOffer -> index to jobOffer }
                .filter { (_, jobOffer) -> jobOffer.jobofferManagementNo == jobOfferManagementNo }
                .also { targetItems ->
                    targetItems.map { (_, jobOffer) -> jobOffer.folderTypeCode = flag }
                    // The positions are indices within recyclerAdapter itself, which is the
                    // adapter notified, so no header offset is applied here.
                    targetItems.map { (pos, _) ->
                        recyclerAdapter.notifyItemChanged(pos)
                    }
                }
    }

    /**
     * コンテナFragment/親Activityが [Callback2] を実装していれば、コンテナFragment/親Activityを[listener]に設定する。
     */
    override fun onAttach(context: Context) {
        // A parent fragment that implements Callback2 takes priority over the activity; if neither
        // does, listener stays null and the ?. calls skip notification.
        super.onAttach(context)
        if (parentFragment is Callback2) {
            this.listener = parentFragment as Callback2
        } else if (context is Callback2) {
            this.listener = context
        }
    }

    /**
     * The page-view event goes out on every resume, not just the first, so returning to this
     * dialog reports it again.
     */
    override fun onResume() {
        super.onResume()
        // Set on every resume. It is cleared in dismiss() and onCancel().
        ScreenFlags.getInstance().enabled = true
        // Fragment開始時のイベント送信
        val data = HashMap<String, Any>()
        // All offer numbers are joined with commas, for example "A1,B2" for two items, and stored
        // under both c11 and v11.
        val jobofferManagementNos = recyclerAdapter.items.joinToString(",") { it.jobofferManagementNo }
        data["&&c11"] = jobofferManagementNos
        data["&&v11"] = jobofferManagementNos
        arguments?.getString(ARG_SITECATALYST_RECOMMEND_TYPE_KEY)?.let {
            data["&&c51"] = it
        }
        // An unknown or missing page name sends no page-view event, but the display tracking below
        // still runs.
        when (arguments?.getSerializable(ARG_SITECATALYST_PAGENAME_KEY)) {
            "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL" -> {
                // 遷移元画面
                arguments?.getString(ARG_KEY_TRANSITION_SOURCE_DISPLAY)?.let {
                    data["&&c24"] = it
                }

                // 遷移元求人
                arguments?.getString(ARG_KEY_TRANSITION_SOURCE_JOBOFFER)?.let {
                    data["&&c35"] = it
                }
                siteCatalystModel.track(AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_APPEAL_P, data)
            }
            "SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                siteCatalystModel.track(AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_P, data)
            "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                siteCatalystModel.track(AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_APPEAL_P, data)
            "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                siteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_APPEAL_P, data)
            "JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL" ->
                siteCatalystModel.track(AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_APPEAL_P, data)
        }

        // Sends display events for rows already visible before any scroll; trackedPositions keeps
        // later resumes from repeating indices sent earlier.
        trackVisibleJobOffers()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog's window exists; the null background and
        // MATCH_PARENT size make the dialog cover the screen.
        dialog?.window?.apply {
            setBackgroundDrawable(null)
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }


    override fun onDestroy() {
        // Removes the observers this fragment registered as owner on the adapter's
        // hasSelectedItem; this uses recyclerAdapter, so onCreateDialog must have run.
        recyclerAdapter.hasSelectedItem.removeObservers(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread while the EventBusLifecycleObserver added in onCreate keeps
     * this fragment registered; a null message shows as empty text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ToastMessage) {
        SnackbarHelper.show(this, rootView, null, requireContext(), event.message.orEmpty(), event.duration)
    }

    override fun dismiss() {
        // Clearing the flag here and in onCancel covers both a programmatic close (such as the ×
        // button) and a back-press or outside-touch cancel, balancing the set in onResume.
        ScreenFlags.getInstance().enabled = false
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        ScreenFlags.getInstance().enabled = false
        super.onCancel(dialog)
    }

    /**
     * Keys for the arguments Bundle. The page-name key is read with getSerializable and compared
     * with string literals, so a String must be stored under it for any event to be chosen.
     */
    companion object {

        const val DEFAULT_POSITION = 0

        /** 関連 Joboffer disp mgmt IDs */
        const val ARG_JOBOFFER_LIST = "ARG_SUBSCRIPTION_JOBOFFER_LIST"
        /** ActionType */
        const val ARG_SITECATALYST_RECOMMEND_TYPE_KEY = "ARG_SITECATALYST_RECOMMEND_TYPE_KEY"
        /** 遷移トラッキング(JOBOFFER_DETAIL) */
        const val ARG_KEY_TRANSITION_SOURCE_DISPLAY = "ARG_KEY_TRANSITION_SOURCE_DISPLAY"
        /** 遷移トラッキング(JOBOFFER_DETAIL) */
        const val ARG_KEY_TRANSITION_SOURCE_JOBOFFER = "ARG_KEY_TRANSITION_SOURCE_JOBOFFER"
        /** PageName for SC */
        const val ARG_SITECATALYST_PAGENAME_KEY = "ARG_SITECATALYST_PAGENAME_KEY"


    }
}
