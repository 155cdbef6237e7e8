/*
 * Holds the filter settings screen's working state across its screens. folderTypeCode and
 * isMatching pick the list, and filterState keeps edits until they are applied. resetFilter
 * replaces filterState with defaults. The repository and tracker are fetched from the application
 * component on each call, not stored.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import analytics.AnalyticsEvent
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.AnalyticsTracker
import app.core.ApiRepository
import app.dto.FolderTypeFlags
import app.joboffer.detail.JobOfferFilterState
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 求人一覧フィルタ設定画面のViewModel。Activity 単位で共有され、編集中の条件 (filterState) を
 * 保持し、適用した条件を resultEvent で画面へ返す
 */
class JobOfferListFilterSettingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 適用結果: 呼び出し元へ返すフィルタ条件
     */
    class FilterSettingEvent(val filterItem: FolderTypeFlags?)

    private val component: AppComponent
        get() = getApplication<PDTApplication>().applicationComponent

    /** 対象一覧のフォルダ区分 ("0" POST, "1" キープ, "2" 応募済み, "3" 見送り) */
    var folderTypeCode: String? = null

    /** キープのマッチング一覧か */
    var isMatching: Boolean = false

    /** 編集中 (未適用) の条件。null のときは画面がリポジトリから読み直す */
    var filterState: JobOfferFilterState? = null

    /** リセット・適用ボタンの連打防止 (isRunOnClickCoroutine が 500ms 後に戻す) */
    val isRunOnClick = AtomicBoolean(false)

    /**
     * A MutableSharedFlow with no replay, so a result emitted while nothing is collecting is lost.
     */
    val resultEvent = MutableSharedFlow<FilterSettingEvent>()

    /**
     * Runs only once it is added to a lifecycle. On every resume it records the page view. Only
     * when the application's resume flag is consumed does it also send the open-app event and
     * reset the tracker.
     */
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            val app = getApplication<PDTApplication>()
            if (app.consumeResumeFlag()) {
                analyticsTracker().trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, app)
                component.dorderiaModelProvider.get().resetTracker()
            }
            KarteTracker.trackView(KarteViewEventTracker.JobofferFilterPage)
        }
    }

    fun apiRepository(): ApiRepository = component.apiRepositoryProvider.get()

    fun analyticsTracker(): AnalyticsTracker = component.analyticsTrackerProvider.get()

    /**
     * 条件を初期値に戻す: POST とキープでは一つ目の条件だけが ON
     */
    fun resetFilter() {
        filterState = JobOfferFilterState().apply {
            // For example, "1" gives firstType true, while "2", "3" or a null code give false.
            // Every other field keeps JobOfferFilterState's defaults.
            firstType = folderTypeCode == "0" || folderTypeCode == "1"
        }
    }
}
