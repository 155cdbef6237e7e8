// Stand-in for the calvizo pusna push SDK's settings (not in the tree): its main and registration preferences and the ids kept in them.
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import java.util.UUID

object PrefsHolder {
    object MainPrefs {
        @JvmStatic
        fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences("calvizo.pusna.rs.main", Context.MODE_PRIVATE)
    }

    object RegistrationPrefs {
        @JvmStatic
        fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences("calvizo.pusna.rs.registration", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun preferences(context: Context): SharedPreferences = MainPrefs.preferences(context)

    @JvmStatic
    fun getMainPrefs(context: Context): SharedPreferences = MainPrefs.preferences(context)

    @JvmStatic
    fun getRegistrationPrefs(context: Context): SharedPreferences = RegistrationPrefs.preferences(context)

    /** The app's id at the push service, from the meta-data "calvizo.pusna.rs.R2_PUSNA_RS_APP_ID". */
    @JvmStatic
    fun appId(context: Context): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("calvizo.pusna.rs.R2_PUSNA_RS_APP_ID")
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** This installation's id at the push service, made once. */
    @JvmStatic
    fun deviceId(context: Context): String = kept(context, "device_id")

    /** The id analytics knows this installation by, made once. */
    @JvmStatic
    fun getSessionId(context: Context): String = kept(context, "session_id")

    @JvmStatic
    fun getSenderId(context: Context): String? =
        RegistrationPrefs.preferences(context).getString("pusna_sender_id", null)

    /** The push token of the push service's own sender. */
    @JvmStatic
    fun getRegistrationId(context: Context): String? =
        getSenderId(context)?.takeIf { it.isNotEmpty() }?.let { RegistrationPrefs.preferences(context).getString(it, null) }

    @Synchronized
    private fun kept(context: Context, key: String): String {
        val prefs = MainPrefs.preferences(context)
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(key, it).commit()
        }
    }
}

val Context.mainPreferences: SharedPreferences
    get() = PrefsHolder.MainPrefs.preferences(this)

val Context.registrationPreferences: SharedPreferences
    get() = PrefsHolder.RegistrationPrefs.preferences(this)
