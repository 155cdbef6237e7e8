/*
 * Exposes a SettingRestService that Retrofit creates only on first access of the lazy value.
 */
package app.remote

import jp.co.solnevan.agent.pdt.android.data.network.service.SettingRestService
import retrofit2.Retrofit

class SettingClient(retrofit: Retrofit) {

    @JvmField
    val settingService: Lazy<SettingRestService> = lazy {
        retrofit.create(SettingRestService::class.java)
    }
}
