// Stand-in for the calvizo pusna push SDK's HTTP client (not in the tree): one request, one answer, over HttpURLConnection.
package http

import network.RequestBody
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object HttpClient {
    enum class HttpMethod { GET, POST, PUT, DELETE }

    class Request(val url: String, val method: String, val body: RequestBody?)

    class Response(val request: Request?, val code: Int) {
        fun isSuccessful(): Boolean = code in 200..299
    }

    /** Null for an address that isn't one. */
    @JvmStatic
    fun buildRequest(url: String, method: HttpMethod, body: RequestBody?): Request? = try {
        URL(url)
        Request(url, method.name, body)
    } catch (e: MalformedURLException) {
        null
    }

    @JvmStatic
    @Throws(IOException::class)
    fun execute(request: Request): Response {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = request.method
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            request.body?.let { body ->
                connection.doOutput = true
                body.contentType?.let { connection.setRequestProperty("Content-Type", it.value) }
                connection.outputStream.use { it.write(body.content.toByteArray()) }
            }
            return Response(request, connection.responseCode)
        } finally {
            connection.disconnect()
        }
    }
}
