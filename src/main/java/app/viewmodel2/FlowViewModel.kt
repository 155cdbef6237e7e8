/*
 * Exposes two event streams as MutableSharedFlow with no replay and no buffer. resultFlow is a
 * read-only view of mutableResultFlow carrying ErrorState; searchFlow carries LoadingState and is
 * public and mutable. An event emitted while nothing collects is lost.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.AnalyticsTracker
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * ホームの応募関連カード（応募した求人・未応募の求人）。押されたほうの一覧を開くイベントを流す。
 */
class FlowViewModel(application: Application) : AndroidViewModel(application) {

    /** 未応募の求人一覧を開く */
    class ErrorState

    /** 応募した求人一覧を開く */
    class LoadingState

    val mSiteCatalystModel: AnalyticsTracker =
        (application as PDTApplication).applicationComponent.analyticsTrackerProvider.get()

    val mutableResultFlow = MutableSharedFlow<ErrorState>()
    val resultFlow: SharedFlow<ErrorState> = mutableResultFlow

    val searchFlow = MutableSharedFlow<LoadingState>()
}
