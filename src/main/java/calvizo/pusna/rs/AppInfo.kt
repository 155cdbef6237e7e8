/*
 * Builds and saves the app, device and push-token description that is handed to registration.
 * AppInfoFactory first tries to rebuild it from the JSON kept under "app_info_json" in the main
 * preferences. Otherwise it assembles a new one from build constants, stored ids and the token
 * saved for the configured sender. saveToPreferences writes the JSON back through toJson2, so a
 * later restoreOrCreate sees the same object. An empty string saved after a failed serialization
 * counts as no saved copy. Gson reads and writes the private fields directly, and MapDeserializer
 * types the values of the untyped app map.
 */
package calvizo.pusna.rs

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.config.ConfigStore
import app.log.Log2
import app.prefs.PrefsHolder
import app.prefs.PrefsHolder.MainPrefs
import app.prefs.PrefsHolder.RegistrationPrefs
import java.io.Serializable
import java.lang.reflect.Type
import java.util.LinkedHashMap
import java.util.regex.Pattern

class AppInfo(
        private var appId: String? = null,
        private var deviceId: String? = null,
        private val os: String = "android",
        private var osVersion: String? = null,
        private var device: DeviceInfo? = null,
        var diagnostics: Diagnostics? = null,
        var push: PushInfo? = null
): Serializable {
    /**
     * Not assigned anywhere in this class; Gson fills it on restore, typing its values through
     * MapDeserializer.
     */
    private var app: Map<String, Any>? = null

    object AppInfoFactory {
        /**
         * Returns the saved copy with its push token brought up to date. A new one is built when
         * nothing is saved, the JSON is empty, or parsing throws or yields null.
         */
        fun restoreOrCreate(context: Context): AppInfo {
            val json = MainPrefs.preferences(context).getString("app_info_json", null)
            if (json.isNullOrEmpty()) {
                Log2.debug("[app info] created.")
                return create(context)
            }
            Log2.debug("[app info] restored from json: $json")
            var restored: AppInfo? = null
            try {
                restored = GsonBuilder().apply {
                    // Registered for Map so the app field's values are typed by MapDeserializer.
                    registerTypeAdapter(Map::class.java, MapDeserializer())
                }.create().fromJson(json, AppInfo::class.java)
            } catch (ignored: Exception) {
            }
            if (restored != null) {
                // The stored JSON can hold an older token, so this swaps in the one last saved for
                // the current sender.
                restored.refreshPushToken(context)
                return restored
            }
            return create(context)
        }

        /**
         * os is fixed to "android" and osVersion is the SDK level as text, for example "33". The
         * push token is looked up in two steps: first the sender id saved under "pusna_sender_id",
         * then the token saved with that id as key. An empty or missing sender id leaves the token
         * null.
         */
        fun create(context: Context): AppInfo {
            return AppInfo(
                    PrefsHolder.appId(context),
                    PrefsHolder.deviceId(context),
                    "android",
                    Build.VERSION.SDK_INT.toString(),
                    DeviceInfo(
                            Build.DEVICE,
                            Build.BRAND,
                            Build.MODEL
                    ),
                    Diagnostics(
                            appVersion = ConfigStore.AppVersion.version.toString()
                    ),
                    PushInfo(RegistrationPrefs.preferences(context).getString("pusna_sender_id", null)
                            ?.takeIf { sid -> sid.isNotEmpty() }
                            ?.let { sid -> RegistrationPrefs.preferences(context).getString(sid, null) })
            )
        }

    }


    /**
     * Uses the same two-step lookup as create. The push info changes only when a non-empty token
     * differs from the current one, so a missing token never clears an existing one. If no
     * PushInfo exists yet, one is made. Example: sender id "123", token "abc" stored under key
     * "123" and current token "xyz" gives token "abc".
     */
    fun refreshPushToken(context: Context) {
        val sid = RegistrationPrefs.preferences(context).getString("pusna_sender_id", null)
        val token = if (sid.isNullOrEmpty()) null else {
            RegistrationPrefs.preferences(context).getString(sid, null)
        }
        if (!token.isNullOrEmpty() && token != this.push?.token) {
            Log2.debug("[app info] set to updated token: $token")
            if (this.push == null) {
                this.push = PushInfo(token)
            } else {
                this.push!!.token = token
            }
        }
    }

    fun saveToPreferences(context: Context) {
        val json = toJson2()
        // commit writes synchronously, so the JSON is on disk when this returns.
        MainPrefs.preferences(context).edit().putString("app_info_json", json).commit()
    }

    // Values made only of digits become Long, all others stay String.
    class MapDeserializer: JsonDeserializer<Map<String, Any?>> {
        /**
         * Input that is not a JSON object, including JSON null, throws; restoreOrCreate catches
         * this and falls back to create. Each value is read with asString, so a nested object or
         * array also throws. LinkedHashMap keeps the keys in their JSON order.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): LinkedHashMap<String, Any> {
            val map = LinkedHashMap<String, Any>()
            if (json is JsonObject) {
                for (entry in json.entrySet()) {
                    val value = entry.value.asString
                    if (Pattern.compile("^[0-9]*$").matcher(value).matches()) {
                        map[entry.key] = entry.value.asString.toLong()
                    } else {
                        map[entry.key] = entry.value.asString
                    }
                }
            } else {
                throw IllegalStateException("Not a JSON Object: $json")
            }

            return map
        }
    }

    /**
     * Serializes this whole object, including the nested device, diagnostics and push info. Any
     * failure yields an empty string rather than an exception.
     */
    fun toJson2(): String {
        return try {
            Gson().toJson(this)
        } catch (e: Exception) {
            ""
        }
    }

    class PushInfo(var token: String?
    ): Serializable {
        companion object {
            private const val serialVersionUID: Long = -6643574104445497327L
        }
    }

    class Diagnostics(
            private var appVersion: String? = null
    ): Serializable {
        /**
         * The launch counters and times stay null until their setters are called. Gson leaves null
         * fields out by default, so unset values are missing from the JSON.
         */
        private var totalLaunchCount: Int? = null

        private var currentLaunchCount: Int? = null

        private var lastLaunchAt: Long? = null

        private var lastPushLaunchAt: Long? = null

        fun setCurrentLaunchCount(currentLaunchCount: Int?) {
            this.currentLaunchCount = currentLaunchCount
        }

        fun setLastLaunchAt(lastLaunchAt: Long?) {
            this.lastLaunchAt = lastLaunchAt
        }

        fun setTotalLaunchCount(totalLaunchCount: Int?) {
            this.totalLaunchCount = totalLaunchCount
        }

        companion object {
            private const val serialVersionUID: Long = -2912993930495818366L
        }
    }

    class DeviceInfo(
            private var name: String?,
            private var carrier: String?,
            private var model: String?
    ): Serializable {
        companion object {
            private const val serialVersionUID: Long = 3508038924053587807L
        }
    }

    companion object {
        private const val serialVersionUID: Long = -1000333678603945631L
    }

}
