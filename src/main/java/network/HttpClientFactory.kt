package network

import di.NetworkModule
import okhttp3.OkHttpClient
import provider.Provider
import java.util.concurrent.TimeUnit

/**
 * Builds the one OkHttpClient every API client of the app shares (PDTApplication memoises it).
 */
class HttpClientFactory(private val module: NetworkModule) : Provider<OkHttpClient> {
    override fun get(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
}
