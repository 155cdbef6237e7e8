package app.viewmodel2

import app.api.ApiResult
import app.contracts.ErrorInfo
import app.contracts.MessageItem
import app.holder.OnFinishPushApiResponseEvent
import app.usecase.delegate.FetchResult
import events.ApiErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

internal suspend fun HomeViewModel.onResume(context: CoroutineScope) {
    // The push setting fetch runs in the given scope with 0L as its request time; this function
    // suspends until it completes.
    val deferred: Deferred<FetchResult.NoticeConfig> = context.async {
        val fetchResult: FetchResult = firstApi.controller
        val fetchSystemNoticeResult = fetchResult.mSettingModel.pushSettingCoroutine(0L)
        FetchResult.NoticeConfig(fetchSystemNoticeResult)
    }
    val apiResult: FetchResult.NoticeConfig = deferred.await()
    val rawResult = apiResult.result
    if (rawResult is ApiResult.Failure.HttpError) {
        val errorInfo = ErrorInfo()
        // An error without messages still posts an ErrorInfo whose messages are left unassigned.
        errorInfo.messageList = rawResult.messages?.getMessageList()?.map { messageDto ->
            val messageItem = MessageItem()
            messageItem.messageCode = messageDto.getMessageCode()
            messageItem.message = messageDto.getMessage()
            messageItem
        }
        EventBus.getDefault().post(ApiErrorEvent(errorInfo))
        return
    }
    // Other failures, and a success without a body, post nothing.
    if (rawResult is ApiResult.Success) {
        val content = rawResult.body
        if (content != null) {
            // A sticky post stays stored, so subscribers registering later still receive it.
            EventBus.getDefault().postSticky(OnFinishPushApiResponseEvent(content))
            return
        }
    }
}
