/*
 * A javax Provider whose get() builds a new client each time from the wrapped provider's result,
 * taken as a Retrofit.
 */
package service

import app.network.JobSearchFolderMoveClient
import modules.ApiModule
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Builds the job-search folder-move client over the shared Retrofit.
 */
class ServiceFactory(
    private val module: ApiModule,
    private val provider: Provider<*>
) : Provider<JobSearchFolderMoveClient> {
    /**
     * The cast throws ClassCastException if the wrapped provider yields anything other than a
     * Retrofit.
     */
    override fun get(): JobSearchFolderMoveClient =
        JobSearchFolderMoveClient(provider.get() as Retrofit)
}
