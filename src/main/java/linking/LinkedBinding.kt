/*
 * One Provider class serves three bindings. get() casts the module and the inner provider's result
 * to the types its kind expects, so a mismatch throws ClassCastException at the first get(). Every
 * call builds a new object and pulls its dependency from the inner provider at that moment.
 */
package linking

import app.core.AuthModel
import app.core.WorkCareerRepository
import app.network.NonAppliedApplyClient
import app.network.RetrofitHolder
import app.network.WorkCareerSubmitClient
import di.AuthModule
import di.FlagModule
import modules.ApiModule
import preference.SettingsPreferenceHelper
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * kind picks what get() builds: 3 the login model (AuthModule, RetrofitHolder), 2 the non-applied
 * apply client (ApiModule, Retrofit), any other the work-career repository (FlagModule,
 * WorkCareerSubmitClient).
 */
class LinkedBinding(
    private val module: Any,
    private val provider: Provider<*>,
    private val kind: Int
) : Provider<Any> {
    override fun get(): Any =
        when (kind) {
            3 -> {
                val authModule = module as AuthModule
                // The login model gets its Retrofit holder through the constructor. Its context
                // and settings helper are set right after, both from the AuthModule's context.
                AuthModel(provider.get() as RetrofitHolder).apply {
                    context = authModule.context
                    settingsPreferenceHelper = SettingsPreferenceHelper(authModule.context)
                }
            }
            2 -> {
                // The bare cast makes a module of the wrong type fail here instead of passing
                // unnoticed.
                module as ApiModule
                NonAppliedApplyClient(provider.get() as Retrofit)
            }
            else -> {
                val flagModule = module as FlagModule
                // Created empty, then given its context and submit client, so both are set before
                // it is returned.
                WorkCareerRepository().apply {
                    context = flagModule.context
                    service = provider.get() as WorkCareerSubmitClient
                }
            }
        }
}
