/*
 * Empties the save-instance-state preferences store in a single suspending edit.
 */
package app.savestate.helper

import android.content.Context
import androidx.datastore.preferences.core.edit
import savestate.saveInstanceStateDatastore
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class ClearSaveInstanceStateCoroutine(
    private val scope: CoroutineContext, private val context: Context
) {
    /**
     * The edit runs inside the supplied coroutine context, so the storage write happens on
     * whatever dispatcher the caller passes in.
     */
    suspend fun run() = withContext(scope) {
        context.saveInstanceStateDatastore.edit {
            it.clear()
        }
    }
}
