/*
 * On completion, caches the MailResponse under cacheKey in the model's mMailCache when apiResult
 * is SUCCESS. It then posts the response on the default EventBus whatever the result, so failures
 * also reach subscribers.
 */
package app.core

import app.api.ApiResultType
import app.api.ResponseCallback
import app.mail.MailResponse
import org.greenrobot.eventbus.EventBus

internal class MailListResponseHandler(
    requestId: Long,
    private val model: MailModel,
    private val cacheKey: String,
    response: MailResponse
) : ResponseCallback<MailResponse>(response, requestId) {

    override fun onComplete() {
        if (ApiResultType.SUCCESS == data.apiResult) {
            // 成功時のみ30日間キャッシュする
            model.mMailCache.put2(cacheKey, data, 2592000000L)
        }
        EventBus.getDefault().post(data)
    }
}
