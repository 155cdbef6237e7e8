package adapters

import app.network.JobFeedSectionsApiHolder
import inject.Lazy
import retrofit2.Retrofit

/**
 * Builds the job-feed API holder over the shared Retrofit, once, on the first get().
 */
class RetrofitServiceFactory(private val retrofit: Lazy<*>) : Lazy<JobFeedSectionsApiHolder> {
    private val holder by lazy { JobFeedSectionsApiHolder(retrofit.get() as Retrofit) }

    override fun get(): JobFeedSectionsApiHolder = holder
}
