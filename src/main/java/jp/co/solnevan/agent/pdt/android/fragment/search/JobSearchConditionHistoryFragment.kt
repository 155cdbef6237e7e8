/*
 * Loading the history takes two steps. restoreHistoryState asks the history model for segment
 * info. The SegmentInfoEvent that comes back on EventBus, filtered by fragmentId, starts
 * conditionModel.getSearchCondition. HistoryResultView then moves every result onto the main
 * handler, where showHistories draws it and clears the loading flag. Delete mode is shared by an
 * ActionMode, the adapter's isDeleteMode flag and BoolIndexPair events to the tab parent, and the
 * parent's edit button arrives as IndexFlagPair.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import analytics.JobSearchTransform
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.SearchHistoryBinding
import app.dto.JobSearchCondition
import app.holders.BoolIndexPair
import app.holders.CountHolder
import app.holders.CriteriaOnlyRequest
import app.holders.IndexFlagPair
import app.joboffer.cache.AppPreferences
import app.net.StringUtils
import app.reception.ViewClickRouter
import app.repository.JobSearchConditionRepository
import app.utils.JobCategoryHelper
import app.viewmodel2.JobSearchConditionHistoryModel
import app.viewmodel2.JobSearchConditionSaveModel
import app.view.JobSearchResultView
import app.contracts.BaseResponse
import app.dto.PagedResult
import android.os.Handler
import android.os.Looper
import helper.ActivityHelper
import io.reactivex.schedulers.Schedulers
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchConditionSaveListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import request.DeleteConditionRequest
import request.MailSettingRequest
import scheduler.AndroidSchedulers

/**
 * 仕事探しの「検索履歴」タブ。これまでの検索と保存した条件を新しい順に出し、押した条件で検索し直す。
 * 編集ボタンで削除モード (アクションモード) に入り、チェックした履歴を消す。
 */
class JobSearchConditionHistoryFragment : Fragment() {

    /** 削除モード (タブの親が読む) */
    @JvmField
    var editMode = false

    /** 削除モードで 1 件以上チェックしているか */
    var isSelectMode = false

    /** 削除モードのアクションモード */
    var editController: ActionMode? = null

    /**
     * Held as a Lazy object rather than a delegate, so callers read .value and cast it. It is
     * created on the first read, in onCreate.
     */
    val viewModel = lazy { ViewModelProvider(this)[JobSearchConditionHistoryModel::class.java] }
    private var binding: SearchHistoryBinding? = null
    private var adapter: JobSearchConditionSaveListAdapter? = null
    /**
     * Set when a reload starts and cleared only in showHistories, so repeated onResume calls
     * cannot start a second chain while one is pending.
     */
    private var loading = false

    /** 条件と新着件数の読み込み (結果は HistoryResultView に届く) */
    private val conditionModel by lazy { ViewModelProvider(this)[JobSearchConditionSaveModel::class.java] }
    /**
     * The result callbacks post through this main-looper handler because the model delivers them
     * off the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel.value as JobSearchConditionHistoryModel).fragmentId = System.identityHashCode(this).toLong()
        // The identity hash stored just above lets onEventMainThread pick out the SegmentInfoEvent
        // meant for this instance. Registration lasts until onDestroy, so the handlers check
        // isAdded or isResumed before touching the screen.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SearchHistoryBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_jobsearch_condition_save, container, false)
        this.binding = binding
        adapter = JobSearchConditionSaveListAdapter(
            requireActivity(), CellClickListener(), MailSettingClickListener(), DeleteCheckedListener(), resources,
        )
        binding.list.adapter = adapter
        // 読み込みに失敗したときの再読み込み
        binding.button.setOnClickListener(ViewClickRouter(7, this))
        binding.titleText.setOnClickListener(ViewClickRouter(7, this))
        // Retry controls start hidden and appear only in the error branch of showHistories.
        binding.button.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.leftContainer.visibility = View.GONE
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        restoreHistoryState()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** タブが選ばれた・画面に戻ったとき、セグメントを確かめてから履歴を読み直す */
    fun restoreHistoryState() {
        // Skipped while a load is running. Also skipped in delete mode, so a reload cannot rebuild
        // the adapter under the user's checks, and before attach, since requireActivity would
        // throw.
        if (loading || editMode || !isAdded) {
            return
        }
        loading = true
        binding?.progress?.visibility = View.VISIBLE
        (viewModel.value as JobSearchConditionHistoryModel).getSegmentInfo(requireActivity())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobSearchConditionHistoryModel.SegmentInfoEvent) {
        val model = viewModel.value as JobSearchConditionHistoryModel
        // Events for another instance's model, or events that arrive after detach, are dropped.
        // Otherwise the second step loads the conditions and their new-job counts.
        if (event.fragmentId == model.fragmentId && isAdded) {
            conditionModel.getSearchCondition(requireActivity(), HistoryResultView())
        }
    }

