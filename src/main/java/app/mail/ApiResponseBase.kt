package app.mail

import app.api.ApiResult
import q9.b_2

/**
 * apiResult, status and timestamp lack the b_2 annotation that the message fields carry.
 */
abstract class ApiResponseBase(
    var apiResult: ApiResult = ApiResult.NONE,
    var status: Int = 0,
    @b_2("messageCode")
    var messageCode: String? = null,
    @b_2("message")
    var message: String? = null,
    @b_2("messageList")
    var messageList: List<LegacyMessageDto>? = null,
    var timestamp: Long = 0L
)
