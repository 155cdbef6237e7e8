/*
 * Lists the job offers found for the search condition given in the arguments, lets the user
 * bookmark a job or open its detail pager, and in select mode lets the user apply to the chosen
 * jobs. onCreate reads the transform type and the request DTO once and registers on EventBus, and
 * each onCreateView builds the adapter and calls search(). The view model's search callback goes
 * to showResult, which posts the result and fills the rows. A bookmark tap puts the job in itemMap
 * until the folder result event comes back. For applying, the selected jobs are packed into a
 * SessionData that travels in the dialog's bundle and returns to onPositiveClick.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import analytics.ApplicationType
import analytics.JobSearchTransform.TransformType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import app.contracts.JobofferListResponse
import app.core.AnalyticsTracker
import app.core.JobSearchRepository
import app.dto.DetailContainer
import app.dto.DetailItem
import app.dto.SessionData
import app.holders.JobOfferQuery
import bookmark.JobOfferPager
import di.AppComponent
import app.reception.OnLoginTokenExpiredEvent
import app.reception.UpdateJobSearchJobOfferBookmarkCorpListEvent
import app.text3.ApplyAction
import app.text3.SubscriptionMessages
import app.viewmodel2.JobSearchJobOfferListViewModel
import galsanex.SelectModeChangedEvent
import helper.ActivityHelper
import helpers.ContentStripper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.HttpErrorDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto
import jp.co.solnevan.agent.pdt.android.view.job.JobofferListExpandAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uitask.UiTaskRunnable

/**
 * 求人検索の結果一覧. 引数の検索条件で検索し, 求人を一覧に出す. 求人を押すと詳細のページャーを開き,
 * ブックマークを押すと検索用のフォルダ移動をする. 選択モードでは選んだ件数を流し, 選んだ求人に応募する.
 * 検索・ブックマーク・応募は JobSearchJobOfferListViewModel を通す.
 */
