/*
 * Each get() asks provider for a Retrofit and returns a new client around it. A value that is not
 * a Retrofit throws ClassCastException before kind is checked.
 */
package di

import app.remote.MailClient
import app.network.RecommendClient
import modules.ApiModule
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * kind picks the client get() builds over the shared Retrofit: 1 MailClient, any other RecommendClient.
 */
class ServiceClientProvider(
    private val module: ApiModule,
    private val provider: Provider<*>,
    private val kind: Int
) : Provider<Any> {
    override fun get(): Any {
        val retrofit = provider.get() as Retrofit
        return if (kind == 1) MailClient(retrofit) else RecommendClient(retrofit)
    }
}
