/*
 * Zero means no flags, the same as passing 0 to the older int overload.
 */
package app.service

import android.content.pm.PackageManager

/**
 * API 33 以降の resolveService に渡すフラグ (指定なし)
 */
object ServiceFlags {
    fun queryFlags(): PackageManager.ResolveInfoFlags = PackageManager.ResolveInfoFlags.of(0L)
}
