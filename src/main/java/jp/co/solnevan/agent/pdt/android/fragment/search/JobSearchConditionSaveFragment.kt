/*
 * The fragment is itself the JobSearchResultView for viewModel.load. showLoading and hideLoading
 * drive isUpdating, and showJobOffers hands the list to a UiTaskRunnable on the main handler.
 * Failures reach showError through a FragmentActionRunnable. isUpdating and isSaving keep a reload
 * and a delete from overlapping. Delete mode is shared with the tab parent: IndexFlagPair comes
 * in, and BoolIndexPair goes out from updateDeleteControls.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import analytics.CareerItemTypes
import analytics.JobSearchTransform
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.contracts.BaseResponse
import app.contracts.ActionResultResponse
import app.contracts.MailSettingResponse
import app.dto.PagedResult
import app.jobOffer.FragmentActionRunnable
import app.usecase.delegate.SaveJobSearchConditionsPushUseCaseImpl
import app.view.JobSearchResultView
import app.viewmodel2.JobSearchConditionSaveModel
import app.core.AnalyticsTracker
import app.databinding.JobSearchHistoryBinding
import app.dto.JobSearchCondition
import app.holders.BoolIndexPair
import app.holders.CountHolder
import app.holders.CriteriaOnlyRequest
import app.holders.IndexFlagPair
import app.joboffer.cache.AppPreferences
import app.net.StringUtils
import app.reception.DispatchClickListener
import app.repository.JobSearchConditionRepository
import app.utils.JobCategoryHelper
import helper.ActivityHelper
import io.reactivex.schedulers.Schedulers
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchConditionHistoryListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import request.DeleteConditionRequest
import request.MailSettingRequest
import scheduler.AndroidSchedulers
import uitask.UiTaskRunnable

/**
 * 仕事探しの「保存した条件」タブ。アプリ・Web で保存した検索条件を一覧に出し、押した条件で検索し直す。
 * 編集ボタンで削除モードに切り替え、チェックした条件をまとめて消す。
 */
class JobSearchConditionSaveFragment : Fragment(), JobSearchResultView {

    /** 削除モード (タブの親が読む) */
    @JvmField
    var editMode = false

    /** 削除中・読み込み中 */
    var isSaving = false
    /**
     * Set by showLoading and cleared by hideLoading or showError; while it is true,
     * restoreSaveState does nothing.
     */
    var isUpdating = false

    /** 読み込みに失敗して、初めの状態（エラー表示）に戻ったか */
    var isInitialState = false

    /** 結果画面からの再検索で開いたか */
    var isResearch = false

