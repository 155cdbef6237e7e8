/*
 * Retrofit callback base that writes each call outcome into the held data object and then calls
 * onComplete. A successful response replaces data with the body when there is one. HTTP errors and
 * transport failures are classified by classifyError and copied onto data. In both paths the
 * request time is stamped on data just before onComplete runs.
 */
package app.api

import android.util.MalformedJsonException
import app.mail.ApiResponse
import app.mail.ApiResponseBase
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * レスポンス共通処理
 *
 * @property requestTime Long
 */
abstract class ResponseCallback<T : ApiResponseBase>(var data: T, val requestTime: Long) : Callback<T> {

    /**
     * APIの通信終了後に呼び出すメソッド
     */
    abstract fun onComplete()

    /**
     * HTTPリクエストの失敗時に呼ばれる。
     *
     * @param call Call<T>
     * @param t Throwable
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        val responseDto = ApiResponse()
        // With no response, only the throwable decides: MalformedJsonException gives PARSE_ERROR,
        // any other IOException gives NETWORK_ERROR, and anything else gives UNEXPECTED_ERROR.
        classifyError(responseDto, null, t)
        val d = data
        d.apiResult = responseDto.apiResult
        d.status = responseDto.status
        d.messageCode = responseDto.messageCode
        d.message = responseDto.message
        d.messageList = responseDto.messageList
        data.timestamp = requestTime
        onComplete()
    }

    /**
     * HTTP のステータスコードに関わらず呼び出される。
     *
     * 200系の場合は成功処理。それ以外の場合は全てエラー処理とする。
     * エラー処理の場合は ErrorBody をエラーレスポンスオブジェクトに変換して
     * ApiResponseBase にエラー情報を上書きする。
     *
     * @param call Call<T>
     * @param response Response<T>
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val d: T
        if (response.isSuccessful) {
            val bodyData = response.body()
            // A null body leaves the initial data in place, and that object is still marked as
            // success with status 200.
            data = bodyData ?: data
            d = data
            d.apiResult = ApiResultType.SUCCESS
            d.status = 200
        } else {
            val responseDto = ErrorBodyParser.parseErrorBody(response.errorBody())
            // Passing the response with a null throwable always yields HTTP_ERROR with the
            // response code, for example 500.
            classifyError(responseDto, response, null)
            ErrorBodyParser.copyError(data, responseDto)
        }
        // The timestamp is set only after data is fully filled, so onComplete sees the final
        // object.
        data.timestamp = requestTime
        onComplete()
    }

    companion object {
        /**
         * API呼び出しのエラー分類処理
         * （HTTP 400番台、500番台のエラー、タイムアウトエラー等の非接続エラーの場合）
         *
         * @param responseDto ApiResponse
         * @param response Response<*>?
         * @param t Throwable?
         */
        @JvmStatic
        fun classifyError(responseDto: ApiResponse, response: Response<*>?, t: Throwable?) {
            // MalformedJsonException is a subclass of IOException, so this check must come first.
            if (t is MalformedJsonException) {
                responseDto.apiResult = ApiResultType.PARSE_ERROR
            } else if (t is IOException) {
                responseDto.apiResult = ApiResultType.NETWORK_ERROR
            } else if (response != null) {
                responseDto.apiResult = ApiResultType.HTTP_ERROR
                responseDto.status = response.code()
            } else {
                responseDto.apiResult = ApiResultType.UNEXPECTED_ERROR
            }
        }
    }
}