class JobSearchJobOfferListFragment : JobSearchListFragment<DetailItem, DetailContainer, JobofferListExpandAdapter>(),
    JobSearchJobOfferListViewModel.Listener,
    JobSearchJobOfferListViewModel.CallBack, SubscriptionDialogFragment.Listener {

    /** 選択モードで選んだ件数 */
    class SelectedCountEvent(val count: Int)

    /** 詳細から戻ったとき, その求人の行まで一覧を送る */
    class ScrollToJobOfferEvent(val jobOfferManagementNo: String?)

    /** 選択ボタン: 選択モードの切り替えを一覧に流す */
    class SelectModeToggleEvent

    /**
     * Posts the select-mode toggle to the bus, where this fragment's own subscriber flips the
     * mode.
     */
    class ReloadClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            EventBus.getDefault().post(SelectModeToggleEvent())
        }
    }

    /** 行の押下 (詳細, ブックマーク) */
    inner class ItemActionHandler : View.OnClickListener {
        override fun onClick(view: View) {
            // Only views tagged with a DetailItem react to a click.
            val item = view.tag as? DetailItem ?: return
            when (view.id) {
                // All three bookmark views toggle the bookmark. A click on the checkbox does
                // nothing here because BookmarkCheckListener handles its change, and any other
                // view opens the detail.
                R.id.bookmark_for_search, R.id.bookmark, R.id.bookmark_icon -> changeBookmark(item)
                R.id.joboffer_list_check_box -> {}
                else -> openDetail(item)
            }
        }
    }

    /** 選択モードのチェック */
    inner class BookmarkCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            val item = button.tag as? DetailItem ?: return
            item.selected = isChecked
            // The count is taken again over all rows; for example, 3 checked rows post
            // SelectedCountEvent(3).
            EventBus.getDefault().post(SelectedCountEvent(adapter?.items?.count { it.selected } ?: 0))
            updateApplyButton()
        }
    }

    /** 「条件を変更」の見出しとボタン (JobSearchJobOfferListFragment_ViewBinding が入れる) */
    @JvmField var mResearchButtonGroup: Group? = null
    @JvmField var mBgResearchButton: View? = null
    @JvmField var mResearchTitle: TextView? = null

    /**
     * The base class gets a DetailContainer, while the rows on screen come from the
     * JobofferListExpandAdapter in adapter.
     */
    override fun createAdapter() = DetailContainer()

    var adapter: JobofferListExpandAdapter? = null

    /** フォルダ移動中の求人 (求人管理番号 → 行) */
    val itemMap = HashMap<String?, DetailItem>()

    var transformType: TransformType? = null
    var requestDto: JobSearchJobOfferListRequestDto? = null
    var selectMode = false
    private lateinit var listView: ListView
    private lateinit var message: TextView
    private lateinit var progress: View
    private lateinit var applyButton: View
    /**
     * Built with the application factory on first use, so the fragment must already be attached.
     */
    private val viewModel by lazy { ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))[JobSearchJobOfferListViewModel::class.java] }

    /** 応募が済んだときの後始末 */
    inner class SubscriptionPresenter {
        /** 選択モードを抜け, 応募済みが行に出るよう検索し直す */
        fun onSubscriptionFinished() {
            // Calls the toggle handler directly instead of going through the bus, so the
            // selections are cleared before the search starts.
            if (selectMode) {
                onEventMainThread(SelectModeToggleEvent())
            }
            search()
        }
    }

    var presenter: SubscriptionPresenter? = null

    /** 類似求人の検索結果か */
    val isSimilarSearch: Boolean
        get() = transformType == TransformType.TYPE_SIMILAR_SEARCH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (requireActivity().application as PDTApplication).applicationComponent as AppComponent
        tracker = component.analyticsTrackerProvider.get()
        presenter = SubscriptionPresenter()
        // Read once in onCreate; later searches use these values even if the arguments change.
        transformType = arguments?.getSerializable(ARGS_TRANSFORM_TYPE) as TransformType?
        requestDto = arguments?.getParcelable(ARGS_REQUEST_DTO)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_jobsearch_joboffer_list, container, false)
        bindViews(root)
        listView = mListView
        message = root.findViewById(R.id.message)
        progress = root.findViewById(R.id.progress)
        applyButton = root.findViewById(R.id.apply_selected_button)
        // The button only opens the confirmation; showApplyConfirm does nothing if no job is
        // selected.
        applyButton.setOnClickListener { showApplyConfirm() }
        // The item handler and the check listener are inner classes, so they act on this
        // fragment's rows and adapter.
        adapter = JobofferListExpandAdapter(requireActivity(), ItemActionHandler(), BookmarkCheckListener())
        listView.adapter = adapter
        // 結果一覧の上の「条件を変更」: 条件の画面を開いて絞り込む
        root.findViewById<View>(R.id.research_header).visibility = View.VISIBLE
        mBgResearchButton?.setOnClickListener {
            EventBus.getDefault().post(app.holders.JobOfferResearchEvent())
        }
        // Runs on every view creation, so returning to the fragment fetches the list again.
        search()
        return root
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** 検索条件で検索し, 結果を一覧に出す (件数は JobOfferListResult で画面へ) */
    fun search() {
        // Without a request DTO nothing is fetched and the progress view is not shown.
        val dto = requestDto ?: return
        progress.visibility = View.VISIBLE
        message.visibility = View.GONE
        viewModel.search(dto) { showResult(it) }
    }

    private fun showResult(response: JobofferListResponse) {
        // The callback can arrive after detach, when the views must not be touched.
        if (!isAdded) {
            return
        }
        progress.visibility = View.GONE
        // 企業を指定して開いた一覧は、その企業の求人だけを出す
        val corpCode = arguments?.getString("ARGS_EXTRA_CORP_CODE")
        // Keeps only that company's jobs and recounts them; for example, 20 jobs of which 3 belong
        // to the company give a count of 3.
        if (corpCode != null) {
            response.jobofferList = response.jobofferList.orEmpty().filter { it.corpCode == corpCode }
            response.jobofferCount = response.jobofferList.size
        }
        // The posted result already holds the filtered jobs and count, and it is sent before the
        // rows are replaced.
        EventBus.getDefault().post(JobSearchRepository.JobOfferListResult(response, transformType))
        val items = response.jobofferList.orEmpty().map { DetailItem(it) }
        adapter?.clear()
        adapter?.addAll(items)
        if (items.isEmpty()) {
            message.visibility = View.VISIBLE
            message.text = response.message ?: getString(R.string.jobsearch_joblist_empty_message)
        }
    }

    private fun openDetail(item: DetailItem) {
        val pager = JobOfferPager()
        // Every current row goes into the pager in list order, and the selected row is built
        // separately from the tapped job's info.
        adapter?.items?.forEach { pager.rows.add(rowOf(it.info)) }
        pager.selected = rowOf(item.info)
        EventBus.getDefault().post(JobOfferQuery(null, null, null, transformType, null, pager))
    }

    private fun rowOf(info: JobofferListResponse.JobofferItem) = JobOfferPager.GalsaNexPagerRowData(
        info.jobofferManagementNo, info.contractGenerationNo, info.folderTypeCode, info.folderTypeCode,
        info.corpCode, null, transformType == TransformType.TYPE_SIMILAR_SEARCH, transformType == TransformType.TYPE_SIMILAR_SEARCH,
    )

    /** ブックマーク ("1") と外す ("0") を切り替える. 結果は UiTaskRunnable が行に反映する */
    private fun changeBookmark(item: DetailItem) {
        // Jobs without a number are ignored, as are jobs whose move is still running.
        val no = item.info.jobofferManagementNo ?: return
        if (itemMap.containsKey(no)) {
            return
        }
        itemMap[no] = item
        // "1" becomes "0", and any other code, null included, becomes "1".
        val flag = if (item.info.folderTypeCode == "1") "0" else "1"
        viewModel.updateBookmark(this, no, flag, BOOKMARK_REQUEST_CODE)
    }

    /** フォルダ移動の結果 (JobSearchRepository.saveAndSearch が流す): 移動中の行なら描き直す */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateJobSearchJobOfferBookmarkCorpListEvent) {
        // Runs the task at once on the main thread, with FOLDER_RESULT_TASK as the task kind.
        UiTaskRunnable(FOLDER_RESULT_TASK, this, event.event).run()
    }

    /** ブックマークがログイン切れで失敗した: ログインし直しへ */
    fun showApiErrorDialog(result: JobSearchRepository.ErrorResult) {
        EventBus.getDefault().post(OnLoginTokenExpiredEvent(result.result))
    }

    /** ブックマークが失敗した: その文言を出す */
    fun showErrorDialog(result: JobSearchRepository.ErrorResult) {
        // A detached fragment cannot show a dialog, so the error is dropped.
        if (!isAdded) {
            return
        }
        val dialog = HttpErrorDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("message", ActivityHelper.getErrorMessage(context, result.result, result.message))
        }
        dialog.show(childFragmentManager, "HttpErrorDialogFragment")
    }

    /** 選択モードで1件以上選ぶと「応募する」を出す */
    private fun updateApplyButton() {
        // Shown only in select mode with at least one job selected.
        applyButton.visibility = if (selectMode && adapter?.items?.any { it.selected } == true) View.VISIBLE else View.GONE
    }

    /** 選んだ求人の応募確認 */
    private fun showApplyConfirm() {
        val selected = adapter?.items?.filter { it.selected }.orEmpty()
        if (selected.isEmpty()) {
            return
        }
        val session = SessionData()
        // One selected job uses the single application type; two or more use the
        // confirmation-request type.
        session.session = if (selected.size == 1) ApplicationType.APPLICATION_SINGLE else ApplicationType.APPLICATION_CONFIRMATION_REQUEST_SINGLE
        selected.forEach { item ->
            session.entries.add(SessionData.Entry().also {
                // Each entry holds the job number as id, the job heading as date and the company
                // name as place.
                it.id = item.info.jobofferManagementNo
                it.date = item.info.jobHeading
                it.place = item.info.corpName
            })
        }
        val builder = SubscriptionDialogFragment.Builder(this)
        builder.type = SubscriptionMessages.resolveDialogType(session, null)
        builder.dismissType = SubscriptionMessages.resolveStatusCode(session, null)
        builder.title = SubscriptionMessages.getDialogTitle(activity, session, null)
        builder.message = SubscriptionMessages.getSubscriptionMessage(activity, session, null)
        // The request code comes from the dialog type's ordinal, and onPositiveClick checks it
        // again so that clicks on other dialogs do nothing.
        builder.requestCode = ContentStripper.toOrdinal(SubscriptionMessages.resolveDialogType(session, null))
        builder.positiveLabel = SubscriptionMessages.getOkMessage(activity, session, null)
        builder.negativeLabel = SubscriptionMessages.getCancelMessage(activity, session, null)
        // The session travels in the dialog's bundle, so onPositiveClick gets the selection back
        // from there.
        builder.applyParams(Bundle().apply { putSerializable(SUBSCRIPTION_SELECTITEM_KEY, session) })
        builder.pageName = if (isSimilarSearch) "SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM" else "JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM"
        builder.cancelable = false
        builder.tag = "DISP_DIALOG_TYPE_APPLY_CONFIRM"
        builder.show()
    }

    /** 応募確認の「応募する」で選んだ求人に応募する (完了・エラーのダイアログの OK では何もしない) */
    override fun onPositiveClick(requestCode: Int, bundle: Bundle?) {
        // Without a session in the bundle, the click is ignored.
        val session = bundle?.getSerializable(SUBSCRIPTION_SELECTITEM_KEY) as? SessionData ?: return
        val nos = session.entries.mapNotNull { it.id }
        if (requestCode != ContentStripper.toOrdinal(SubscriptionMessages.resolveDialogType(session, null)) || nos.isEmpty()) {
            return
        }
        progress.visibility = View.VISIBLE
        // The numbers are joined with commas; for example, two jobs give "A1,B2".
        viewModel.startSubscription(this, nos.joinToString(","), "", false)
    }

    override fun onNegativeClick(bundle: Bundle?) {}

    override fun onLegalLinkClick(applyAction: ApplyAction, bundle: Bundle?) {}

    /** 行のフォルダ種別を変えて描き直す */
    fun applyFolderType(item: DetailItem, folderTypeCode: String?) {
        // Changes the job's folder code in place, then redraws the list.
        item.info.folderTypeCode = folderTypeCode
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelectModeToggleEvent) {
        // Turning select mode off clears every selection, so the count posted afterwards is 0.
        selectMode = !selectMode
        if (!selectMode) {
            adapter?.items?.forEach { it.selected = false }
        }
        adapter?.setExpanded(selectMode)
        updateApplyButton()
        val count = adapter?.items?.count { it.selected } ?: 0
        EventBus.getDefault().post(SelectModeChangedEvent(count, DEFAULT_STATE, "", selectMode))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScrollToJobOfferEvent) {
        // -1, meaning no scroll, when the job is not in the list or there is no adapter.
        val index = adapter?.indexOfJobId(event.jobOfferManagementNo) ?: -1
        if (index >= 0) {
            listView.setSelection(index)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
        const val ARGS_TRANSFORM_TYPE = "ARGS_TRANSFORM_TYPE"
        const val ARGS_REQUEST_DTO = "ARGS_REQUEST_DTO"
        const val BOOKMARK_REQUEST_CODE = 70
        const val FOLDER_RESULT_TASK = 4
        const val DEFAULT_POSITION = 0
        const val SUBSCRIPTION_SELECTITEM_KEY = "SUBSCRIPTION_SELECTITEM_KEY"
    }

    /** 次のページを読み込み中 (JobOfferListResetRunnable が下ろす) */
    @JvmField val loading = java.util.concurrent.atomic.AtomicBoolean(false)

}
