/*
 * On each get() the Retrofit is fetched from provider and a fresh client is created. Kind 1 gives
 * WorkCareerClient; 0, 2 or any other value gives CaInterviewScheduleClient.
 */
package di

import app.network.WorkCareerClient
import app.remote.CaInterviewScheduleClient
import modules.ApiModule
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * kind picks the client get() builds over the shared Retrofit: 1 WorkCareerClient, any other CaInterviewScheduleClient.
 */
class ServiceEndpointProvider(
    private val module: ApiModule,
    private val provider: Provider<*>,
    private val kind: Int
) : Provider<Any> {
    override fun get(): Any {
        val retrofit = provider.get() as Retrofit
        return if (kind == 1) WorkCareerClient(retrofit) else CaInterviewScheduleClient(retrofit)
    }
}
