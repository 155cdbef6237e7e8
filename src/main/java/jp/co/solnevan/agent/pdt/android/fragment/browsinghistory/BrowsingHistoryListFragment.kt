/*
 * Shows the user's job-offer browsing history in a list and reports which rows become fully
 * visible and which are opened or bookmarked to analytics trackers. The list is filled only
 * through BrowsingHistoryListDataEvent on the EventBus. reloadHistory asks the view model for
 * data, a restored state reposts the saved list, and both reach onEventMainThread, which drops
 * events tagged with another fragment id. Row callbacks either open a detail screen with
 * DETAIL_REQUEST_CODE, whose OK result reloads the list, or hand bookmarking to the view model.
 */
package jp.co.solnevan.agent.pdt.android.fragment.browsinghistory

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import browsinghistory.adapter.BrowsingHistoryAdapter
import analytics.AnalyticsEvent
import app.browsinghistory.BrowsingHistoryItem
import app.browsinghistory.ItemStatusUpdateTask
import app.contracts.SavedJobOfferListResponse
import app.core.AnalyticsTracker
import app.core.ApiRepository
import app.core.JobSearchRepository
import app.databinding.ListFragmentBinding
import app.net.StringUtils
import app.text3.SearchParamFormatter
import app.viewmodel2.BrowsingHistoryViewModel
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.ListFragment
import androidx.lifecycle.ViewModelProvider
import bookmark.BrowsingHistoryList
import bookmark.GalsaNexBrowsingHistoryRowData
import di.AppComponent
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.BrowsingHistoryListActivity
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexActivity
import jp.co.solnevan.agent.pdt.android.activity.JobSearchGalsaNexActivity
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.view.browsinghistory.BrowsingHistoryListRowViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import helper.ActivityHelper

