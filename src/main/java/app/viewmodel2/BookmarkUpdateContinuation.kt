/*
 * Requests a bookmark folder update for one job offer through the settings listener and routes the
 * awaited result. A success of request type 10 is broadcast on the default EventBus. A failure
 * shows the API error dialog, and any other result shows the general error dialog. Both dialogs
 * are posted to the main looper on the fragment that the callback is cast to.
 */
package app.viewmodel2

import android.os.Handler
import android.os.Looper
import app.component.SettingsComponents
import app.core.JobSearchRepository
import app.event.ResponseAvailableEvent
import app.util.ResultUtils
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

internal suspend fun JobSearchJobOfferListViewModel.updateJobSearchBookmark(
    scope: CoroutineScope,
    callBack: JobSearchJobOfferListViewModel.CallBack,
    listener: SettingsComponents,
    source: String,
    displayFolderTypeCode: String,
    workScheduleFlag: Int
) {
    val folderMoveEventAsync = scope.async {
        listener.updateJobSearchBookmark(
            jobOfferManagementNo = source,
            folderTypeCode = displayFolderTypeCode,
            workScheduleFlag = workScheduleFlag
        )
    }
    val successReason: JobSearchRepository.ErrorResult = folderMoveEventAsync.await()
    val res = successReason.result
    if (ResultUtils.isSuccess(res)) {
        // A success of any other request type posts nothing.
        if (successReason.requestType == 10) {
            EventBus.getDefault().post(ResponseAvailableEvent(res))
        }
    } else if (ResultUtils.isFailure(res)) {
        // The callback is implemented by the fragment, which shows the error on the main thread.
        val fragment = callBack as JobSearchJobOfferListFragment
        Handler(Looper.getMainLooper()).post { fragment.showApiErrorDialog(successReason) }
    } else {
        // The cast throws ClassCastException if the callback is not that fragment.
        val fragment = callBack as JobSearchJobOfferListFragment
        Handler(Looper.getMainLooper()).post { fragment.showErrorDialog(successReason) }
    }
}
