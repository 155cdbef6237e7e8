package binding

import app.core.ApiServiceHolder
import app.core.DashboardRepository
import app.core.WishListRepository
import app.network.JobFeedSectionsApiHolder
import app.network.JobOfferRestClient
import app.network.RecommendClient
import app.network.WorkCareerClient
import di.CacheConfig
import di.NetworkModule
import inject.Lazy
import modules.ApiModule
import net.ServerConfig
import okhttp3.OkHttpClient
import provider.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * kind picks what get() builds: 3 the shared Retrofit (NetworkModule, OkHttpClient), 4 the job
 * offer client (ApiModule, Retrofit), 1 the dashboard repository (CacheConfig, RecommendClient),
 * 5 the wish-list repository (CacheConfig, WorkCareerClient), any other the job-feed service holder
 * (ApiModule, JobFeedSectionsApiHolder).
 */
class ModuleBinding(
    private val module: Any,
    private val provider: Lazy<*>,
    private val kind: Int
) : Provider<Any> {
    override fun get(): Any =
        when (kind) {
            3 -> {
                val networkModule = module as NetworkModule
                // The API base URL is a setting: system property or manifest meta-data PDT_API_URL.
                val baseUrl = ServerConfig.getString(networkModule.context, API_URL_KEY)
                Retrofit.Builder()
                    .baseUrl(baseUrl!!)
                    .client(provider.get() as OkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            4 -> {
                module as ApiModule
                JobOfferRestClient(provider.get() as Retrofit)
            }
            1 -> {
                val config = module as CacheConfig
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
                ApiServiceHolder(provider.get() as JobFeedSectionsApiHolder)
            }
        }

    companion object {
        const val API_URL_KEY = "PDT_API_URL"
    }
}
