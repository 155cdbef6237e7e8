/*
 * Builds the one-time-pass registration URI from the advertising ID info, or from null when the
 * lookup fails, and emits the URI as a UriEvent. The lookup and the build run synchronously, and
 * only the emit is launched in viewModelScope, so handle returns before the event is delivered.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.IOException
import kotlinx.coroutines.launch
import analytics.CareerItemTypes
import services.AdvertisingIdException

class UriClickHandler(
    private val viewModel: OneTimePassCreateViewModel,
) {
    fun handle() {
        // 広告IDを取得（失敗時はnull）
        val info = try {
            AdvertisingIdClient.getAdvertisingIdInfo(viewModel.pdtApplication)
        } catch (e: Exception) {
            // Every exception yields null, so a URI is still built; only AdvertisingIdException
            // and IOException get a warning log.
            when (e) {
                is AdvertisingIdException, is IOException -> {
                    Log.w(
                        "OneTimePassCreateViewModel",
                        "get id failed [" + e.message.toString() + "]",
                    )
                    null
                }
                else -> {
                    null
                }
            }
        }

        val uri = CareerItemTypes.ConfirmationPageType.PDT_ONE_TIME_PASS_REGISTER.buildUri(viewModel.pdtApplication, info)

        viewModel.viewModelScope.launch {
            viewModel.submitEvents.emit(OneTimePassCreateViewModel.UriEvent(uri))
        }
    }
}
