/*
 * Registers the device with the server as a WorkManager job and records progress in StateStore. It
 * restores or creates an AppInfo and refreshes its push token. Without a token it marks
 * ERROR_REGISTER and retries; otherwise it marks REGISTERING, sends AppInfo through ApiClient and
 * maps the result to a final state. Success marks REGISTERED and blanks "app_info_json". Server or
 * network failures retry within a limit, and a rejected request rolls the state back and fails
 * without retry.
 */
package calvizo.pusna.rs.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiClient
import app.config.ConfigStore
import app.log.Log2 as Log
import app.prefs.PrefsHolder
import calvizo.pusna.rs.AppInfo
import app.push2.RegistrationStatus
import app.push2.StateStore

internal class RegisterWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    private val repository = ApiClient(ConfigStore.UrlConfig.url)

    private val statusHolder = StateStore(context)

    override fun doWork(): Result {
        val appInfo = AppInfo.AppInfoFactory.restoreOrCreate(context)

        Log.debug("[register] start [$runAttemptCount]")

        // This runs before push is read, so the token check below sees the refreshed value.
        appInfo.refreshPushToken(context)

        val token = appInfo.push?.token

        return when {
            token.isNullOrEmpty() -> {
                statusHolder.setState(RegistrationStatus.ERROR_REGISTER)
                Log.debug("[register] interrupt until push token generated")
                retryOrGiveUp()
            }
            else -> {

                statusHolder.setState(RegistrationStatus.REGISTERING)

                val result = repository.request(info = appInfo)
                when (result) {
                    ApiClient.Result.SUCCESS -> {
                        statusHolder.setState(RegistrationStatus.REGISTERED)
                        PrefsHolder.getMainPrefs(context).edit().putString("app_info_json", "").commit()
                        Log.debug("[register] success")
                        Result.success()
                    }
                    ApiClient.Result.FAILED, ApiClient.Result.SERVER_ERROR -> {
                        statusHolder.setState(RegistrationStatus.ERROR_REGISTER)
                        Log.debug("[register] failed server error")
                        retryOrGiveUp()
                    }
                    ApiClient.Result.REQUEST_ERROR -> {
                        // The rollback takes the place of the REGISTERING state set above, rather
                        // than recording an error state, and no retry is requested for this
                        // result.
                        statusHolder.rollback()
                        Log.debug("[register] invalid request")
                        Result.failure()
                    }
                }
            }
        }
    }

    private fun retryOrGiveUp(): Result {
        // runAttemptCount is 0 on the first run, so runs 0 and 1 ask for a retry and the third run
        // fails, giving three attempts in all.
        return if (runAttemptCount < 2) {
            Log.debug("[register]-> retry [$runAttemptCount]")
            Result.retry()
        } else {
            Log.debug("[register] -> given up")
            Result.failure()
        }
    }

}
