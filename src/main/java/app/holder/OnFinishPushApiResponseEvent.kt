package app.holder

import app.mail.PushNotificationSettings

/**
 * Push通知API処理終了イベント
 */
internal data class OnFinishPushApiResponseEvent(
    val dto: PushNotificationSettings,
)