    var binding: JobSearchHistoryBinding? = null
    var adapter: JobSearchConditionHistoryListAdapter? = null
    var tracker: AnalyticsTracker? = null
    /** 条件一覧の読み込み (load, 結果はこの画面の JobSearchResultView に届く) と、検索に使うセグメントの確認 (refresh) */
    val viewModel: JobSearchConditionSaveModel by lazy { ViewModelProvider(this)[JobSearchConditionSaveModel::class.java] }
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker = (requireActivity().application as PDTApplication).applicationComponent
            .analyticsTrackerProvider.get()
        // True only when the parent is a JobSearchConditionTabsFragment in research mode; any
        // other parent gives false. It is read once here and decides the transform type posted on
        // a row click.
        isResearch = (parentFragment as? JobSearchConditionTabsFragment)?.researchMode ?: false
        // Registered until onDestroy, so IndexFlagPair events can arrive while another tab is
        // shown; the handler filters them with isResumed.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: JobSearchHistoryBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_jobsearch_history, container, false)
        this.binding = binding
        adapter = JobSearchConditionHistoryListAdapter(
            requireActivity(), CellClickListener(), MailSettingClickListener(), WebSettingClickListener(),
            DeleteCheckedListener(), resources,
        )
        binding.listView.adapter = adapter
        // 読み込みに失敗したときは再読み込み、削除モードでは削除
        binding.retryButton.setOnClickListener(DispatchClickListener(9, this))
        binding.errorText.setOnClickListener(DispatchClickListener(9, this))
        // The delete area is visible only in delete mode (see updateDeleteControls), so this click
        // can only happen there.
        binding.emptyLayout.setOnClickListener { deleteCheckedConditions() }
        updateDeleteControls(false)
        // Retry stays disabled until showError enables it.
        setActionClickEnabled(false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        restoreSaveState()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** タブが選ばれた・画面に戻ったとき、読み込み中でなければ一覧を読み直す */
    fun restoreSaveState() {
        // Skipped while a load or a delete runs, or before attach. After a delete, isSaving is
        // cleared before this is called, so that reload goes through.
        if (isUpdating || isSaving || !isAdded) {
            return
        }
        binding?.progressBar?.visibility = View.VISIBLE
        // load reports back through this fragment's JobSearchResultView methods. refresh takes no
        // view, so its result does not reach this screen.
        viewModel.load(requireContext(), this)
        viewModel.refresh(requireContext())
    }

    override fun showLoading() {
        isUpdating = true
    }

    override fun hideLoading() {
        isUpdating = false
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showJobOffers(jobOfferList: PagedResult) {
        // The adapter's appItemCount gets the result's pages and webItemCount its count. The rows
        // themselves are drawn later by the posted UiTaskRunnable.
        adapter?.appItemCount = jobOfferList.pages
        adapter?.webItemCount = jobOfferList.count
        EventBus.getDefault().post(CountHolder().apply { count = jobOfferList.list.size })
        handler.post(UiTaskRunnable(3, jobOfferList, this))
    }

    /** 読み込みに失敗した (403 も): メッセージと再読み込みの操作を出し、削除モードを抜ける */
    override fun onError(response: BaseResponse) {
        handler.post(FragmentActionRunnable(this, response, 2))
    }

    /**
     * Session expiry and forbidden responses take the same path as onError.
     */
    override fun onSessionExpired(response: BaseResponse) = onError(response)

    override fun onForbidden(response: BaseResponse) = onError(response)

    /** この一覧の行には条件ごとの新着件数がない (load は条件ごとの検索をしない) */
    override fun saveCompleted(jobOfferModels: List<SaveJobSearchConditionsPushUseCaseImpl.SaveJobSearchConditionsPushResponseData>) {}

    override fun onActionSucceeded(response: ActionResultResponse) {}

    override fun onActionFailed(response: ActionResultResponse) {}

    override fun onResultSucceeded(response: MailSettingResponse) {}

    override fun onResultFailed(response: MailSettingResponse) {}

    /** 読み込みに失敗した: メッセージと再読み込みの操作を出し、削除モードを抜ける */
    fun showError(response: BaseResponse?) {
        isUpdating = false
        // Returns when detached, after isUpdating has already been cleared, so a later
        // restoreSaveState can still run.
        val context = context ?: return
        val message = ActivityHelper.getErrorMessage(
            context, response, context.getString(R.string.message_search_condition_error_internal),
        )
        binding?.progressBar?.visibility = View.GONE
        binding?.listView?.visibility = View.GONE
        binding?.progressLayout?.visibility = View.VISIBLE
        binding?.emptyText?.text = message
        binding?.errorText?.visibility = View.VISIBLE
        // Enables retry and leaves delete mode, which also posts BoolIndexPair with false to the
        // parent.
        setActionClickEnabled(true)
        updateDeleteControls(false)
    }

    /** 再読み込みの操作を押せるか */
    fun setActionClickEnabled(enabled: Boolean) {
        binding?.retryButton?.isEnabled = enabled
        binding?.errorText?.isEnabled = enabled
    }

    /** 削除モードを切り替え、編集ボタンの文言に知らせる */
    fun updateDeleteControls(deleteMode: Boolean) {
        editMode = deleteMode
        adapter?.deleteMode = deleteMode
        adapter?.notifyDataSetChanged()
        binding?.emptyLayout?.visibility = if (deleteMode) View.VISIBLE else View.GONE
        // Posted on every call, including the one from showError, so the parent always receives
        // the final mode tagged with TAB_POSITION.
        EventBus.getDefault().post(BoolIndexPair(TAB_POSITION, deleteMode))
    }

    /** 編集ボタン: このタブが出ているときだけ削除モードを切り替える */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IndexFlagPair) {
        // Both tabs receive the same event, so only the visible tab with this index reacts.
        if (event.index == TAB_POSITION && isResumed) {
            updateDeleteControls(!editMode)
        }
    }

    /** チェックした条件を消し、一覧を読み直す */
    fun deleteCheckedConditions() {
        val checked = adapter?.items.orEmpty().filter { it.isDeleteChecked }
        // A second tap while a delete is running is ignored, as is a tap with nothing checked.
        if (checked.isEmpty() || isSaving) {
            return
        }
        val request = DeleteConditionRequest()
        // The numbers of the checked rows are joined with commas, for example "7,9".
        request.conditionId = checked.joinToString(",") { it.jobsearchNo.orEmpty() }
        val observable = JobSearchConditionRepository(requireActivity()).deleteJobSearchCondition(request) ?: return
        // Set only once an observable exists, so the early return above leaves isSaving false.
        isSaving = true
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.getMainScheduler())
            .subscribe({
                // isSaving is cleared before restoreSaveState, whose guard would otherwise skip
                // the reload.
                isSaving = false
                updateDeleteControls(false)
                restoreSaveState()
            }, {
                isSaving = false
                // A failed delete shows the generic error with no server message and leaves delete
                // mode.
                showError(null)
            })
    }

