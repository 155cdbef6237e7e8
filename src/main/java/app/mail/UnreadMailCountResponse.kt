package app.mail

import com.google.gson.annotations.SerializedName

/**
 * 未読メール件数取得 API のレスポンス.
 */
class UnreadMailCountResponse(
    @SerializedName("unreadMailCount")
    var unreadMailCount: Int = 0,
) : ApiResponseBase()
