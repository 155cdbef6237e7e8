/*
 * On success, stores the LoginResult in the model's loginResponse before posting it in a
 * LoginResponseHolder on the default EventBus, so subscribers find the model already updated.
 */
package app.core

import app.contracts.LoginResult
import callback.ResponseCallback
import org.greenrobot.eventbus.EventBus

/**
 * 応答をモデルに保存し、イベントを通知するコールバック
 */
internal class BookmarkUpdateCallback(requestId: Long, private val model: AuthModel, response: LoginResult): ResponseCallback<LoginResult>(response, requestId) {
    override fun onSuccess() {
        model.loginResponse = mResponseDto
        EventBus.getDefault().post(AuthModel.LoginResponseHolder(mResponseDto))
    }
}
