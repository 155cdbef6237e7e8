/*
 * Passes a successful login response, held by the ResponseCallback base, to the supplied function.
 */
package app.core

import app.contracts.LoginResult
import callback.ResponseCallback

class LoginResponseCallback(loginvalid: Long, private val callback: (LoginResult) -> Unit, response: LoginResult) :
    ResponseCallback<LoginResult>(response, loginvalid) {

    override fun onSuccess() {
        callback(mResponseDto)
    }
}
