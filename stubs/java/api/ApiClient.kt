// Stand-in for the calvizo pusna push SDK's API client (not in the tree): sends the app's registration data to the push service at url.
package api

import com.google.gson.Gson
import http.HttpClient
import network.MediaType
import network.RequestBody
import java.io.IOException

class ApiClient(val url: String) {
    enum class Result { SUCCESS, FAILED, SERVER_ERROR, REQUEST_ERROR }

    /** Posts info as JSON: 2xx is SUCCESS, 4xx REQUEST_ERROR, 5xx SERVER_ERROR, no answer FAILED. */
    fun request(info: Any): Result {
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(info))
        val request = HttpClient.buildRequest(url, HttpClient.HttpMethod.POST, body) ?: return Result.FAILED
        return try {
            val response = HttpClient.execute(request)
            if (response.isSuccessful()) Result.SUCCESS else toResult(response)
        } catch (e: IOException) {
            app.log.Log2.logError(e)
            Result.FAILED
        }
    }

    companion object {
        @JvmStatic
        fun toResult(response: HttpClient.Response): Result = when (response.code) {
            in 200..299 -> Result.SUCCESS
            in 400..499 -> Result.REQUEST_ERROR
            in 500..599 -> Result.SERVER_ERROR
            else -> Result.FAILED
        }
    }
}