class BrowsingHistoryListFragment : ListFragment(), JobClickListener.JobItemCallback,
    TrackSiteCatalystClickListener.TrackSiteCatalystCallback,
    BrowsingHistoryViewModel.OfferActionListener,
    BrowsingHistoryViewModel.CorpActionListener {
  /**
   * Scoped to this fragment through ViewModelProvider(this), so every callback here talks to the
   * same instance, which also holds lastFragmentId.
   */
  val vm: BrowsingHistoryViewModel by lazy {
    (ViewModelProvider(this).get(
        BrowsingHistoryViewModel::class.java))
  }
  /**
   * Set in onAttach; every tracking call uses ?. so nothing is sent while it is still null.
   */
  var analyticsTracker: AnalyticsTracker? = null
  lateinit var binding: ListFragmentBinding
  /**
   * Created in onCreateView; onSaveInstanceState and trackVisibleCasettes read it, so they depend
   * on the view having been created first.
   */
  lateinit var mAdapter: BrowsingHistoryAdapter
  /**
   * Set to true just before a detail screen is launched and saved with the state; on restore, true
   * means the saved list is not reposted.
   */
  var isShowDetail = false
  /**
   * The same flag and handler are passed to both click listeners, so the two share one guard
   * state.
   */
  val clickGuard = AtomicBoolean(false)
  val handler = Handler(Looper.getMainLooper())

  // サイトカタリストのデータ格納領域
  class SiteCatalystData : Serializable {
    // Job offer management numbers already reported as displayed; a number is added once and
    // stays, so each offer is reported at most once, even across state restore.
    val items = ArrayList<String>()
  }

  var siteCatalystData = SiteCatalystData()

  inner class LayoutChangeListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int) {
      // Any relayout (first fill, scroll, size change) re-checks which rows are fully visible.
      trackVisibleCasettes(this@BrowsingHistoryListFragment)
    }
  }

  inner class TouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
      trackVisibleCasettes(this@BrowsingHistoryListFragment)
      // Returning false leaves the touch unconsumed, so the list still scrolls and handles clicks
      // normally.
      return false
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    // Bind layout views & events
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_browsing_history_list, container, false, null)
    // A fresh timestamp id for each created view; onEventMainThread compares incoming events
    // against it, so data events tagged with an older id no longer update this view.
    val newId = System.currentTimeMillis()
    vm.lastFragmentId = newId
    binding.list.setOnTouchListener(TouchListener())
    binding.list.addOnLayoutChangeListener(LayoutChangeListener())
    // Init
    val context = requireContext()
    val jobConsumer = JobClickListener(clickGuard, handler, this)
    val track = TrackSiteCatalystClickListener(clickGuard, handler, this)
    mAdapter = BrowsingHistoryAdapter(context, jobConsumer, track)
    if (savedInstanceState != null) {
      isShowDetail = savedInstanceState.getBoolean(ARG_KEY_IS_SHOW_DETAIL, false)
      // A missing or wrong-typed entry leaves the freshly created empty record, which resets the
      // displayed-once tracking.
      val data = savedInstanceState.getSerializable(ARG_KEY_SEND_SITE_CATALYST_DATA) as? SiteCatalystData
      if (data != null) {
        siteCatalystData = data
      }
      if (!isShowDetail) {
        binding.list.setAdapter(null)
        val browsingHs = savedInstanceState.getSerializable(
            ARG_KEY_BROWSING_HISTORY_DTO) as? BrowsingHistoryList
        if (browsingHs != null) {
          // EventBus was registered in onCreate, which runs before onCreateView, and MAIN-mode
          // delivery from the main thread runs the handler right away, so the restored list is
          // drawn through the same path as fresh data.
          EventBus.getDefault()
              .post(BrowsingHistoryViewModel.BrowsingHistoryListDataEvent(vm.lastFragmentId, browsingHs))
        }
      }
    } else {
      // First creation has no saved list, so data is requested from the view model.
      reloadHistory()
    }
    // Reset after restore so a later save records false unless a detail screen is opened again.
    isShowDetail = false
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    EventBus.getDefault().post(BrowsingHistoryListActivity.AppResumeEvent())
  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with the register call in onCreate; events posted after destroy no longer reach this
    // fragment.
    EventBus.getDefault().unregister(this)
  }

  /**
   * Blanks the screen and shows progress with a count of 0 until the next data event hides
   * progress and sets the real count.
   */
  fun reloadHistory() {
    binding.list.setAdapter(null)
    binding.message.visibility = View.GONE
    binding.list.visibility = View.GONE
    EventBus.getDefault().post(BrowsingHistoryListActivity.ProgressEvent(true))
    EventBus.getDefault().post(BrowsingHistoryListActivity.SetTextSearchResultCountEvent(0))
    vm.requestList(requireActivity())
  }

  override fun onCorpDetailClick(
      jobOfferManagementNo: String, resultHolder: ApiRepository.ResultHolder) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: BrowsingHistoryViewModel.BrowsingHistoryListDataEvent) {
    // Drops events from an older view id, e.g. a response tagged with the id of a view created
    // before the last onCreateView.
    if (event.fragmentId != vm.lastFragmentId) {
      return
    }
    // 履歴が取得できたらローディングViewは非表示に
    EventBus.getDefault().post(BrowsingHistoryListActivity.ProgressEvent(false))
    val data = event.listData
    // サイトカタリスト用のイベント発行
    EventBus.getDefault().post(BrowsingHistoryListActivity.SendSiteCatalystGetDataEvent(data.items))
    EventBus.getDefault().post(BrowsingHistoryListActivity.SetTextSearchResultCountEvent(data.items.size))
    if (data.items.size == 0) {
      binding.list.visibility = View.GONE
      binding.message.visibility = View.VISIBLE
      binding.message.text = getString(R.string.browsing_history_list_notexist_message)
      // The adapter is not attached on this path; after reloadHistory it stays null.
      return
    }
    binding.message.visibility = View.GONE
    binding.list.visibility = View.VISIBLE
    binding.list.adapter = mAdapter
    // Clearing before addAll replaces the rows rather than appending, so a repeated event does not
    // duplicate entries.
    mAdapter.clear()
    val modelItems = data
        .items.mapIndexed { i, e -> BrowsingHistoryItem(e) }
    mAdapter.addAll(modelItems)
  }

  override fun onJobSearchItemClicked(browsingHistoryItem: GalsaNexBrowsingHistoryRowData) {
    isShowDetail = true
    val intent = JobSearchGalsaNexActivity.IntentBuilder.newIntent(
        requireActivity(),
        browsingHistoryItem.jobofferManagementNo, browsingHistoryItem.contractGenerationNo,
        browsingHistoryItem.folderTypeCode,
        "searchTab", "",
        browsingHistoryItem.deliveryEmployeeCode)
    // Extra that tells the opened screen it was started from this history list.
    intent.putExtra("ARG_KEY_IS_FROM_BROWSING_HISTORY", true)
    // Launched for a result so that an OK result triggers reloadHistory in onActivityResult.
    startActivityForResult(intent, DETAIL_REQUEST_CODE)
  }

  override fun onItemTracked(browsingHistoryItem: GalsaNexBrowsingHistoryRowData) {
    val params = HashMap<String, Any>()
    val jobofferManagementNo = browsingHistoryItem.jobofferManagementNo
    if (jobofferManagementNo != null) {
      // The same management number fills two analytics keys; both are left out when the row has
      // none.
      params["&&c11"] = jobofferManagementNo
      params["&&v11"] = jobofferManagementNo
    }
    // A temporary SavedJobOffer carries only the two no-preference flags so the shared formatter
    // can build the tag string for this row.
    val job = SavedJobOfferListResponse.SavedJobOffer()
    job.expNoneSpecificFlag = browsingHistoryItem.expNoneSpecifFlag
    job.industryNoneSpecificFlag = browsingHistoryItem.industryNoneSpecifFlag
    val categoryCasetteName: String =
        SearchParamFormatter.savedFeatureTags(job, requireContext())!!
    params["&&c31"] = categoryCasetteName
    analyticsTracker?.track(
        AnalyticsEvent.JOBOFFER_HISTORY_DETAIL, params)
    val event = KarteCustomEventTracker.JobofferHistoryDetail
    val data = event.data
    if (jobofferManagementNo != null) {
      data.joboffer_management_no = listOf(jobofferManagementNo)
    }
    // The tag string is split on ':' and trailing empty parts are dropped, e.g. "A:B:" becomes
    // ["A", "B"].
    data.joboffer_tags = (
        listOf(*categoryCasetteName.split(":").dropLastWhile({ it.isEmpty() }).toTypedArray())
    )
    val translateCorpNameKnjAbb = browsingHistoryItem.translateCorpNameKnjAbb
    if (translateCorpNameKnjAbb != null) {
      data.translate_corp_name_knj_abb = translateCorpNameKnjAbb
    }
    val jobHeading = browsingHistoryItem.jobHeading
    if (jobHeading != null) {
      data.job_heading = jobHeading
    }
    KarteTracker.trackCustomEvent(event)
  }

  override fun onCorpSearchClick(
      jobOfferManagementNo: String, resultHolder: ApiRepository.ResultHolder) {
    // Posted to the main-thread handler, so the status update runs on a later loop pass instead of
    // inside this callback.
    handler.post(ItemStatusUpdateTask(this, jobOfferManagementNo, resultHolder.response))
  }

  override fun onBookmarkTracked(browsingHistoryItem: GalsaNexBrowsingHistoryRowData, flag: String) {
    val params = HashMap<String, Any>()
    val jobofferManagementNo = browsingHistoryItem.jobofferManagementNo
    if (jobofferManagementNo != null) {
      params["&&c11"] = jobofferManagementNo
      params["&&v11"] = jobofferManagementNo
    }
    val job = SavedJobOfferListResponse.SavedJobOffer()
    job.expNoneSpecificFlag = browsingHistoryItem.expNoneSpecifFlag
    job.industryNoneSpecificFlag = browsingHistoryItem.industryNoneSpecifFlag
    val categoryCasetteName: String =
        SearchParamFormatter.savedFeatureTags(job, requireContext())!!
    params["&&c31"] = categoryCasetteName
    // flag "1" records a bookmark add; every other value, including an empty string, records a
    // removal.
    analyticsTracker?.track(
        if (flag == "1")
          AnalyticsEvent.JOBOFFER_HISTORY_BOOKMARK_ADD else
          AnalyticsEvent.JOBOFFER_HISTORY_BOOKMARK_REMOVE,
        params)

    // ブックマークfalgを判定
    if (!StringUtils.isEqual(flag, "1")) {
      // Only bookmark additions also send the custom bookmark event; removals stop after the
      // analytics call.
      return
    }
    val event = KarteCustomEventTracker.JobofferHistoryBookmark
    val data = event.data
    if (jobofferManagementNo != null) {
      data.joboffer_management_no = listOf(jobofferManagementNo)
    }
    data.joboffer_tags = (
        listOf(*categoryCasetteName.split(":").dropLastWhile({ it.isEmpty() }).toTypedArray())
    )
    KarteTracker.trackCustomEvent(event)
  }

  override fun onBookmarkClicked(
      browsingHistoryItem: GalsaNexBrowsingHistoryRowData, flag: String) {
    // The view model performs the change and reports back through this fragment, which is passed
    // as both the offer and corp action listener.
    vm.changeBookmark(
        browsingHistoryItem, requireContext(), flag,
        BOOKMARK_REQUEST_CODE, this, this)
  }

  override fun onDetailItemClicked(
      browsingHistoryItem: GalsaNexBrowsingHistoryRowData) {
    isShowDetail = true
    startActivityForResult(
        GalsaNexActivity.IntentFactory.createDetailIntent(
            requireActivity(),
            browsingHistoryItem.jobofferManagementNo,
            browsingHistoryItem.contractGenerationNo,
            browsingHistoryItem.folderTypeCode),
        DETAIL_REQUEST_CODE)
  }

  override fun onCorpSectionClick(resultHolder: ApiRepository.ResultHolder) {
    // Both section callbacks open the job offer folder with this fragment's child fragment
    // manager.
    ActivityHelper.showJobofferFolder(
        requireActivity(), childFragmentManager, resultHolder.response)
  }

  override fun onOfferSectionClick(errorResult: JobSearchRepository.ErrorResult) {
    ActivityHelper.showJobofferFolder(
        requireActivity(), childFragmentManager, errorResult.result)
  }

  override fun onOfferDetailClick(
      jobOfferManagementNo: String, errorResult: JobSearchRepository.ErrorResult) {
    handler.post(
        ItemStatusUpdateTask(this, jobOfferManagementNo, errorResult.result))
  }

  override fun onOfferApplyClick(
      jobOfferManagementNo: String, errorResult: JobSearchRepository.ErrorResult) {
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only an OK result from a detail screen reloads; for example RESULT_CANCELED, or any result
    // for BOOKMARK_REQUEST_CODE, leaves the list unchanged.
    if (resultCode == Activity.RESULT_OK && requestCode == DETAIL_REQUEST_CODE) {
      reloadHistory()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val appContainer =
        (requireActivity().application as PDTApplication).applicationComponent as AppComponent
    // The tracker comes from the application's component, so it is available only after the
    // fragment is attached.
    analyticsTracker = appContainer.analyticsTrackerProvider.get()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered here, not in onCreateView, so the repost of a restored list in onCreateView
    // already has a subscriber.
    EventBus.getDefault().register(this)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // リストに現在表示されている項目を保持
    val count = mAdapter.getCount()
    // Copies every current adapter row; null entries are skipped below and the rest are converted
    // back to row data for the next onCreateView.
    val modelItems = (0 until count).map { i -> mAdapter.getItem(i) }
    val items = BrowsingHistoryList()
    for (b in modelItems) {
      if (b != null) {
        items.items.add(b.toRowData())
      }
    }
    outState.putSerializable(ARG_KEY_BROWSING_HISTORY_DTO, items)
    outState.putBoolean(ARG_KEY_IS_SHOW_DETAIL, isShowDetail)
    outState.putSerializable(ARG_KEY_SEND_SITE_CATALYST_DATA, siteCatalystData)
  }

  companion object {
    fun trackVisibleCasettes(owner: BrowsingHistoryListFragment) {
      val listview = owner.binding.list
      val start = listview.firstVisiblePosition
      // For example, first visible 3 and last visible 6 give end 7, so positions 3 to 6 map to
      // children 0 to 3.
      val end = listview.lastVisiblePosition + 1 // end is exclusive
      for (i in start until end) {
        // child index is relative to the first visible position
        val view = listview.getChildAt(i - start)
        // Counts a row only when it is laid out with a height and lies fully within the list's top
        // and bottom edges; partly visible rows wait for a later touch or layout pass.
        if (view != null && view.height > 0 && view.top >= 0 && view.bottom <= listview.height) {
          val vh =
              view.tag as? BrowsingHistoryListRowViewHolder
          if (vh != null) {
            val cell = vh.browsingHistoryListCell
            val data =
                cell.tag as? GalsaNexBrowsingHistoryRowData
            if (data != null) {
              val jobofferManagementNo = data.jobofferManagementNo
              if (jobofferManagementNo != null && !owner.siteCatalystData.items
                      .contains(jobofferManagementNo)) {
                val params =
                    hashMapOf<String, Any>(
                        "&&c32" to "jobofferCassette",
                        "&&c68" to jobofferManagementNo)
                // The adapter position is sent only when the code is found, i.e. when the index is
                // 0 or greater.
                val index: Int = owner.mAdapter.indexOfCode(jobofferManagementNo)
                if (index >= 0) {
                  params["&&v14"] = index.toString()
                }
                owner.analyticsTracker
                    ?.track(AnalyticsEvent.JOBOFFER_HISTORY_CASETTE_DISPLAY, params)
                // Recorded after tracking, so later passes skip this offer.
                owner.siteCatalystData.items.add(jobofferManagementNo)
              }
            }
          }
        }
      }
    }

    private const val ARG_KEY_IS_SHOW_DETAIL = "ARG_KEY_IS_SHOW_DETAIL"
    private const val ARG_KEY_BROWSING_HISTORY_DTO = "ARG_KEY_BROWSING_HISTORY_DTO"
    private const val ARG_KEY_SEND_SITE_CATALYST_DATA = "ARG_KEY_SEND_SITE_CATALYST_DATA"

    /**
     * Handed to the view model's bookmark change; onActivityResult reacts only to
     * DETAIL_REQUEST_CODE.
     */
    const val BOOKMARK_REQUEST_CODE = 70
    const val DETAIL_REQUEST_CODE = 30
  }
}
