/*
 * Builds one of three objects chosen by kind, each from a client taken out of provider plus
 * context or nothing from module. Both module and provider are loosely typed and cast inside
 * get(), so the caller must pair kind with the matching module and provider classes or the cast
 * throws. Every call builds a fresh object with no caching.
 */
package wiring

import app.cache.FileCache
import app.core.MailModel
import app.core.PassCodeLockManager
import app.mail.MailResponse
import app.network.JobOfferSubscriptionClient
import app.preference.MemoryCache
import app.preference.PreferenceHelper
import app.remote.MailClient
import app.remote.SettingClient
import di.StorageModule
import di.ViewModelModule
import modules.ApiModule
import javax.inject.Provider
import retrofit2.Retrofit
import java.io.File

/**
 * kind picks what get() builds: 4 the pass-code lock manager (ViewModelModule, SettingClient),
 * 2 the mail model (StorageModule, MailClient), 3 the subscription client (ApiModule, Retrofit).
 */
class ModelBinding(
    private val kind: Int,
    private val module: Any,
    private val provider: Provider<*>
) : Provider<Any> {
    override fun get(): Any =
        when (kind) {
            // Both the lock manager's context and its preference store come from the
            // ViewModelModule.
            4 -> {
                val viewModelModule = module as ViewModelModule
                PassCodeLockManager(provider.get() as SettingClient).apply {
                    context = viewModelModule.context
                    // The pass code and the time the app went to the background.
                    sessionStore = PreferenceHelper(viewModelModule.context, "pdtPassCode")
                }
            }
            // Besides the client, this branch wires a file cache for responses and a MemoryCache
            // for badges, all on the StorageModule's context.
            2 -> {
                val storageModule = module as StorageModule
                MailModel(provider.get() as MailClient).apply {
                    context = storageModule.context
                    // Mail responses are cached under the app cache directory in r2cache/mail.
                    mMailCache = FileCache<MailResponse>(context).apply {
                        // The directory is resolved against the context's cache directory.
                        setDirectory(File(context.cacheDir, "r2cache/mail"))
                        maxAge = 1048576L
                    }
                    mBadgePreferenceHelper = MemoryCache(context)
                }
            }
            else -> {
                // Any kind other than 4 or 2 lands here, not only 3. The cast checks the module
                // type, and its result is not used.
                module as ApiModule
                JobOfferSubscriptionClient(provider.get() as Retrofit)
            }
        }
}
