/*
 * Runs a Retrofit call on the calling thread and always returns a response object. That object is
 * either the parsed body or the caller's default filled with the status, the HTTP code and the
 * error messages. fromResponse and fromFailure hold the mapping and are shared with callers that
 * get the reply another way. Error bodies are parsed into the same response class so their message
 * fields can be copied.
 */
package app.api

import analytics.ResponseStatus
import android.util.MalformedJsonException
import app.contracts.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * Retrofit の [Call] をその場で実行し, 結果を BaseResponse 系のレスポンスにまとめる.
 *
 * 成功時は本文 (本文が無ければ渡された [BaseResponse]) を返し, authHeader = SUCCESS, errorType = HTTP コード.
 * HTTP エラー時は渡されたレスポンスにエラー本文のメッセージを写し, authHeader = HTTP_ERROR, errorType = HTTP コード.
 * 通信・解析・その他の例外では渡されたレスポンスに NETWORK_ERROR / PARSE_ERROR / UNEXPECTED_ERROR を入れて返す.
 * [requestTime] を渡した場合は返すレスポンスの timestamp に入れる.
 */
class ApiCallAdapter<T : BaseResponse> @JvmOverloads constructor(private val requestTime: Long? = null) {

    fun <R : T> execute(call: Call<R>, defaultResponse: R): R {
        // Any Exception ends in fromFailure, including an IOException thrown while fromResponse
        // reads the error body.
        val result = try {
            fromResponse(call.execute(), defaultResponse)
        } catch (e: Exception) {
            fromFailure(e, defaultResponse)
        }
        // A given requestTime overwrites the timestamp on every path, failures included.
        if (requestTime != null) {
            result.timestamp = requestTime
        }
        return result
    }

    /** [execute] と同じ. */
    fun <R : T> adapt(call: Call<R>, defaultResponse: R): R = execute(call, defaultResponse)

    companion object {
        private val gson = Gson()

        /** HTTP 応答を [defaultResponse] 型のレスポンスにまとめる (非同期の ApiCallback と共通). */
        @JvmStatic
        fun <R : BaseResponse> fromResponse(response: Response<R>, defaultResponse: R): R {
            val result: R
            if (response.isSuccessful) {
                // A 204 or other empty success returns the default, still marked SUCCESS.
                result = response.body() ?: defaultResponse
                result.authHeader = ResponseStatus.SUCCESS
            } else {
                result = defaultResponse
                copyErrorBody(response.errorBody()?.string(), result)
                result.authHeader = ResponseStatus.HTTP_ERROR
            }
            result.errorType = response.code()
            return result
        }

        /** 通信・解析の失敗を [defaultResponse] に記録する. */
        @JvmStatic
        fun <R : BaseResponse> fromFailure(t: Throwable, defaultResponse: R): R {
            // MalformedJsonException extends IOException, so it is matched first; in the other
            // order a bad JSON reply would count as NETWORK_ERROR.
            defaultResponse.authHeader = when (t) {
                is MalformedJsonException, is JsonParseException -> ResponseStatus.PARSE_ERROR
                is IOException -> ResponseStatus.NETWORK_ERROR
                else -> ResponseStatus.UNEXPECTED_ERROR
            }
            return defaultResponse
        }

        private fun <R : BaseResponse> copyErrorBody(text: String?, target: R) {
            if (text.isNullOrBlank()) return
            val error = try {
                gson.fromJson(text, target.javaClass)
            } catch (e: JsonParseException) {
                // Unparsable text leaves the default's messages as they are; a literal JSON null
                // parses to null and does the same.
                null
            } ?: return
            target.messageCode = error.messageCode
            target.message = error.message
            target.messageList = error.messageList
        }
    }
}
