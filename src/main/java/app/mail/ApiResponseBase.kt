package app.mail

import app.api.ApiResultType
import com.google.gson.annotations.SerializedName

/**
 * apiResult, status and timestamp lack the SerializedName annotation that the message fields carry.
 */
abstract class ApiResponseBase(
    var apiResult: ApiResultType = ApiResultType.NONE,
    var status: Int = 0,
    @SerializedName("messageCode")
    var messageCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("messageList")
    var messageList: List<LegacyMessageDto>? = null,
    var timestamp: Long = 0L
)
