/*
 * Keeps the registration state in process-wide companion fields, backed by the new_state
 * preference. Each change is announced to the services that handle the updated-state action.
 * loadState converts a legacy int state once and then primes the cache. getState reads the
 * preference lazily when the cache is empty, defaulting to NONE. setState and rollback commit
 * synchronously and then broadcast.
 */
package app.push2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.content.edit
import app.config.ReceiverRegistry
import app.log.Log2
import app.prefs.mainPreferences

internal class StateStore(private val context: Context) {
    private val receivers: ReceiverRegistry = ReceiverRegistry(context)

    fun setState(newState: RegistrationStatus) {
        // Only one previous state is kept, so just one step can be rolled back.
        previousState = currentState
        currentState = newState
        Log2.log("[state] change: $previousState -> $currentState")
        context.mainPreferences.edit(commit = true) {
            putString("new_state", newState.name)
        }
        broadcastState()
    }

    fun loadState() {
        // The legacy int state is logged once, then marked as converted with 999
        run {
            // A stored int indexes RegistrationStatus.values(), so an out-of-range value throws.
            // The converted state is logged and written to "new_state".
            val state = context.mainPreferences.getInt("state", 0)
            val RESET = 999
            if (RESET != state) {
                val newState = RegistrationStatus.values()[state]
                Log2.log("[state] convert: $state -> ${newState.name}")
                context.mainPreferences.edit(commit = true) {
                    putString("new_state", newState.name)
                    putInt("state", RESET)
                }
            }
        }

        // If an earlier getState already filled the cache, the preference is not read again.
        currentState = getState()
        Log2.log("[state] init: $currentState")
    }

    fun broadcastState() {
        val intent = Intent("calvizo.pusna.rs.action.UPDATED_STATE").putExtra(
            "pusnaState",
            currentState
        )
        // Each service handling the action gets the state as its own job
        receivers
            .queryReceivers("calvizo.pusna.rs.action.UPDATED_STATE")
            .mapIndexed { index, item ->
                val component = ComponentName(item.packageName, item.name)
                // Job ids are 2000 plus the position, so two matching services get 2000 and 2001.
                JobIntentService.enqueueWork(context, component, 2000 + index, intent)
            }
    }

    fun rollback() {
        // With no previous state this does nothing. After one rollback, previousState is null, so
        // a second call is a no-op.
        previousState?.let {
            Log2.log("[state] rollback: $currentState -> $previousState")
            currentState = it
            previousState = null
            context.mainPreferences.edit(commit = true) {
                putString("new_state", it.name)
            }
            broadcastState()
        }
    }

    fun getState(): RegistrationStatus = currentState ?: run {
        val stateString =
            context.mainPreferences.getString("new_state", RegistrationStatus.NONE.name)!!
        // valueOf throws for a stored name that is not a RegistrationStatus constant.
        RegistrationStatus.valueOf(stateString).also { currentState = it }
    }

    private companion object {
        /**
         * Shared by all StateStore instances in the process, including the per-activity managers.
         */
        private var currentState: RegistrationStatus? = null
        private var previousState: RegistrationStatus? = null
    }
}
