/*
 * Deletes the one string entry named by the key from the save-instance-state preferences store,
 * working on the supplied coroutine context.
 */
package app.savestate.helper

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import savestate.saveInstanceStateDatastore
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class RemoveSaveInstanceStateCoroutine(
    private val scope: CoroutineContext,
    private val context: Context,
    private val key: String,
) {
    suspend fun run() = withContext(scope) {
        context.saveInstanceStateDatastore.edit {
            // Removing a key that is not present leaves the store unchanged.
            it.remove(stringPreferencesKey(key))
        }
    }
}
