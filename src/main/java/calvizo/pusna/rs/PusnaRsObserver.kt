/*
 * Handles queued work about token refreshes, token deletions and registration state changes, and
 * only logs them. Each intent is checked against ACTIONS first. Then the extras for its action are
 * read, and a warning is logged when one is missing. Subclasses can override onHandleWork to act
 * on these events.
 */
package calvizo.pusna.rs

import android.content.Intent
import androidx.core.app.JobIntentService
import app.push2.RegistrationStatus
import app.log.Log2

open class PusnaRsObserver: JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        try {
            // An action not in ACTIONS, including a null action, is logged and ignored.
            if (ACTIONS.indexOf(intent.action) < 0) {
                Log2.warn("[observer] unknown action: ${intent.action}")
                return
            }

            Log2.debug("[observer] start with action: ${intent.action}")
            when (intent.action) {
                ACTION_REFRESHED_TOKEN -> {
                    val senderId = intent.getStringExtra("senderId")
                    val pushToken = intent.getStringExtra("pushToken")
                    // pushToken is checked first, so when both extras are missing only the token
                    // warning appears.
                    if (pushToken == null) {
                        Log2.warn("[observer] failed: PushToken is null")
                    } else if (senderId == null) {
                        Log2.warn("[observer] failed: SenderId is null")
                    } else {
                        Log2.debug("[observer] refreshed token: $senderId $pushToken")
                    }
                }
                ACTION_DELETED_TOKEN -> {
                    val senderId = intent.getStringExtra("senderId")
                    if (senderId == null) {
                        Log2.warn("[observer] failed: SenderId is null")
                    } else {
                        Log2.debug("[observer] deleted token: $senderId")
                    }
                }
                ACTION_UPDATED_STATE -> {
                    // An extra of some other type makes the cast throw, and the catch below logs
                    // it.
                    val state = intent.getSerializableExtra("pusnaState") as RegistrationStatus?
                    if (state == null) {
                        Log2.warn("[observer] failed: RegistrationStatus is null")
                    } else {
                        Log2.debug("[observer] updated state: ${state.name}")
                    }
                }
            }
        } catch (e: Exception) {
            Log2.error(e)
        }
    }

    companion object {
        const val ACTION_REFRESHED_TOKEN = "calvizo.pusna.rs.action.REFRESHED_TOKEN"
        const val ACTION_DELETED_TOKEN = "calvizo.pusna.rs.action.DELETED_TOKEN"
        const val ACTION_UPDATED_STATE = "calvizo.pusna.rs.action.UPDATED_STATE"

        /**
         * Lists the accepted actions. A new action needs an entry here as well as a branch above,
         * or it is rejected before reaching the when.
         */
        @JvmField
        val ACTIONS = arrayOf(
                ACTION_REFRESHED_TOKEN,
                ACTION_DELETED_TOKEN,
                ACTION_UPDATED_STATE
        )
    }

}
