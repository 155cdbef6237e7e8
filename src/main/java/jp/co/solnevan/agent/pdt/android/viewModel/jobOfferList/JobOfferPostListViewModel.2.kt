package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.component.TrackingSenderHolder
import app.contracts.BaseResponse
import app.contracts.FilterStateResponse
import app.contracts.InterviewInfo
import app.contracts.JobofferListResponse.JobofferItem
import app.databinding.JobOfferListBinding6
import app.dto.ListItemState
import app.dto.JobOfferListItem3
import app.model.SubmissionModel.SubmissionResult
import app.net.StringUtils
import bookmark.JobOfferPostSearchResult
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import kotlinx.coroutines.launch

class JobOfferPostListViewModel(application: Application) :
    JobOfferListViewModel(application) {
    private var binding: JobOfferListBinding6 ?= null

    internal lateinit var jobOfferListUseCase: TrackingSenderHolder

    internal val jobOfferPostListLiveData = MutableLiveData<List<JobOfferPostSearchResult>?>(null)

    private var filterState: FilterStateResponse?= null
    private var preferenceListener : PreferenceChangeListener?= null

    // 管理番号のある求人だけを保存する
    suspend fun saveJobofferManagementNos(items: List<JobofferItem>) {
        val managementNos = items
            .filter { StringUtils.isNotEmpty(it.jobofferManagementNo) }
            .map { it.jobofferManagementNo ?: "" }
        // With no usable management numbers the save call is skipped entirely.
        if (managementNos.isNotEmpty()) {
            jobOfferListUseCase.saveJobofferManagementNos(managementNos)
        }
    }

    override fun getListType(): String {
        return "0"
    }

    @Synchronized
    override fun markAsRead(item: ListItemState) : Boolean {
        // The cast throws unless the item is a JobOfferListItem3. True means flags were cleared,
        // so a second call on the same item returns false. @Synchronized keeps the check and the
        // clearing together across threads.
        return if ((item as JobOfferListItem3).isCanBookmarkExecute || item.isNew) {
            item.isCanBookmarkExecute = false
            item.isNew = false
            true
        }else {
            false
        }
    }

    override fun onInitialize() {
        super.onInitialize()
        val app = getApplication<PDTApplication>()
        // This must be set before the coroutine and the listener use it. The property is lateinit,
        // so reading it before onInitialize throws.
        jobOfferListUseCase = TrackingSenderHolder(app)
        viewModelScope.launch {
            val serial = jobOfferListUseCase.getPostSearchResults()
            if (serial != null) {
                jobOfferPostListLiveData.postValue(serial)
            }

            // The field is set only after registration, and this check stops repeated
            // initialisation from adding more listeners.
            if (preferenceListener == null) {  //一回だけ登録する
                val listener = PreferenceChangeListener(
                    viewModel = this@JobOfferPostListViewModel,
                    useCase = jobOfferListUseCase
                )
                jobOfferListUseCase.registerOnSharedPreferenceChangeListener(listener)
                preferenceListener = listener
            }

        }
    }

    fun showFilteredList(view: View, filterLabel: String) {
        (view.findViewById<View>(R.id.listMessage) as LinearLayout).visibility =
            View.GONE
        (view.findViewById<View>(android.R.id.progress) as RelativeLayout).visibility =
            View.VISIBLE
        // findFragment throws if the view is not inside a JobOfferPostListFragment.
        FragmentManager.findFragment<JobOfferPostListFragment>(view).reloadList(filterLabel)
    }

    /**
     * 求人一覧画面のイベントリスナー
     */
    interface JobOfferPostListListener {

        fun onItemOpened(mail: SubmissionResult?)

        fun onItemSelected(mail: SubmissionResult?)

        fun onItemRemoved(item: SubmissionResult?)

        fun onItemRead(mail: SubmissionResult?)

        fun onItemDeleted(item: SubmissionResult?)

        fun onSortChanged(sortField: InterviewInfo?)

        fun onFilterChanged(filter: BaseResponse?)

        fun onFolderChanged(folder: BaseResponse?)

        fun onBusyChanged(busy: Boolean)

        fun onRefresh()

        fun onDataLoaded()
    }
}