    /** JobSearchConditionSaveModel の結果 (showLoading の後は IO スレッドから届く) を main スレッドで一覧に出す */
    inner class HistoryResultView : JobSearchResultView {
        override fun showLoading() {
            binding?.progress?.visibility = View.VISIBLE
        }

        override fun hideLoading() {}

        override fun onSessionExpired(response: BaseResponse) {
            handler.post { showHistories(null, response) }
        }

        override fun onError(response: BaseResponse) {
            handler.post { showHistories(null, response) }
        }

        /**
         * A forbidden response takes the same path as an expired session and ends in the error
         * branch of showHistories.
         */
        override fun onForbidden(response: BaseResponse) = onSessionExpired(response)

        override fun onActionSucceeded(response: app.contracts.ActionResultResponse) {}

        override fun onActionFailed(response: app.contracts.ActionResultResponse) {}

        override fun onResultSucceeded(response: app.contracts.MailSettingResponse) {}

        override fun onResultFailed(response: app.contracts.MailSettingResponse) {}

        override fun showJobOffers(jobOfferList: PagedResult) {
            handler.post { showHistories(jobOfferList, null) }
        }

        /** 条件ごとの新着件数をその行のバッジに出す */
        override fun saveCompleted(jobOfferModels: List<app.usecase.delegate.SaveJobSearchConditionsPushUseCaseImpl.SaveJobSearchConditionsPushResponseData>) {
            handler.post {
                // Each result is matched to a row by jobsearchNo, and results with no matching row
                // are ignored. A count of 5 is shown as the text "5".
                val items = adapter?.items.orEmpty().filterNotNull()
                for (model in jobOfferModels) {
                    items.find { it.jobsearchNo == model.saveConditionItem.jobsearchNo }?.newJobofferCount = model.responseDto.newCount.toString()
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showHistories(result: PagedResult?, response: BaseResponse?) {
        // Results can arrive after the fragment has left its activity; the call then returns
        // before touching loading or the view.
        if (!isAdded) {
            return
        }
        loading = false
        isSelectMode = false
        val binding = binding ?: return
        binding.progress.visibility = View.GONE
        // A null result marks the error path. The list is hidden, the message comes from the
        // response or the generic fallback, and the retry controls are shown.
        if (result == null) {
            binding.list.visibility = View.GONE
            binding.rightContainer.visibility = View.VISIBLE
            binding.message.text = ActivityHelper.getErrorMessage(
                requireContext(), response, getString(R.string.message_search_condition_error_internal),
            )
            binding.button.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            return
        }
        // The adapter is refilled in the current mode before notifying, so rows show or hide
        // delete checkboxes to match editMode.
        adapter?.isDeleteMode = editMode
        adapter?.clear()
        adapter?.addAll(result.list)
        adapter?.notifyDataSetChanged()
        val empty = result.list.isEmpty()
        binding.list.visibility = if (empty) View.GONE else View.VISIBLE
        binding.rightContainer.visibility = if (empty) View.VISIBLE else View.GONE
        binding.message.text = if (empty) getString(R.string.job_search_history_empty) else ""
        binding.button.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        // Sends the parent the row count on EventBus, for example 0 for an empty history.
        EventBus.getDefault().post(CountHolder().apply { count = result.list.size })
    }

    /** 編集ボタン: このタブが出ているときだけ削除モードを切り替える */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IndexFlagPair) {
        // Every registered tab receives the same IndexFlagPair; the index and isResumed checks
        // make only the visible history tab react.
        if (event.index == TAB_POSITION && isResumed) {
            setEditMode(!editMode)
        }
    }

    private fun setEditMode(on: Boolean) {
        // editMode is set before finish() so that onDestroyActionMode, which finish triggers,
        // already sees it false and does not call back into this method.
        editMode = on
        adapter?.isDeleteMode = on
        adapter?.notifyDataSetChanged()
        if (on && editController == null) {
            editController = requireActivity().startActionMode(EditModeCallback())
        } else if (!on) {
            editController?.finish()
        }
        EventBus.getDefault().post(BoolIndexPair(TAB_POSITION, on))
    }

    /** チェックした履歴を消し、読み直す */
    private fun deleteCheckedHistories() {
        // Nothing is sent when no row is checked, so the delete menu item then does nothing and
        // delete mode stays on.
        val checked = adapter?.items.orEmpty().filterNotNull().filter { it.isDeleteChecked }
        if (checked.isEmpty()) {
            return
        }
        val request = DeleteConditionRequest()
        // The numbers of the checked rows are joined with commas, for example rows 12 and 15 give
        // "12,15".
        request.conditionId = checked.joinToString(",") { it.jobsearchNo.orEmpty() }
        // When the repository returns no observable, the method returns with delete mode and the
        // checks unchanged.
        val observable = JobSearchConditionRepository(requireActivity()).deleteJobSearchCondition(request) ?: return
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.getMainScheduler())
            .subscribe({
                // Delete mode is turned off first so that the editMode guard in
                // restoreHistoryState does not block the reload.
                setEditMode(false)
                restoreHistoryState()
            }, {
                // On failure delete mode ends without a reload, so the list still shows the rows
                // the request tried to remove.
                setEditMode(false)
            })
    }

    private inner class EditModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.setTitle(R.string.job_search_history_edit_toggle_button_on)
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.job_search_history_delete)
            return true
        }

