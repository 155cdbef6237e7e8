/*
 * On success, stores the SessionInfo in the model's logoutResponse before posting it in a
 * LogoutResponseHolder on the default EventBus, so subscribers find the model already updated.
 */
package app.core

import app.contracts.SessionInfo
import callback.ResponseCallback
import org.greenrobot.eventbus.EventBus

/**
 * 応答をモデルに保存し、イベントを通知するコールバック
 */
internal class ItemUpdateCallback(requestId: Long, private val model: AuthModel, response: SessionInfo): ResponseCallback<SessionInfo>(response, requestId) {
    override fun onSuccess() {
        model.logoutResponse = mResponseDto
        EventBus.getDefault().post(AuthModel.LogoutResponseHolder(mResponseDto))
    }
}
