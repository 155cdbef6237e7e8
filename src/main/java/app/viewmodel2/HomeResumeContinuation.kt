package app.viewmodel2

import app.api.ApiResult
import app.api.ApiResults
import app.contracts.ErrorInfo
import app.contracts.MessageItem
import app.event.ResponseAvailableEvent
import app.holder.OnFinishPushApiResponseEvent
import app.usecase.delegate.FetchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

internal suspend fun HomeViewModel.onResume(context: CoroutineScope) {
    // The system notice fetch runs in the given scope with 0L as its first argument; this function
    // suspends until it completes.
    val deferred: Deferred<FetchResult.NoticeConfig> = context.async {
        val fetchResult: FetchResult = firstApi.controller
        val fetchSystemNoticeResult = fetchResult.mSettingModel.fetchSystemNoticeResult(
            0L,
            fetchResult.preferences().timeUtils
        )
        FetchResult.NoticeConfig(fetchSystemNoticeResult)
    }
    val apiResult: FetchResult.NoticeConfig = deferred.await()
    val rawResult = apiResult.result
    if (ApiResults.isSuccess(rawResult)) {
        val errorInfo = ErrorInfo()
        // A success without a body, or with no messages, still posts an ErrorInfo whose messages
        // are left unassigned.
        if (rawResult is ApiResult.Success.WithBody) {
            errorInfo.messages = rawResult.body?.getMessages()?.map { messageDto ->
                val messageItem = MessageItem()
                messageItem.title = messageDto.getTitle()
                messageItem.message = messageDto.getMessage()
                messageItem
            }
        }
        EventBus.getDefault().post(ResponseAvailableEvent(errorInfo))
        return
    }
    // Failures without an error body, and results that are neither success nor failure, post
    // nothing.
    if (rawResult is ApiResult.Failure) {
        val content = rawResult.errorBody
        if (content != null) {
            // A sticky post stays stored, so subscribers registering later still receive it.
            EventBus.getDefault().postSticky(OnFinishPushApiResponseEvent(content))
            return
        }
    }
}
