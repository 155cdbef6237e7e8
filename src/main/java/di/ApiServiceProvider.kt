/*
 * Builds one of three objects on demand behind the javax.inject Provider interface. It casts the
 * untyped module and the result of the Lazy dependency to whatever types the chosen kind expects.
 * The Lazy is resolved only inside get(), so nothing is resolved when the provider is constructed.
 * If kind, module and Lazy value do not match, get() throws ClassCastException.
 */
package di

import app.core.CareerSheetRepository
import core.MatchingFeedbackDoneClickListener
import inject.Lazy
import modules.ApiModule
import network.ClientAdapter
import app.network.FolderClient
import app.network.NonAppliedClient
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * kind picks what get() builds: 0 needs CryptoModule and FolderClient, 1 needs
 * OfferAdapterModule and ClientAdapter, and any other value needs ApiModule and Retrofit.
 * Each call builds a new object.
 */
class ApiServiceProvider(
    private val module: Any,
    private val provider: Lazy<*>,
    private val kind: Int
) : Provider<Any> {
    /**
     * The when is an expression, so the last expression of each branch is the object returned.
     */
    override fun get(): Any =
        when (kind) {
            0 -> {
                val careerSheetModule = module as CryptoModule
                @Suppress("UNCHECKED_CAST")
                val client = provider.get() as FolderClient
                // The repository gets its context from the module after construction, through
                // apply, not through its constructor.
                CareerSheetRepository(client).apply {
                    this.context = careerSheetModule.context
                }
            }
            1 -> {
                val offerAdapterModule = module as OfferAdapterModule
                @Suppress("UNCHECKED_CAST")
                val service = provider.get() as ClientAdapter
                // This branch passes the module's context to the constructor instead of setting it
                // afterward.
                MatchingFeedbackDoneClickListener(offerAdapterModule.context, service)
            }
            else -> {
                val restAdapterModule = module as ApiModule
                @Suppress("UNCHECKED_CAST")
                val restAdapter = provider.get() as Retrofit
                NonAppliedClient(restAdapter)
            }
        }
}
