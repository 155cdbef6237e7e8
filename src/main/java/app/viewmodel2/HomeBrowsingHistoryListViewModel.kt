/*
 * Loads the history card lazily: refresh launches HomeBrowsingHistoryListDataCoroutine in
 * viewModelScope only when the card's bottom is visible and no load has run since the last reset.
 * Rows reach the view through state via update, and navigation requests go out on navigationFlow.
 * activityViewModel must be assigned before anything reads it.
 */
package app.viewmodel2

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.browsinghistory.BrowsingHistoryNavigation
import app.core.BrowsingHistoryModel
import bookmark.GalsaNexBrowsingHistoryRowData
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ホームの閲覧履歴カード。カードが画面に入ると履歴を読み、押されたセルや「すべて見る」の遷移を流す。
 */
class HomeBrowsingHistoryListViewModel(application: Application) : AndroidViewModel(application) {

    /** 遷移の要求。bundle に行データ（FLOW_KEY_BROWSING_HISTORY_ROW_DATA）などを持つ */
    class NavigationEvent(val navigation: BrowsingHistoryNavigation, val bundle: Bundle)

    /** 表示状態：読み込み中かどうかと履歴の行 */
    class Loading(val isLoading: Boolean, val items: List<GalsaNexBrowsingHistoryRowData>)

    /** ホームの共有 ViewModel（検索条件の区分から履歴の持ち主を知る）。フラグメントが渡す */
    lateinit var activityViewModel: Lazy<HomeViewModel>

    /**
     * Created from the application component on first use. The cast requires the application to be
     * PDTApplication.
     */
    val browsingHistoryModel: BrowsingHistoryModel by lazy {
        (getApplication<Application>() as PDTApplication).applicationComponent.browsingHistoryModelProvider.get()
    }

    /**
     * Starts as loading with no rows, so an observer shows the loading state before the first
     * update.
     */
    val state = MutableLiveData(Loading(true, emptyList()))
    /**
     * No replay: a NavigationEvent emitted while nothing collects is lost.
     */
    val navigationFlow = MutableSharedFlow<NavigationEvent>()

    /** セルの連打を防ぐ */
    val clickGuard = AtomicBoolean(false)
    val isBookMarkChanging = AtomicBoolean(false)

    /** カード全体が見えている / 一部が見えている */
    var topVisible = false
    var bottomVisible = false
    /**
     * Set before the launch, so a second refresh during a load returns at once. Only reset clears
     * it.
     */
    private var loaded = false

    fun update(loading: Loading) {
        state.value = loading
    }

    /** カードが見えていて未読み込みなら履歴を読む */
    fun refresh() {
        // Example: bottomVisible true and loaded false starts a load. Later calls return early
        // until reset sets loaded back to false.
        if (!bottomVisible || loaded) {
            return
        }
        loaded = true
        viewModelScope.launch { HomeBrowsingHistoryListDataCoroutine(this@HomeBrowsingHistoryListViewModel)(this) }
    }

    /** ホームに戻ったときは読み直す */
    fun reset() {
        // Does not load by itself; the next refresh with the card visible does.
        loaded = false
    }

    /** フォルダ移動 (求人・求人検索) の送り先。 */
    val jobOfferFolderMoveRepository: Lazy<app.usecase.delegate.BookmarkRequestSender> =
        lazy { app.usecase.delegate.BookmarkRequestSender(getApplication()) }
    /**
     * Both names give the same Lazy, so they share one BookmarkRequestSender.
     */
    val jobSearchFolderMoveRepository get() = jobOfferFolderMoveRepository
}
