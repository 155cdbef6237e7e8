/*
 * Each get() builds a new object, chosen by kind. The dependency comes from provider, and for kind
 * 6 and the default case the Context comes from the module. The module and provider must match
 * kind, or the casts throw ClassCastException. Nothing is cached here, so two calls give two
 * separate instances.
 */
package di

import app.core.EventBusHolder
import app.core.EventStream
import app.network.JobOfferRestClient
import app.network.SubscriptionClient
import modules.ApiModule
import network.ClientAdapter
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * kind picks what get() builds: 6 the subscription event holder (KarteModule, SubscriptionClient),
 * 5 the client adapter (ApiModule, Retrofit), any other the job-offer event stream (ConfigModule,
 * JobOfferRestClient).
 */
class EventHolderAdapterOrStreamProvider(
    private val kind: Int,
    private val module: Any,
    private val provider: Provider<*>
) : Provider<Any> {
    override fun get(): Any =
        when (kind) {
            6 -> {
                val karteModule = module as KarteModule
                EventBusHolder(provider.get() as SubscriptionClient).apply {
                    context = karteModule.context
                }
            }
            5 -> {
                // This cast only checks that the module is an ApiModule; the adapter takes nothing
                // from it.
                module as ApiModule
                ClientAdapter(provider.get() as Retrofit)
            }
            else -> {
                val configModule = module as ConfigModule
                EventStream(provider.get() as JobOfferRestClient).apply {
                    context = configModule.context
                }
            }
        }
}
