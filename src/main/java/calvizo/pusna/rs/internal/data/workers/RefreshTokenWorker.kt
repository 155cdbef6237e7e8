/*
 * Keeps per-sender FCM tokens in line with the comma-separated sender list from ConfigStore. It
 * compares that list with the one saved under "all_sender_id" by the previous run. It fetches
 * tokens for senders that are new or lack a stored token, and deletes tokens for senders that were
 * dropped. Each change goes both to registration prefs, keyed by sender ID, and to
 * ReceiverRegistry. The saved list is overwritten only after both passes, so both passes compare
 * against the old list, and the run reports success even when a sender fails.
 */
package calvizo.pusna.rs.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.iid.FirebaseInstanceId
import app.config.ConfigStore
import app.config.ReceiverRegistry
import app.log.Log2 as Log
import app.prefs.PrefsHolder

internal class RefreshTokenWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    private val tokenStore = ReceiverRegistry(context)

    override fun doWork(): Result {
        Log.debug("[refresh token] start")

        // Empty pieces are filtered out, so "a,,b" gives [a, b] and an empty config gives no
        // senders at all.
        val currentSenders = ConfigStore.SenderConfig.senderIds.split(",").filter { it.isNotEmpty() }

        val prevSenders =
            PrefsHolder.getRegistrationPrefs(context).getString("all_sender_id", null).orEmpty().split(",").filter { it.isNotEmpty() }

        // Fetch a token for every configured sender that is new or has no stored token
        currentSenders.forEach { senderId ->
            val token =
                PrefsHolder.getRegistrationPrefs(context).getString(senderId, null)
            // With current [a, b] and previous [b, c], a is fetched because it is new, and b is
            // fetched only if its stored token is null or empty.
            if (prevSenders.contains(senderId).not() || token.isNullOrEmpty()) {
                try {
                    val newToken =
                        FirebaseInstanceId.getInstance().getToken(senderId, "FCM")
                    Log.debug("[refresh token] get: $senderId")
                    if (!newToken.isNullOrEmpty()) {
                        PrefsHolder.getRegistrationPrefs(context).edit().putString(senderId, newToken)
                            .commit()
                        tokenStore.updateToken(senderId, newToken)
                    }
                } catch (e: Exception) {
                    // The error is logged and the loop moves on; this sender keeps no stored
                    // token, so the next run tries it again.
                    Log.error(e)
                }
            }
        }

        // Drop tokens of senders that are no longer configured
        prevSenders.forEach { senderId ->
            if (currentSenders.contains(senderId).not()) {
                try {
                    FirebaseInstanceId.getInstance().deleteToken(senderId, "FCM")
                    Log.debug("[refresh token] delete: $senderId")
                    PrefsHolder.getRegistrationPrefs(context).edit().remove(senderId).commit()
                    tokenStore.updateToken(senderId, null)
                } catch (e: Exception) {
                    Log.error(e)
                }
            }
        }

        PrefsHolder.getRegistrationPrefs(context).edit()
            .putString("all_sender_id", ConfigStore.SenderConfig.senderIds)
            .commit()

        Log.debug("[refresh token] success")

        return Result.success()
    }

}
