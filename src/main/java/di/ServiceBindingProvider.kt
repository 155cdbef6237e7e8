/*
 * Each get() builds a new client from provider's value. For kind 0 the value must be a Retrofit,
 * and for any other kind an OkHttpClient, or the cast throws ClassCastException.
 */
package di

import app.network.JobSearchClient
import app.network.RetrofitHolder
import modules.ApiModule
import okhttp3.OkHttpClient
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * kind picks what get() builds: 0 the job-search client over the shared Retrofit, any other the
 * login API holder over the shared OkHttpClient.
 */
class ServiceBindingProvider(
    private val module: ApiModule,
    private val provider: Provider<*>,
    private val kind: Int
) : Provider<Any> {
    override fun get(): Any =
        if (kind == 0) {
            JobSearchClient(provider.get() as Retrofit)
        } else {
            // Every kind except 0 lands here, negatives included.
            RetrofitHolder(provider.get() as OkHttpClient)
        }
}
