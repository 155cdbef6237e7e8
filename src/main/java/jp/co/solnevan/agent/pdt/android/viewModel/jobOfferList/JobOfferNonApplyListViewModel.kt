/*
 * Loads and pages through the list of offers the user passed on, and moves offers between folders.
 * Results go back to the screen either through a Listener or through shared flows that the screen
 * collects. Page loads start on viewModelScope with the IO dispatcher: the first page goes through
 * NonApplyListLoader, and later pages go through getAdditionJobOfferNonApplyList, which sorts one
 * response into onResponseReceived, onItemClick or onDetailClick. Folder moves record successful
 * results in JobOfferEventCache on the main thread, then emit every result on folderEvent. The
 * list kind "3" is used both by getListType and by the extra-page request.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import helper.ActivityHelper
import app.usecase.delegate.BookmarkRequestSender
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contracts.BaseResponse
import app.contracts.JobofferListResponse
import app.core.ApiRepository
import app.dto.JobOfferListItem
import app.dto.SessionData
import bookmark.JobOfferListCassetteData
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import eventcache.JobOfferEventCache
import model.JobOfferEvents
import model.JobOfferFolderEvent
import model.NonApplyListEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 見送り一覧：追加取得
 */
suspend fun JobOfferNonApplyListViewModel.getAdditionJobOfferNonApplyList(
    context: Context,
    nextIndex: Int,
    timestamp: Long,
    sortKey: String,
    listener: JobOfferNonApplyListViewModel.Listener
) {
    // The current fragmentId is read when the request is sent, so changing it later does not retag
    // a request already in flight.
    val sender: BookmarkRequestSender = BookmarkRequestSender(context)
    val result = sender.fetchJobOfferList(
        nextIndex,
        "3",
        timestamp,
        sortKey,
        fragmentId,
        false
    )
    // 取得日時セット
    result.response.timestamp = timestamp
    // The timestamp is set before any check, so every callback sees it. Errors are checked first,
    // and each call ends in exactly one listener callback: error goes to onResponseReceived,
    // non-success to onItemClick, and success to onDetailClick.
    if (ActivityHelper.isError(result.response)) {
        // NG: エラーの場合
        listener.onResponseReceived(result.response)
        return
    }
    if (!ActivityHelper.isSuccess(result.response)) {
        //----------------------------
        // 正常終了でない場合
        //----------------------------
        listener.onItemClick(result)
        return
    }
    // These callbacks run on whatever dispatcher the caller uses; from loadMoreJobOffers that is
    // IO, so UI work in them must switch threads.
    listener.onDetailClick(result)
}

/**
 * 未応募求人一覧の ViewModel。
 */
