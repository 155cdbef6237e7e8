/*
 * Both Retrofit callbacks end in finish, which stamps the send time and calls onSuccess.
 * Subclasses therefore read every outcome, success or failure, from mResponseDto alone.
 */
package callback

import analytics.ResponseStatus
import app.contracts.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * 認証系 API の非同期応答を受ける Callback。
 *
 * 応答 (本文が無ければ渡されたレスポンス) を [mResponseDto] に入れ, 送信時刻 [timestamp] を付けて [onSuccess] を呼ぶ。
 * authHeader / errorType の付け方は app.api.ApiCallAdapter と同じ: 成功は SUCCESS, HTTP エラーは HTTP_ERROR
 * (エラー本文のメッセージを写す), 通信・解析の失敗は NETWORK_ERROR / PARSE_ERROR。
 */
abstract class ResponseCallback<T : BaseResponse>(response: T, private val timestamp: Long) : Callback<T> {

    @JvmField
    var mResponseDto: T = response

    /** 応答を受け取った後の処理。失敗もここで扱う (authHeader / errorType を見る) */
    abstract fun onSuccess()

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // A success with no body keeps the DTO given to the constructor, so onSuccess never
            // sees a null DTO.
            mResponseDto = response.body() ?: mResponseDto
            mResponseDto.authHeader = ResponseStatus.SUCCESS
        } else {
            mResponseDto.let { copyErrorBody(response.errorBody()?.string(), it) }
            mResponseDto.authHeader = ResponseStatus.HTTP_ERROR
        }
        // This is set on both branches. onFailure never touches errorType, so on a failure it
        // keeps whatever the DTO already held.
        mResponseDto.errorType = response.code()
        finish()
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        mResponseDto.authHeader = when (t) {
            is JsonParseException -> ResponseStatus.PARSE_ERROR
            is IOException -> ResponseStatus.NETWORK_ERROR
            else -> ResponseStatus.UNEXPECTED_ERROR
        }
        finish()
    }

    private fun finish() {
        mResponseDto.timestamp = timestamp
        onSuccess()
    }

    private fun copyErrorBody(text: String?, target: T) {
        // A null or blank error body leaves the message fields as they were.
        if (text.isNullOrBlank()) return
        val error = try {
            // The body is parsed as the DTO's runtime class, so an error body shaped like the
            // success type fills the same fields. Malformed JSON gives null, and the method
            // returns without copying.
            Gson().fromJson(text, target.javaClass)
        } catch (e: JsonParseException) {
            null
        } ?: return
        target.messageCode = error.messageCode
        target.message = error.message
        target.messageList = error.messageList
    }
}