        /**
         * Returns false because the menu built in onCreateActionMode never changes.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId != MENU_DELETE) {
                return false
            }
            deleteCheckedHistories()
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Cleared first so that the setEditMode call below finds editController null and does
            // not try to finish the mode that is already closing.
            editController = null
            // editMode is still true here only when the user closed the mode, for example with the
            // back key. The fragment then leaves delete mode too.
            if (editMode) {
                setEditMode(false)
            }
        }
    }

    /** 履歴を押す: 削除モードではチェック、それ以外はその条件で検索し直す */
    inner class CellClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Each row carries its JobSearchCondition in the view tag; a click on a view without
            // one is ignored.
            val item = view.tag as? JobSearchCondition ?: return
            if (editMode) {
                item.isDeleteChecked = !item.isDeleteChecked
                // Recomputed over all rows after each toggle, so it is true while at least one row
                // is checked.
                isSelectMode = adapter?.items.orEmpty().any { it?.isDeleteChecked == true }
                adapter?.notifyDataSetChanged()
                return
            }
            // The item's categories are applied before AppPreferences.currentRequest() is read, so
            // the posted search request is built after that step.
            JobCategoryHelper.applyCategories(requireActivity(), item)
            EventBus.getDefault().post(
                CriteriaOnlyRequest(JobSearchTransform.TransformType.TYPE_SEARCH_CONDITION, AppPreferences.currentRequest())
            )
        }
    }

    /** 新着求人メールを切り替える */
    inner class MailSettingClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val item = view.tag as? JobSearchCondition ?: return
            // Any flag other than "1", including null, counts as off, so the click asks the server
            // to turn mail on.
            val sendMail = !StringUtils.isEqual(item.mailSendFlag, "1")
            val request = MailSettingRequest()
            request.mailSettingType = item.jobsearchNo
            request.mailSettingValue = item.saveTypeCode
            request.mailSettingFlag = if (sendMail) "1" else "0"
            val observable = JobSearchConditionRepository(requireActivity()).fetchMailSettings(request) ?: return
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.getMainScheduler())
                .subscribe({
                    // The local flag and the view's selected state change only after the server
                    // accepts; an error leaves both as they were.
                    item.mailSendFlag = request.mailSettingFlag
                    view.isSelected = sendMail
                }, {})
        }
    }

    inner class DeleteCheckedListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            (button.tag as? JobSearchCondition)?.isDeleteChecked = isChecked
            // Keeps isSelectMode in step with checkbox changes, using the same rule as a row
            // click.
            isSelectMode = adapter?.items.orEmpty().any { it?.isDeleteChecked == true }
        }
    }

    companion object {
        /** 仕事探しのタブでの位置 */
        const val TAB_POSITION = 2

        /**
         * Item id of the single delete entry in the ActionMode menu, checked in
         * onActionItemClicked.
         */
        private const val MENU_DELETE = 1
    }
}
