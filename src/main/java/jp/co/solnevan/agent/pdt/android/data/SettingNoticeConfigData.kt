/*
 * Carries five push-notification setting flags as nullable strings, each defaulting to null when
 * not supplied.
 */
package jp.co.solnevan.agent.pdt.android.data

import androidx.annotation.Keep

@Keep
data class SettingNoticeConfigData(
    var mailPushNotificationFlag: String? = null,
    var itrvwCmtOfrPushNoticeFlag: String? = null,
    var corpScoutPushNoticeFlag: String? = null,
    var interviewPushNoticeFlag: String? = null,
    var progressStatusPushNoticeFlag: String? = null
)
