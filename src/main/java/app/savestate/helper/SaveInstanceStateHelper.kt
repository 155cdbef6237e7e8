/*
 * Reads, writes and deletes per-key DTOs in the save-instance-state store. Reads return a flow
 * over the store's data. Writes and removals are launched on a shared scope and return before the
 * store has changed.
 */
package app.savestate.helper

import android.content.Context
import app.dto2.BaseDto
import savestate.saveInstanceStateDatastore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.draw.SaveStateKeyUtil

class SaveInstanceStateHelper: SaveStateKeyUtil() {

    /**
     * With SupervisorJob, one failed launched edit does not cancel the other jobs on this scope.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun getSaveInstanceStateData(context: Context, type: Class<*>, key: String): SaveInstanceStateFlow {
        return SaveInstanceStateFlow(context.saveInstanceStateDatastore.data, key, this, type)
    }

    fun removeSaveInstanceStateData(context: Context, key: String) {
        scope.launch {
            RemoveSaveInstanceStateCoroutine(Dispatchers.IO, context, key).run()
        }
    }

    fun updateSaveInstanceStateData(context: Context, key: String, value: BaseDto) {
        scope.launch {
            // The helper passes itself in so the write can use its encrypt.
            UpdateSaveInstanceStateCoroutine(Dispatchers.IO, context, key, this@SaveInstanceStateHelper, value).run()
        }
    }
}
