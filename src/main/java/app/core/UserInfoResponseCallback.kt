/*
 * On success, stores the account response on the given AuthModel, then posts it wrapped in
 * UserInfoHolder on the default EventBus, so subscribers find the stored value already set.
 */
package app.core

import app.contracts.AccountInfo
import callback.ResponseCallback
import org.greenrobot.eventbus.EventBus

class UserInfoResponseCallback(flagConnected: Long, private val authModel: AuthModel, response: AccountInfo) : ResponseCallback<AccountInfo>(response, flagConnected) {
    override fun onSuccess() {
        authModel.userInfoResponse = mResponseDto
        EventBus.getDefault().post(
            AuthModel.UserInfoHolder(
                mResponseDto
            )
        )
    }
}
