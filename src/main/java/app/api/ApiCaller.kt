/*
 * Runs a Retrofit call synchronously and sorts its outcome into success, HTTP error, parse error,
 * network error or unexpected error. executeForResult returns the outcome as an ApiResult, while
 * executeInto writes it into a response object and returns the body instead when a successful call
 * has one.
 */
package app.api

import com.google.gson.JsonSyntaxException
import app.mail.ApiResponse
import app.mail.ApiResponseBase

import android.util.MalformedJsonException
import java.io.IOException
import retrofit2.Call

/**
 * [retrofit2.Call.execute] による API 呼び出しの結果を分類する。
 */
class ApiCaller(val startTime: Long) {

    /**
     * 呼び出し結果を [ApiResult] として返す。
     */
    fun <T : ApiResponseBase> executeForResult(call: Call<T>): ApiResult<T> {
        // startTime is passed unchanged into whichever ApiResult is built.
        val elapsed = startTime
        return try {
            val response = call.execute()
            if (response.isSuccessful) {
                ApiResult.Success(response.body(), elapsed)
            } else {
                val errorResponse = response.errorBody()
                // A non-2xx code such as 404 becomes HttpError, carrying that code and whatever
                // ErrorBodyParser.parse makes of the error body.
                ApiResult.Failure.HttpError(response.code(), ErrorBodyParser.parse(errorResponse), elapsed)
            }
        } catch (e: MalformedJsonException) {
            // android.util.MalformedJsonException extends IOException, so its catch must come
            // before the IOException one or bad JSON would be reported as a network error.
            ApiResult.Failure.ParseError(elapsed)
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is unchecked, so it has to be caught before the general
            // Exception.
            ApiResult.Failure.ParseError(elapsed)
        } catch (e: IOException) {
            ApiResult.Failure.NetworkError(elapsed)
        } catch (e: Exception) {
            ApiResult.Failure.UnexpectedError(elapsed)
        }
    }

    companion object {
        /**
         * [responseDto] に呼び出し結果 (apiResult / status / message / messageList) を書き込んで返す。
         * 成功時に body が取れた場合は body の方を返す。
         */
        @JvmStatic
        fun executeInto(call: Call<*>, responseDto: ApiResponseBase): ApiResponseBase {
            var result = responseDto
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // A null body keeps responseDto, which is still marked SUCCESS with status
                    // 200.
                    val body = response.body() as ApiResponseBase?
                    if (body != null) {
                        result = body
                    }
                    result.apiResult = ApiResultType.SUCCESS
                    result.status = 200
                } else {
                    val errorResponse = ErrorBodyParser.parseErrorBody(response.errorBody())
                    errorResponse.apiResult = ApiResultType.HTTP_ERROR
                    errorResponse.status = response.code()
                    // copyError moves the parsed error data onto result, and result stays the
                    // object that is returned.
                    ErrorBodyParser.copyError(result, errorResponse)
                }
            } catch (e: MalformedJsonException) {
                applyError(result, ApiResultType.PARSE_ERROR)
            } catch (e: JsonSyntaxException) {
                applyError(result, ApiResultType.PARSE_ERROR)
            } catch (e: IOException) {
                applyError(result, ApiResultType.NETWORK_ERROR)
            } catch (e: Exception) {
                applyError(result, ApiResultType.UNEXPECTED_ERROR)
            }
            return result
        }

        /**
         * Sets apiResult to kind and resets status, messageCode, message and messageList to the
         * values held by a newly constructed ApiResponse.
         */
        private fun applyError(responseDto: ApiResponseBase, kind: ApiResultType) {
            val errorResponse = ApiResponse()
            errorResponse.apiResult = kind
            responseDto.apiResult = errorResponse.apiResult
            responseDto.status = errorResponse.status
            responseDto.messageCode = errorResponse.messageCode
            responseDto.message = errorResponse.message
            responseDto.messageList = errorResponse.messageList
        }
    }
}
