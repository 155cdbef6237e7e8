/*
 * Serializes a DTO to JSON with Gson, passes it through the helper's encrypt, and stores the
 * result as a string under the key, working on the supplied coroutine context.
 */
package app.savestate.helper

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.dto2.BaseDto
import savestate.saveInstanceStateDatastore
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class UpdateSaveInstanceStateCoroutine(
    private val scope: CoroutineContext,
    private val context: Context,
    private val key: String,
    private val helper: SaveInstanceStateHelper,
    private val value: BaseDto,
) {
    suspend fun run() = withContext(scope) {
        context.saveInstanceStateDatastore.edit {
            // Any earlier value stored at the same key is overwritten.
            it[stringPreferencesKey(key)] = helper.encrypt(Gson().toJson(value))
        }
    }
}
