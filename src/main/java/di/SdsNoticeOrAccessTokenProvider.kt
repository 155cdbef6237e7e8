/*
 * get() needs no other dependency: each call makes a new object from the module alone, chosen by
 * kind. For the token store, a new PreferenceHelper is built over the module's Context and that
 * name.
 */
package di

import app.core.AccessTokenStore
import app.core.SdsNoticeState
import app.preference.PreferenceHelper
import modules.SdsModule
import javax.inject.Provider

/**
 * kind picks what get() builds from its module alone: 5 the SDS notice state (SdsModule), any
 * other the access-token store (PreferenceModule) over the "pdtAuthAccessToken" preferences.
 */
class SdsNoticeOrAccessTokenProvider(private val kind: Int, private val module: Any) : Provider<Any> {
    override fun get(): Any =
        when (kind) {
            5 -> {
                // This only checks that the module is an SdsModule; the notice state takes nothing
                // from it.
                module as SdsModule
                SdsNoticeState()
            }
            else -> {
                val preferenceModule = module as PreferenceModule
                AccessTokenStore().apply {
                    pdtAuthAccessTokenPreferenceHelper =
                        PreferenceHelper(preferenceModule.context, "pdtAuthAccessToken")
                }
            }
        }
}
