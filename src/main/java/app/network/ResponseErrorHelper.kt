/*
 * fillError picks one of two ApiCallAdapter paths and returns what that path returns.
 */
package app.network

import app.api.ApiCallAdapter
import app.contracts.BaseResponse
import retrofit2.HttpException
import retrofit2.Response

/**
 * RxJava の Observable で届いた API エラーを, 同期呼び出し (ApiCallAdapter) と同じ形でレスポンスに書き込む.
 * HTTP エラーはステータスコードとエラー本文のメッセージ, それ以外は通信・解析などの区分になる.
 */
object ResponseErrorHelper {
    @JvmStatic
    fun <R : BaseResponse> fillError(response: R, t: Throwable): R {
        // Null both when t is not an HttpException and when the exception carries no response;
        // either way the failure path below is used.
        val httpResponse = (t as? HttpException)?.response()
        @Suppress("UNCHECKED_CAST")
        return if (httpResponse != null) {
            ApiCallAdapter.fromResponse(httpResponse as Response<R>, response)
        } else {
            ApiCallAdapter.fromFailure(t, response)
        }
    }
}
