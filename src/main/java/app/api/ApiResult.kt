/*
 * Models an API outcome as a sealed tree, so a when over it can be exhaustive. Failure extends
 * ApiResult<Nothing>, so any failure fits any ApiResult<T>.
 */
package app.api

import app.mail.MessageListDto

/**
 * [ApiCaller.executeForResult] の結果. どの結果も呼び出し開始時刻 [requestTime] を持つ.
 */
sealed class ApiResult<out T>(val requestTime: Long) {

    /** HTTP 2xx. 本文が無ければ body は null. */
    class Success<out T>(val body: T?, requestTime: Long) : ApiResult<T>(requestTime)

    sealed class Failure(requestTime: Long) : ApiResult<Nothing>(requestTime) {
        /** HTTP 2xx 以外. messages はエラー本文のメッセージ一覧 (読めなければ null). */
        class HttpError(val code: Int, val messages: MessageListDto?, requestTime: Long) : Failure(requestTime)

        /**
         * Unlike HttpError, the three exception kinds carry only the request time.
         */
        class ParseError(requestTime: Long) : Failure(requestTime)

        class NetworkError(requestTime: Long) : Failure(requestTime)

        class UnexpectedError(requestTime: Long) : Failure(requestTime)
    }
}