    /** 条件を押す: 削除モードではチェック、それ以外はその条件で検索し直す */
    inner class CellClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val item = view.tag as? JobSearchCondition ?: return
            if (editMode) {
                // In delete mode a tap toggles the row's check. Unlike the history tab, no
                // selection flag is kept.
                item.isDeleteChecked = !item.isDeleteChecked
                adapter?.notifyDataSetChanged()
                return
            }
            JobCategoryHelper.applyCategories(requireActivity(), item)
            // When the screen was opened from the result screen's research path, the search is
            // posted as TYPE_RESEARCH_CONDITION; otherwise it is posted as TYPE_SEARCH_CONDITION.
            val type = if (isResearch) JobSearchTransform.TransformType.TYPE_RESEARCH_CONDITION
            else JobSearchTransform.TransformType.TYPE_SEARCH_CONDITION
            EventBus.getDefault().post(CriteriaOnlyRequest(type, AppPreferences.currentRequest()))
        }
    }

    /** アプリで保存した条件の新着求人メールを切り替える */
    inner class MailSettingClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val item = view.tag as? JobSearchCondition ?: return
            // Anything other than "1", including null, counts as off, so the tap asks the server
            // to turn mail on. A failure shows the error screen.
            val sendMail = !StringUtils.isEqual(item.mailSendFlag, "1")
            val request = MailSettingRequest()
            request.mailSettingType = item.jobsearchNo
            request.mailSettingValue = item.saveTypeCode
            request.mailSettingFlag = if (sendMail) "1" else "0"
            val observable = JobSearchConditionRepository(requireActivity()).fetchMailSettings(request) ?: return
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.getMainScheduler())
                .subscribe({
                    // Updated only after success. The selected state is set only when the tapped
                    // view is an ImageView.
                    item.mailSendFlag = request.mailSettingFlag
                    (view as? ImageView)?.isSelected = sendMail
                }, { showError(null) })
        }
    }

    /** Web で保存した条件は Web サイトで設定する */
    inner class WebSettingClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Does nothing once detached; otherwise it opens the PDT_SP_LOGIN_PAGE address built
            // for this activity.
            val activity = activity ?: return
            AppUtils.openUri(activity, CareerItemTypes.ConfirmationPageType.PDT_SP_LOGIN_PAGE.getUri(activity))
        }
    }

    inner class DeleteCheckedListener : CompoundButton.OnCheckedChangeListener {
        /**
         * Writes the checkbox state straight to the row's item, so deleteCheckedConditions sees it
         * without a refresh.
         */
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            (button.tag as? JobSearchCondition)?.isDeleteChecked = isChecked
        }
    }

    companion object {
        /** 位置のない行 */
        const val NO_POSITION = -1

        /** 仕事探しのタブでの位置 */
        const val TAB_POSITION = 1
    }
}
