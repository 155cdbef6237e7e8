package app.mail

import com.google.gson.annotations.SerializedName

/**
 * プッシュ通知設定取得 API (notice_config_get) のレスポンス. 各フラグは "1" で ON.
 */
class PushNotificationSettings(
    @SerializedName("mailPushNotificationFlag")
    var mailPushNotificationFlag: String? = null,
    @SerializedName("interviewPushNoticeFlag")
    var interviewPushNoticeFlag: String? = null,
    @SerializedName("itrvwCmtOfrPushNoticeFlag")
    var itrvwCmtOfrPushNoticeFlag: String? = null,
    @SerializedName("corpScoutPushNoticeFlag")
    var corpScoutPushNoticeFlag: String? = null,
    @SerializedName("progressStatusPushNoticeFlag")
    var progressStatusPushNoticeFlag: String? = null,
) : ApiResponseBase()
