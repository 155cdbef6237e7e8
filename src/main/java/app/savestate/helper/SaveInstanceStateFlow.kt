/*
 * Exposes one stored entry as a flow of DTOs. Each preferences snapshot from the upstream store is
 * read at the key, passed through the helper's decrypt and parsed by Gson into the requested
 * class.
 */
package app.savestate.helper

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.dto2.BaseDto
import app.net.StringUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveInstanceStateFlow(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val helper: SaveInstanceStateHelper,
    private val type: Class<*>,
) : Flow<Any?> {

    /**
     * Each collector starts its own upstream collection, wrapped so every snapshot is converted
     * before it arrives.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SaveInstanceStateFlowCollector(collector, key, helper, type))
    }

    private class SaveInstanceStateFlowCollector(
        private val collector: FlowCollector<Any?>,
        val key: String,
        private val helper: SaveInstanceStateHelper,
        private val type: Class<*>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key becomes an empty string, so an absent entry and an empty entry both
            // lead to a null emission.
            val data = value[stringPreferencesKey(key)].orEmpty()
            // Stored values are encrypted JSON
            val dto = when {
                StringUtils.isNotEmpty(data) -> {
                    val gson = Gson()
                    val json = helper.decrypt(data)
                    // If Gson's result is not a BaseDto, this cast throws.
                    gson.fromJson(json, type) as BaseDto?
                }
                else -> null
            }
            // This runs for every snapshot, including ones where only other keys changed, so the
            // collector can get the same value more than once.
            collector.emit(dto)
        }
    }
}
