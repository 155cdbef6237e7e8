/*
 * Passes a home notification-permission request to a new NotificationPermissionHelper, forwarding
 * both providers unevaluated.
 */
package app.text3

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.agent.pdt.android.PDTApplication

/**
 * ホーム画面で通知の許可を求める (ShowHomeNotificationsContinuation が呼ぶ形)。
 * 処理は NotificationPermissionHelper.requestNotificationPermission が持つ。
 */
class PostNotificationsPermissionHelper {
    suspend fun showHomePostNotifications(
        applicationContext: PDTApplication,
        activity: Activity,
        requestCode: Int,
        sessionFlagProvider: () -> Boolean,
        tabStateProvider: () -> Boolean
    ) {
        // The activity is cast to FragmentActivity, so a plain Activity throws ClassCastException
        // here; the call suspends until the helper's request returns.
        NotificationPermissionHelper().requestNotificationPermission(
            applicationContext, activity as FragmentActivity, requestCode, sessionFlagProvider, tabStateProvider
        )
    }
}
