/*
 * Wraps MATCH_ALL in the ResolveInfoFlags object that the API 33 overloads take instead of an int.
 */
package app.reception

import android.content.pm.PackageManager

/**
 * API 33 以降の queryIntentActivities に渡すフラグ (全アプリを対象にする)
 */
object ResolveFlags {
    fun queryFlags(): PackageManager.ResolveInfoFlags =
        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
}
