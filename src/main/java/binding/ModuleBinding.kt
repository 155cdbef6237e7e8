/*
 * Serves as one Provider whose get() builds a different object per kind. The module is cast only
 * to check its type, and in kinds 1 and 5 also to read its context. The inner provider is asked
 * again on every get(), and nothing here caches the result.
 */
package binding

import app.core.DashboardRepository
import app.core.WishListRepository
import app.network.JobFeedSectionsApiHolder
import app.network.JobOfferRestClient
import app.network.RecommendClient
import app.network.WorkCareerClient
import di.CacheConfig
import di.NetworkModule
import modules.ApiModule
import network.HttpClientFactory
import okhttp3.OkHttpClient
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * kind picks what get() builds: 3 the shared Retrofit (NetworkModule, OkHttpClient), 4 the job
 * offer client (ApiModule, Retrofit), 1 the dashboard repository (CacheConfig, RecommendClient),
 * 5 the wish-list repository (CacheConfig, WorkCareerClient), any other the job-feed API holder
 * (ApiModule, the Retrofit of RetrofitServiceFactory).
 */
class ModuleBinding(
    private val module: Any,
    private val provider: Provider<*>,
    private val kind: Int
) : Provider<Any> {
    override fun get(): Any =
        when (kind) {
            3 -> {
                // A bare cast: a module of the wrong type throws ClassCastException before
                // anything is built.
                module as NetworkModule
                HttpClientFactory.createRetrofit(provider.get() as OkHttpClient)
            }
            4 -> {
                module as ApiModule
                JobOfferRestClient(provider.get() as Retrofit)
            }
            1 -> {
                val config = module as CacheConfig
                // context is assigned through apply, only after the constructor has run.
                DashboardRepository(provider.get() as RecommendClient).apply {
                    context = config.context
                }
            }
            5 -> {
                val config = module as CacheConfig
                WishListRepository(provider.get() as WorkCareerClient).apply {
                    context = config.context
                }
            }
            else -> {
                module as ApiModule
                // Any kind not listed above, e.g. 2 or 0, lands here.
                JobFeedSectionsApiHolder(provider.get() as Retrofit)
            }
        }
}
