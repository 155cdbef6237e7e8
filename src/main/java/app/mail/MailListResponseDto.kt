package app.mail

import q9.b_2
import java.io.Serializable

/**
 * Each instance gets its own default mailList. mTagReload lacks b_2.
 */
data class MailListResponseDto(
    @b_2("mailCount")
    var mailCount: Int = 0,
    @b_2("mailList")
    var mailList: MutableList<MailListDto> = arrayListOf(),
    var mTagReload: String? = null
) : ApiResponseBase() {
    /**
     * Nested, not inner, so serializing an item never pulls in the outer response, which is not
     * Serializable.
     */
    data class MailListDto(
        @b_2("messageId") var messageId: String? = null,
        @b_2("messageProcessDay") var messageProcessDay: String = "",
        @b_2("messageProcessTime") var messageProcessTime: String = "",
        @b_2("messageFrom") var messageFrom: String? = null,
        @b_2("messageSubject") var messageSubject: String? = null,
        @b_2("readFlag") var readFlag: String? = null,
        @b_2("attachmentFlag") var attachmentFlag: String? = null,
        @b_2("bookmarkFlag") var bookmarkFlag: String? = null,
        @b_2("inAppPriorityDisplayCode") var inAppPriorityDisplayCode: String? = null
    ) : Serializable
}
