/*
 * Keeps the filter bar's checked states in step with the current FolderTypeFlags of one list.
 * Conditions come in from screen arguments or from the repository cache, and both paths end in
 * refreshFilterState. That method writes the flags back under the key built from searchMode and
 * matchingEnabled, then recomputes the four Compose states. Set those two fields before any of
 * these calls, or the wrong cache slot is read and written. events and filterUpdated keep no
 * replay, so only collectors that are already active see an emission.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.core.AnalyticsTracker
import app.core.ApiRepository
import app.dto.FolderTypeFlags
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 求人一覧のフィルタバー (募集中のみ・未読・CA厳選) の状態。条件は一覧のフォルダ区分ごとに
 * ApiRepository のキャッシュに置かれ、フィルタ設定画面と共有される
 */
class JobOfferFilterViewModel(application: Application) : AndroidViewModel(application) {

    class FilterEvent(val type: Type) {
        enum class Type {
            /** 一覧を今の条件で読み直す */
            REFRESH,
            /** フィルタ設定画面を開く */
            START_ACTIVITY
        }
    }

    private val component: AppComponent
        get() = getApplication<PDTApplication>().applicationComponent

    val siteCatalystModel: AnalyticsTracker by lazy { component.analyticsTrackerProvider.get() }

    private val apiRepository: ApiRepository by lazy { component.apiRepositoryProvider.get() }

    /** 対象一覧のフォルダ区分 */
    var searchMode: String = "2"

    val folderTypeCode: String
        get() = searchMode

    /** キープのマッチング一覧か */
    var matchingEnabled: Boolean = false

    /** false の間は、読み込んだ条件が変わっていても filterUpdated を送らない (初回の読み込み) */
    var isFilterChanged: Boolean = false

    /**
     * Built from searchMode's value at construction. Assigning searchMode later does not change
     * these flags until one of the methods below replaces them.
     */
    var folderTypeFlags: FolderTypeFlags = FolderTypeFlags(searchMode, null, null, null)

    val isClosedFilterChecked = mutableStateOf(false)
    val isUnreadFilterChecked = mutableStateOf(false)
    val isLabelFilterChecked = mutableStateOf(false)
    /** フィルタ設定画面だけで選べる条件が指定されているか */
    val isFilterDialogVisible = mutableStateOf(false)

    val events = MutableSharedFlow<FilterEvent>()

    /** フィルタ設定画面などで条件が変わった */
    val filterUpdated = MutableSharedFlow<Unit>()

    /**
     * 画面の引数 (ホームからの遷移など) で渡された条件を今の条件にする
     */
    fun clearCloseOfferFilterFromArguments(
        closeFilterFlag: String?,
        unreadFilterFlag: String?,
        labelFilterEnumeration: String?
    ) {
        folderTypeFlags = FolderTypeFlags(searchMode, closeFilterFlag, unreadFilterFlag, labelFilterEnumeration)
        refreshFilterState()
    }

    /**
     * 登録済みの条件を読み込む。フィルタ設定画面で適用された条件に変わっていれば filterUpdated を送る
     */
    fun getOfferSearchFilterRegistered() {
        val stored = apiRepository.getFolder(searchMode, matchingEnabled)
        if (stored == null) {
            folderTypeFlags = FolderTypeFlags(searchMode, null, null, null)
            refreshFilterState()
        } else if (stored !== folderTypeFlags) {
            folderTypeFlags = stored
            refreshFilterState()
            // On the first call isFilterChanged is still false, so a stored object replaces the
            // flags without an event. The flag is set to true below, and a later call that finds
            // another object emits.
            if (isFilterChanged) {
                viewModelScope.launch { filterUpdated.emit(Unit) }
            }
        }
        isFilterChanged = true
    }

    /**
     * 今の条件を保存し、フィルタバーの表示に反映する
     */
    fun refreshFilterState() {
        val flags = folderTypeFlags
        apiRepository.cacheData[ApiRepository.folderKey(searchMode, matchingEnabled)] = flags
        isClosedFilterChecked.value = flags.firstType == "1"
        isUnreadFilterChecked.value = flags.secondType == "1"
        isLabelFilterChecked.value = flags.isFlagFour
        // Any one of these eight flags is enough to make it true. With all eight off it is false.
        isFilterDialogVisible.value = flags.isFlagZero || flags.isFlagOne || flags.isFlagTwo || flags.isFlagThree ||
            flags.isFlagN || flags.isFlagO || flags.isFlagP || flags.isFlagQ
    }

    fun onClickMoreFilter() {
        viewModelScope.launch { onClickMoreFilterCoroutine(this@JobOfferFilterViewModel) }
    }

    /**
     * buildTypeCodes keeps the index of each true argument. For example, (true, false, true,
     * false, true) gives "0,2,4", and all false yields no codes at all.
     */
    companion object {
        /**
         * ラベル条件の区分 "0" から "4" のうち指定されたものをカンマ区切りにする
         */
        fun buildTypeCodes(zero: Boolean, one: Boolean, two: Boolean, three: Boolean, four: Boolean): String =
            listOf(zero, one, two, three, four).withIndex().filter { it.value }.joinToString(",") { it.index.toString() }
    }
}
