package app.holder

import app.mail.PushNotificationSettings

/**
 * Push通知API処理終了イベント
 */
data class OnFinishPushApiResponseEvent(
    val dto: PushNotificationSettings,
)
