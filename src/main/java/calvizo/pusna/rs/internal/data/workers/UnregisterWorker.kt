/*
 * Unregisters the device from the server as a WorkManager job and records progress in StateStore.
 * It rebuilds AppInfo from the app ID, device ID and registration ID held in PrefsHolder, then
 * marks UNREGISTERING. It sends that AppInfo as JSON in a DELETE request, built and run directly
 * through HttpClient against the ApiClient URL. The HTTP outcome is turned into an
 * ApiClient.Result and handled like registration: success marks UNREGISTERED, failures mark
 * ERROR_UNREGISTER and retry within a limit, and a rejected request rolls the state back and
 * fails.
 */
package calvizo.pusna.rs.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiClient
import app.config.ConfigStore
import http.HttpClient
import java.io.IOException
import app.log.Log2 as Log
import network.MediaType
import network.RequestBody
import app.prefs.PrefsHolder
import calvizo.pusna.rs.AppInfo
import app.push2.RegistrationStatus
import app.push2.StateStore

internal class UnregisterWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    private val repository = ApiClient(ConfigStore.UrlConfig.url)

    private val statusHolder = StateStore(context)

    override fun doWork(): Result {
        val appInfo = AppInfo(
            appId = PrefsHolder.appId(context),
            deviceId = PrefsHolder.deviceId(context),
            push = AppInfo.PushInfo(PrefsHolder.getRegistrationId(context))
        )

        Log.debug("[unregister] start [$runAttemptCount]")

        statusHolder.setState(RegistrationStatus.UNREGISTERING)

        // Send the registration info with a DELETE request
        val body = RequestBody.create(MediaType.parse("application/json"), appInfo.toJson2())
        Log.debug("[api] request: " + appInfo.toJson2())
        val request = HttpClient.buildRequest(repository.url, HttpClient.HttpMethod.DELETE, body)
        // A null request from buildRequest and an IOException both count as FAILED, so both take
        // the retry path.
        val result = if (request != null) {
            Log.debug("[api] invoke: ${request.url} <${request.method}>")
            try {
                val response = HttpClient.execute(request)
                Log.debug("[api] result: ${response.request?.url} [${response.code}]")
                // Non-successful responses are sorted by ApiClient.toResult into one of the Result
                // values handled below.
                if (response.isSuccessful()) ApiClient.Result.SUCCESS else ApiClient.toResult(response)
            } catch (e: IOException) {
                Log.error(e)
                ApiClient.Result.FAILED
            }
        } else {
            ApiClient.Result.FAILED
        }
        return when (result) {
            ApiClient.Result.SUCCESS -> {
                statusHolder.setState(RegistrationStatus.UNREGISTERED)
                Log.debug("[unregister] success")
                Result.success()
            }
            ApiClient.Result.FAILED, ApiClient.Result.SERVER_ERROR -> {
                statusHolder.setState(RegistrationStatus.ERROR_UNREGISTER)
                Log.debug("[unregister] failed server error")
                retryOrGiveUp()
            }
            ApiClient.Result.REQUEST_ERROR -> {
                statusHolder.rollback()
                Log.debug("[unregister] invalid request")
                Result.failure()
            }
        }
    }

    private fun retryOrGiveUp(): Result {
        // This uses the same limit as the other workers, three runs in all before giving up.
        return if (runAttemptCount < 2) {
            Log.debug("[unregister]-> retry [$runAttemptCount]")
            Result.retry()
        } else {
            Log.debug("[unregister] -> given up")
            Result.failure()
        }
    }

}
