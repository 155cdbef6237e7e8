/*
 * Provider for two bindings chosen by kind. The module and the inner provider's result are cast in
 * get(), so they must be wired to match the kind. Each call builds a new object.
 */
package math

import app.core.ContactCaRepository
import app.network.NonAppliedClient
import app.network.WorkCareerSubmitClient
import di.DatabaseModule
import modules.ApiModule
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * kind picks what get() builds: 2 the contact-CA repository (DatabaseModule, NonAppliedClient),
 * any other the work-career submit client (ApiModule, Retrofit).
 */
class PairBinding(
    private val module: Any,
    private val provider: Provider<*>,
    private val kind: Int
) : Provider<Any> {
    override fun get(): Any =
        if (kind == 2) {
            val databaseModule = module as DatabaseModule
            // The repository takes its client in the constructor and the DatabaseModule's context
            // right after.
            ContactCaRepository(provider.get() as NonAppliedClient).apply {
                context = databaseModule.context
            }
        } else {
            module as ApiModule
            WorkCareerSubmitClient(provider.get() as Retrofit)
        }
}
