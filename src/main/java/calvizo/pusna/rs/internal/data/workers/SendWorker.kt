/*
 * Sends a saved AppInfo snapshot to the server as a WorkManager job. It reads the JSON stored
 * under "app_info_json_for_send" and parses it with Gson. If nothing usable is stored it fails at
 * once; otherwise it posts the AppInfo through ApiClient. Success blanks the stored JSON, server
 * or network failures retry up to the attempt limit, and a rejected request fails.
 */
package calvizo.pusna.rs.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiClient
import com.google.gson.GsonBuilder
import app.config.ConfigStore
import app.log.Log2 as Log
import app.prefs.PrefsHolder
import calvizo.pusna.rs.AppInfo

internal class SendWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    private val repository = ApiClient(ConfigStore.UrlConfig.url)

    override fun doWork(): Result {
        val jsonForSend = PrefsHolder.getMainPrefs(context).getString("app_info_json_for_send", null)

        // Any parse exception becomes null, so malformed JSON ends the same way as a missing key:
        // a failure with no retry.
        val appInfo: AppInfo? = try {
            jsonForSend?.let {
                val gsonBuilder = GsonBuilder().apply {
                    // AppInfo.MapDeserializer is registered for the raw Map type before the parser
                    // is built.
                    registerTypeAdapter(Map::class.java, AppInfo.MapDeserializer())
                }
                gsonBuilder.create().fromJson(it, AppInfo::class.java)
            }
        } catch (e: Exception) {
            null
        }

        appInfo ?: run {
            Log.debug("[send] invalid request")
            return Result.failure()
        }

        Log.debug("[send] start [$runAttemptCount]")

        val result = repository.request(appInfo)
        return when (result) {
            ApiClient.Result.SUCCESS -> {
                Log.debug("[send] success")
                // The key is blanked rather than removed, so a later run parses an empty string.
                // Gson reads that as null, and the run fails instead of resending.
                PrefsHolder.getMainPrefs(context).edit().putString("app_info_json_for_send", "").commit()
                Result.success()
            }
            ApiClient.Result.FAILED, ApiClient.Result.SERVER_ERROR -> {
                Log.debug("[send] failed server error")
                retryOrGiveUp()
            }
            ApiClient.Result.REQUEST_ERROR -> {
                Log.debug("[send] invalid request")
                Result.failure()
            }
        }
    }

    private fun retryOrGiveUp(): Result {
        return if (runAttemptCount < 2) {
            Log.debug("[send]-> retry [$runAttemptCount]")
            Result.retry()
        } else {
            Log.debug("[send] -> given up")
            Result.failure()
        }
    }

}
