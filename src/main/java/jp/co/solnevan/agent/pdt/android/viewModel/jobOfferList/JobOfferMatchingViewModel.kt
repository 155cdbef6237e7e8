/*
 * Matching-list view model that fixes period code "1M" and type code "1". It loads lists through
 * BookmarkMatchingListCoroutine while loadingFlag marks the work as in progress. It toggles
 * bookmarks through moveFolder and sends the result to the fragment.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.contracts.BaseResponse
import app.core.ApiRepository
import app.databinding.JobOfferListBaseBinding
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment

class JobOfferMatchingViewModel(
        application: Application
) : JobOfferListViewModel(
        application = application
) {

    override fun getPeriodCode(): String = "1M"

    override fun getTypeCode(): String = "1"
    /**
     * Backing value for binding, whose getter throws IllegalArgumentException while this is null.
     */
    var useCase: JobOfferListBaseBinding? = null

    val loadingFlag = AtomicBoolean(false)

    /**
     * マッチング一覧を取り直す（page ページ目、folderType のフォルダ、requestTime は要求時刻、mode は更新のタグ）。
     * 読み込み中は loadingFlag が立ち、結果は callbacks に返す。
     */
    fun loadJobOfferList(context: Context, page: Int, folderType: String, requestTime: Long, mode: String, callbacks: ViewCallbacks) {
        // Set before launch so the flag already reads true when this call returns; the finally
        // clears it on success, exception or cancellation.
        loadingFlag.set(true)
        viewModelScope.launch {
            try {
                BookmarkMatchingListCoroutine(context, page, folderType, requestTime, mode, this@JobOfferMatchingViewModel, callbacks)()
            } finally {
                loadingFlag.set(false)
            }
        }
    }

    /**
     * Handed through loadJobOfferList to BookmarkMatchingListCoroutine, which chooses which of
     * these to call.
     */
    interface ViewCallbacks {
        fun onItemSelected(result: ApiRepository.TaggedResponse)
        fun onItemUpdated(result: ApiRepository.TaggedResponse)
        fun onLabelLoaded(labels: BaseResponse)
        fun onError(message: String)
        fun onWarning(message: String)
        fun showMessage(message: String)
    }

    /** 求人のお気に入りを切り替える ("1" なら解除 "0"、ほかは "1") 。移った先は一覧に映す */
    fun updateFolderType(context: Context, jobOfferManagementNo: String, folderTypeCode: String, fragment: JobOfferBookMarkMatchingListFragment) {
        val toFolderTypeCode = if (folderTypeCode == "1") "0" else "1"
        // The failure handler is empty, so only the success path reaches fragment.onFolderChanged,
        // with the value moveFolder passes to that callback.
        moveFolder(context, jobOfferManagementNo, toFolderTypeCode, { fragment.onFolderChanged(jobOfferManagementNo, it) }, {})
    }

    /** the list screen's binding (useCase), set while its view exists */
    val binding: JobOfferListBaseBinding
        get() = requireNotNull(useCase)

}
