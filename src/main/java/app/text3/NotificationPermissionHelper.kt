/*
 * Asks at most once for the notification permission after the screen settles. The suspend call
 * waits one second, then keeps polling every second while either provider returns true, and only
 * then reads the application's mail flag. On API levels above 32, with that flag present and unset
 * and the permission not granted, it requests POST_NOTIFICATIONS and sets the flag.
 */
package app.text3

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.delay

class NotificationPermissionHelper {
    suspend fun requestNotificationPermission(
        applicationContext: PDTApplication,
        activity: FragmentActivity,
        requestCode: Int,
        sessionFlagProvider: () -> Boolean,
        tabStateProvider: () -> Boolean
    ) {
        delay(1000)
        // Both providers are read again on each pass, and the loop has no upper bound, so the
        // coroutine can wait indefinitely.
        while (sessionFlagProvider() || tabStateProvider()) {
            delay(1000)
        }
        val mailFlg = applicationContext.mailFlag
        if (mailFlg != null && Build.VERSION.SDK_INT > 32 && !mailFlg.get()) {
            val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            val result = permissions.all { perm ->    // true if granted
                ActivityCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_DENIED
            }
            if (!result) {
                // API 33 以上のみ POST_NOTIFICATIONS を動的に要求する
                ActivityCompat.requestPermissions(activity, permissions, requestCode)
                // The flag is set as soon as the request is sent, not when the user answers, so
                // later calls that see it skip the request whether the user grants or denies.
                mailFlg.set(true)
            }
        }
    }
}
