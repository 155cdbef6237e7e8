/*
 * The Retrofit is built once, at construction, from the given client by
 * HttpClientFactory.createRetrofit.
 */
package app.network

import network.HttpClientFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 認証 API 用に, OkHttpClient から自前の Retrofit を持つ.
 */
class RetrofitHolder(client: OkHttpClient) {
    val retrofit: Retrofit = HttpClientFactory.createRetrofit(client)
}
