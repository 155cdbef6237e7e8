package app.api

import analytics.ResponseStatus
import android.util.MalformedJsonException
import app.contracts.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.Call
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

    fun execute(call: Call<T>, defaultResponse: T): T {
        var result = defaultResponse
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                result = response.body() ?: defaultResponse
                result.authHeader = ResponseStatus.SUCCESS
            } else {
                copyErrorBody(response.errorBody()?.string(), result)
                result.authHeader = ResponseStatus.HTTP_ERROR
            }
            result.errorType = response.code()
        } catch (e: MalformedJsonException) {
            result.authHeader = ResponseStatus.PARSE_ERROR
        } catch (e: JsonParseException) {
            result.authHeader = ResponseStatus.PARSE_ERROR
        } catch (e: IOException) {
            result.authHeader = ResponseStatus.NETWORK_ERROR
        } catch (e: RuntimeException) {
            result.authHeader = ResponseStatus.UNEXPECTED_ERROR
        }
        if (requestTime != null) {
            result.timestamp = requestTime
        }
        return result
    }

    /** [execute] と同じ. */
    fun adapt(call: Call<T>, defaultResponse: T): T = execute(call, defaultResponse)

    private fun copyErrorBody(text: String?, target: T) {
        if (text.isNullOrBlank()) return
        val error = try {
            gson.fromJson(text, target.javaClass)
        } catch (e: JsonParseException) {
            null
        } ?: return
        target.messageCode = error.messageCode
        target.message = error.message
        target.messageList = error.messageList
    }

    private companion object {
        val gson = Gson()
    }
}
