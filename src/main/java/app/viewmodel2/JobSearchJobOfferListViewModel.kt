/*
 * Runs job search, search-folder moves and applications on viewModelScope. search fetches on IO,
 * hands the response to onResult back on the main dispatcher, then stores hits on IO.
 * updateBookmark and startSubscription pass their scope plus Dispatchers.IO, with the lazily built
 * settings, to helper functions.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.component.PostSearchResultsUseCase
import app.component.SettingsComponents
import app.contracts.JobofferListResponse
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

/** 応募に使う依存 (アクセストークン, 応募モデル, 閲覧履歴, セグメント) の窓口 */
typealias SubscriptionSettings = SettingsComponents

/**
 * 求人検索の結果一覧の view model. 検索・ブックマーク (検索用のフォルダ移動)・応募を, 通信は IO で,
 * 結果の画面への反映は main で行う.
 */
class JobSearchJobOfferListViewModel(application: Application) : AndroidViewModel(application) {

    /** 応募の結果を受ける画面 (JobSearchJobOfferListFragment) */
    interface Listener

    /** ブックマークのエラーを受ける画面 (JobSearchJobOfferListFragment) */
    interface CallBack

    /**
     * A getter, so the component is looked up again on every use.
     */
    private val component get() = getApplication<PDTApplication>().applicationComponent

    /** ブックマークと応募が使う依存 */
    val settings: SubscriptionSettings by lazy { SettingsComponents(getApplication<PDTApplication>()) }

    /** 検索でヒットした求人を残す先 */
    val postSearchResults: PostSearchResultsUseCase by lazy { PostSearchResultsUseCase(getApplication<PDTApplication>()) }

    /** 条件で検索し, 結果を [onResult] に渡してから, ヒットした求人を残す */
    fun search(requestDto: JobSearchJobOfferListRequestDto, onResult: (JobofferListResponse) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                // Token lookup also happens inside the IO block, and the page size comes from the
                // request itself.
                component.jobSearchRepositoryProvider.get()
                    .searchJobOffers(component.accessTokenStoreProvider.get().getAccessToken(), requestDto.pageSize, requestDto)
            }
            // If the search throws, neither onResult nor the store runs.
            onResult(response)
            // Stored after onResult, so a slow store does not delay showing the list.
            withContext(Dispatchers.IO) { updatePostSearchResults(response, postSearchResults) }
        }
    }

    /** 求人を検索用のフォルダ [folderTypeCode] に移す. 行の反映はフォルダ移動のイベントで, エラーは [callBack] へ */
    fun updateBookmark(callBack: CallBack, jobOfferManagementNo: String, folderTypeCode: String, requestType: Int) {
        viewModelScope.launch {
            // this + Dispatchers.IO keeps this coroutine's job but switches the dispatcher, so the
            // helper is still cancelled with viewModelScope.
            updateJobSearchBookmark(this + Dispatchers.IO, callBack, settings, jobOfferManagementNo, folderTypeCode, requestType)
        }
    }

    /** 求人 [subscriptionNos] (カンマ区切り) に応募し, 結果のダイアログを [listener] に出す */
    fun startSubscription(listener: Listener, subscriptionNos: String, actionButtonSiteCatalyst: String, isSendMail: Boolean) {
        viewModelScope.launch {
            // The apply start time is taken here, in milliseconds.
            startJobSearchJobOfferSubscription(
                this + Dispatchers.IO, listener, settings, subscriptionNos, System.currentTimeMillis(),
                actionButtonSiteCatalyst, isSendMail
            )
        }
    }
}
