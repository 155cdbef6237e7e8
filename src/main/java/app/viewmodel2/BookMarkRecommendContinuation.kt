/*
 * Updates a recommended job offer's bookmark off the main thread, then posts a folder-move toast
 * event on EventBus, choosing the event by the kind of result returned.
 */
package app.viewmodel2

import app.dto.Record
import bookmark.JobOfferEvent
import bookmark.ShowToastFolderMoveEvent
import bookmark.ShowToastJobSearchFolderMoveEvent
import bookmark.JobOfferRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * おすすめ求人のブックマークを更新し、結果に応じたトーストイベントを通知する
 *
 * @param record      求人
 * @param managementNo 管理No.
 * @param callBack     コールバック
 */
suspend fun GalsaNexViewModel.bookMarkRecommend(
    record: Record, managementNo: String?, callBack: GalsaNexViewModel.ResponseCallBack?) {
    // The record's text is the folder type the offer moves to.
    val previousScreenType = record.getText()
    val jobOfferRecommend = JobOfferRequest.JobOfferRecommend(callBack)
    val event = withContext(Dispatchers.IO) {
        // A null managementNo is sent as an empty string; the UpdateJobOfferBookmark object is
        // built and invoked at once on the IO dispatcher, and what it returns becomes event.
        app.viewmodel2.UpdateJobOfferBookmark(30, managementNo.orEmpty(), previousScreenType, "", jobOfferRecommend, this@bookMarkRecommend)()
    }
    // Any other kind of result posts nothing.
    if (event is JobOfferEvent.JobOffer) {
        EventBus.getDefault().post(ShowToastFolderMoveEvent(event.event))
    } else if (event is JobOfferEvent.JobOfferSearch) {
        EventBus.getDefault().post(ShowToastJobSearchFolderMoveEvent(event.event))
    }
}
