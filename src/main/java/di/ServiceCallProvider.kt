/*
 * Each get() reads provider once and builds a new client around that Retrofit. Nothing is cached
 * here, so repeated calls give separate clients.
 */
package di

import app.network.SubscriptionClient
import app.network.FolderClient
import modules.ApiModule
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * kind picks the client get() builds over the shared Retrofit: 1 SubscriptionClient, any other FolderClient.
 */
class ServiceCallProvider(
    private val module: ApiModule,
    private val provider: Provider<*>,
    private val kind: Int
) : Provider<Any> {
    override fun get(): Any {
        // This cast runs before kind is looked at.
        val retrofit = provider.get() as Retrofit
        return if (kind == 1) SubscriptionClient(retrofit) else FolderClient(retrofit)
    }
}
