/*
 * Passes the response and the flag to ResponseCallback unchanged and overrides only onSuccess,
 * with an empty body.
 */
package app.core

import app.contracts.EmptyResponse
import callback.ResponseCallback

/**
 * ログアウト API の応答を受ける。ログアウトは端末側で済んでいるため、応答では何もしない。
 */
class LogoutResponseCallback(response: EmptyResponse, flagConnected: Long) :
    ResponseCallback<EmptyResponse>(response, flagConnected) {

    override fun onSuccess() = Unit
}
