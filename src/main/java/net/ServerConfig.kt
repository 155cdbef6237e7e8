/*
 * Keeps nothing between calls, so each lookup without a system property asks the package manager
 * again.
 */
package net

import android.content.Context
import android.content.pm.PackageManager

/**
 * Server settings by key: a JVM system property of that name wins, else the manifest meta-data
 * value of the same name. Null when neither is set.
 */
object ServerConfig {
    @JvmStatic
    fun getString(context: Context, key: String): String? {
        System.getProperty(key)?.let { return it }
        return try {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(key)
        } catch (e: PackageManager.NameNotFoundException) {
            // Reached only when this app's own package cannot be found. The caller then gets null,
            // the same as for an unset key.
            null
        }
    }
}
