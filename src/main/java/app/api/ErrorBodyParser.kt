/*
 * Turns the body of a failed HTTP response into message objects. parse and parseErrorBody both go
 * through read, which drains the body to text and decodes it with one shared Gson, turning read
 * and decode failures into null. copyError then moves an already decoded error onto another
 * response.
 */
package app.api

import app.mail.ApiResponse
import app.mail.ApiResponseBase
import app.mail.MessageListDto
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody

/**
 * HTTP エラー時の本文 (messageCode, message, messageList の JSON) を読む.
 */
object ErrorBodyParser {
    private val gson = Gson()

    /** エラー本文のメッセージ一覧. 本文が無いか JSON でなければ null. */
    @JvmStatic
    fun parse(body: ResponseBody?): MessageListDto? =
        read(body, MessageListDto::class.java)

    /** エラー本文を [ApiResponse] として読む. 読めなければ空の [ApiResponse]. */
    @JvmStatic
    fun parseErrorBody(body: ResponseBody?): ApiResponse =
        read(body, ApiResponse::class.java) ?: ApiResponse()

    /** [source] の結果区分・ステータス・メッセージを [target] に写す. */
    @JvmStatic
    fun copyError(target: ApiResponseBase, source: ApiResponseBase) {
        target.apiResult = source.apiResult
        target.status = source.status
        target.messageCode = source.messageCode
        target.message = source.message
        target.messageList = source.messageList
    }

    private fun <T> read(body: ResponseBody?, type: Class<T>): T? {
        val text = try {
            // An OkHttp body can be consumed only once, so a given body can feed just one of parse
            // or parseErrorBody.
            body?.string()
        } catch (e: java.io.IOException) {
            null
        }
        // Null, empty or whitespace-only text stops here, so parseErrorBody then returns a fresh
        // ApiResponse.
        if (text.isNullOrBlank()) return null
        return try {
            gson.fromJson(text, type)
        } catch (e: JsonParseException) {
            null
        }
    }
}