class JobOfferNonApplyListViewModel(application: Application) :
    JobOfferListViewModel(application) {

    /** The opened list cell as the detail navigator reads it (galsanex.SharedFlowReceptionSettingCollector). */
    open class StateWrapper(
        val state: JobOfferListCassetteData
    )
    
    /**
     * Wraps the expired-token response that onShowAccessTokenExpiredDialog emits on expiredEvents.
     */
    class ResponseEvent(
        val responseDto: BaseResponse
    )
    
    class SelectItemEvent(
        val selectItem: SessionData?,
        val bundle: Bundle
    )
    
    class CheckedChangeEvent(
        val button: CompoundButton,
        val checked: Boolean
    )
    
    class ItemAndDto(
        val item: JobOfferListItem,
        val itemDto: JobofferListResponse.JobofferItem
    )
    
    /**
     * Carries no data; emitting it on refreshEvents is the whole signal.
     */
    class EmptyEvent

    /** A list cell has opened an offer; apply clicks are taken only while applying is enabled. */
    var isJobOfferOpened = false
    var isApplyEnabled = true

    /** A list cell was opened: the offer and the pager rows to show. */
    class ListCellEvent(val data: JobOfferListCassetteData) : StateWrapper(data)
    
    /**
     * The selected-row count. The MutableLiveData is created on first access to value, not when
     * the ViewModel is built.
     */
    val liveDataLazy = lazy{ MutableLiveData<Int>() }
    
    /**
     * Each *View property below is the very same MutableSharedFlow as the field above it, not a
     * read-only wrapper. With no replay set, an event emitted while nobody collects is dropped.
     */
    val messageEvents = MutableSharedFlow<ListCellEvent>()
    val messageEventsView = messageEvents
    val refreshEvents = MutableSharedFlow<EmptyEvent>()
    val refreshEventsView = refreshEvents
    val selectEvents = MutableSharedFlow<ItemAndDto>()
    val selectEventsView = selectEvents
    val dialogEvents = MutableSharedFlow<SelectItemEvent>()
    val dialogEventsView = dialogEvents
    val clickEvents = MutableSharedFlow<CheckedChangeEvent>()
    val clickEventsView = clickEvents
    val expiredEvents = MutableSharedFlow<ResponseEvent>()
    val expiredEventsView = expiredEvents

    /** 一覧の要求のタグ（応答がどの要求のものかを見分ける） */
    var fragmentId: String = ""

    /** フォルダ移動の結果（画面の onJobOfferFolderEvent へ） */
    val folderEvent = MutableSharedFlow<JobOfferFolderEvent.Result>()

    /** 一覧の応答・単独の応答・API 応答・応募結果（画面が受け取る） */
    val listResponse = MutableSharedFlow<JobofferListResponse>()
    val detailResult = MutableSharedFlow<NonApplyListEvent.DetailResult>()
    val responseEvent = MutableSharedFlow<JobOfferEvents.ResponseEvent>()
    /**
     * List<*> accepts lists of any element type, so collectors must check element types
     * themselves.
     */
    val subscriptionResult = MutableSharedFlow<List<*>>()

    /** 画面を開くたび、一覧を読み込む前にページ送りの状態を初期化する */
    suspend fun fetchJobOffers() = load(3, System.currentTimeMillis(), false)

    /** 先頭ページ（pageNo）を読み込み、結果を listener に返す（tag は画面側の要求の目印） */
    fun loadList(context: Context, pageNo: Int, requestTime: Long, tag: String?, listener: Listener) {
        // The loader is built and invoked at once on IO, with an empty sort key and this
        // ViewModel, and reports to listener.
        viewModelScope.launch(Dispatchers.IO) {
            NonApplyListLoader(context, pageNo, requestTime, "", this@JobOfferNonApplyListViewModel, listener)()
        }
    }

    /** 次のページ（pageNo）を読み込み、結果を listener に返す */
    fun loadMoreJobOffers(context: Context, pageNo: Int, requestTime: Long, tag: String?, listener: Listener) {
        // An empty sort key is passed; the listener callbacks then run on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            getAdditionJobOfferNonApplyList(context, pageNo, requestTime, "", listener)
        }
    }

    /** 求人（カンマ区切り）を folderTypeCode のフォルダへ移す。移せたら一覧の復元用に覚え、folderEvent に流す */
    fun updateFolder(context: Context, jobOfferManagementNos: String, folderTypeCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The access token comes from the sender's accessTokenStore at call time.
            val sender = BookmarkRequestSender(context)
            val result = sender.jobOfferRepository()
                .moveFolderWithoutToast(sender.accessTokenStore.getAccessToken(), jobOfferManagementNos, folderTypeCode, 0)
            // Only successful moves are added to the shared folderChanges list, and the add is
            // done on Main.
            if (ActivityHelper.isSuccess(result.response)) {
                withContext(Dispatchers.Main) { JobOfferEventCache.instance.store.entries.folderChanges.add(result.response) }
            }
            // The result is emitted whether or not the move succeeded, so collectors also see
            // failures; this emit runs back on IO.
            folderEvent.emit(JobOfferFolderEvent.Result(result.response))
        }
    }

    /**
     * Within the code here, getAdditionJobOfferNonApplyList calls only onResponseReceived,
     * onItemClick and onDetailClick.
     */
    interface Listener {
        fun onResponseReceived(itemDto: JobofferListResponse)
        fun onApplyClick(event: ApiRepository.TaggedResponse)
        fun onSelectChanged(event: ApiRepository.TaggedResponse)
        fun onDetailClick(event: ApiRepository.TaggedResponse)
        fun onFavoriteClick(event: ApiRepository.TaggedResponse)
        fun onItemClick(event: ApiRepository.TaggedResponse)
    }
    


    fun onShowAccessTokenExpiredDialog(responseDto: BaseResponse) {
        // No dispatcher is given, so the emit runs on viewModelScope's default (main) dispatcher
        // and suspends until any current collectors take the event.
        viewModelScope.launch {
            expiredEvents.emit(
                ResponseEvent(responseDto)
            )
        }
    }

    // 未応募一覧の一覧種別
    override fun getListType(): String {
        // Matches the list kind "3" sent by getAdditionJobOfferNonApplyList.
        return "3"
    }

    /**
     * Hides the message area and shows the progress view, then asks the owning fragment to show
     * the list with message.
     */
    fun showProgressView(view: View, message: String?) {
        view.findViewById<LinearLayout>(R.id.listMessage)
            .visibility = View.GONE
        view.findViewById<RelativeLayout>(android.R.id.progress)
            .visibility = View.VISIBLE
    
        // findFragment throws IllegalStateException when view is not inside a fragment, and the
        // cast throws ClassCastException if that fragment is not a JobOfferNonApplyListFragment.
        val fragment = FragmentManager.findFragment<Fragment>(view)
    
        val nonApplyListFragment =
            fragment as JobOfferNonApplyListFragment
        nonApplyListFragment.showList(message)
    }

    companion object {
        /** 区分と小区分を 1 つのラベル (「区分/小区分」) にして足す。どちらも空なら足さない。 */
        fun addLabel(labels: ArrayList<String>, category: String?, subCategory: String?) {
            // Nulls and empty strings are dropped before joining. For example, ("IT", "Web") gives
            // "IT/Web", ("IT", null) or ("IT", "") gives "IT", and (null, "") gives an empty
            // label, which is not added.
            val label = listOfNotNull(category, subCategory).filter { it.isNotEmpty() }.joinToString("/")
            if (label.isNotEmpty()) labels.add(label)
        }
    }
}
