/*
 * Each get() creates a fresh object chosen by kind: either the repository, given AuthModule's
 * Context and a new FileCache, or the browsing-history model, given CacheModule's Context. Only
 * kind 5 reads provider, so for that kind its value must be a JobSearchFolderMoveClient or the
 * cast throws.
 */
package di

import app.cache.FileCache
import app.core.BrowsingHistoryModel
import app.core.JobSearchRepository
import app.network.JobSearchFolderMoveClient
import javax.inject.Provider
import java.io.File

/**
 * kind picks what get() builds: 5 the job-search repository (AuthModule, JobSearchFolderMoveClient)
 * with its cache under r2cache/jobsearch, any other the browsing-history model (CacheModule).
 */
class JobSearchOrBrowsingHistoryProvider(
    private val kind: Int,
    private val module: Any,
    private val provider: Provider<*>
) : Provider<Any> {
    override fun get(): Any =
        when (kind) {
            5 -> {
                val authModule = module as AuthModule
                JobSearchRepository(provider.get() as JobSearchFolderMoveClient).apply {
                    context = authModule.context
                    cache = FileCache<Any>(context).apply {
                        // cacheDir is the app's private cache directory, and every repository
                        // built here points at this same subdirectory.
                        setDirectory(File(context.cacheDir, "r2cache/jobsearch"))
                        maxAge = 1048576L
                    }
                }
            }
            else -> {
                val cacheModule = module as CacheModule
                BrowsingHistoryModel().apply { mContext = cacheModule.context }
            }
        }
}
