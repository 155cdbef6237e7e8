/*
 * Builds one of three API-side objects on demand, chosen by an integer kind, behind the
 * javax.inject Provider interface. The module and the Lazy result are untyped and are cast inside
 * get() to the types the chosen branch expects. A mismatch therefore throws ClassCastException
 * only when an object is requested. The Lazy is resolved at that point too.
 */
package di

import app.core.JobOfferSubscriptionModel
import inject.Lazy
import modules.ApiModule
import network.BookmarkClient
import app.network.JobOfferSubscriptionClient
import javax.inject.Provider
import app.remote.SettingClient
import retrofit2.Retrofit

/**
 * kind 0 builds BookmarkClient and kind 1 builds SettingClient, both from ApiModule and
 * Retrofit. Any other kind builds JobOfferSubscriptionModel from SubscriptionModule and
 * JobOfferSubscriptionClient.
 */
class RestAdapterProvider(
    private val module: Any,
    private val provider: Lazy<*>,
    private val kind: Int
) : Provider<Any> {
    override fun get(): Any {
        // Kinds 0 and 1 take the same inputs and differ only in the client class wrapped around
        // the Retrofit instance.
        return when (kind) {
            0 -> {
                val restAdapterModule = module as ApiModule
                @Suppress("UNCHECKED_CAST")
                val restAdapter = provider.get() as Retrofit
                BookmarkClient(restAdapter)
            }

            1 -> {
                val restAdapterModule = module as ApiModule
                @Suppress("UNCHECKED_CAST")
                val restAdapter = provider.get() as Retrofit
                SettingClient(restAdapter)
            }
            else -> {
                val subscriptionModule = module as SubscriptionModule
                @Suppress("UNCHECKED_CAST")
                val client = provider.get() as JobOfferSubscriptionClient
                // As with CareerSheetRepository in ApiServiceProvider, the context is copied from
                // the module after construction rather than passed in.
                JobOfferSubscriptionModel(client).apply {
                    this.context = subscriptionModule.context
                }
            }
        }
    }
}
