/*
 * Holds a mail count and a mutable list of per-message rows, on top of the shared status and
 * message fields from ApiResponseBase. mailCount and mailList are read as separate fields, so
 * nothing here keeps the count equal to the list size.
 */
package app.mail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each instance gets its own default mailList. mTagReload lacks SerializedName.
 */
data class MailListResponseDto(
    @SerializedName("mailCount")
    var mailCount: Int = 0,
    @SerializedName("mailList")
    var mailList: MutableList<MailListDto> = arrayListOf(),
    var mTagReload: String? = null
) : ApiResponseBase() {
    /**
     * One row per message; it implements java.io.Serializable although the outer class does not,
     * and only the day and time fields default to empty strings rather than null.
     */
    data class MailListDto(
        @SerializedName("messageId") var messageId: String? = null,
        @SerializedName("messageProcessDay") var messageProcessDay: String = "",
        @SerializedName("messageProcessTime") var messageProcessTime: String = "",
        @SerializedName("messageFrom") var messageFrom: String? = null,
        @SerializedName("messageSubject") var messageSubject: String? = null,
        @SerializedName("readFlag") var readFlag: String? = null,
        @SerializedName("attachmentFlag") var attachmentFlag: String? = null,
        @SerializedName("bookmarkFlag") var bookmarkFlag: String? = null,
        @SerializedName("inAppPriorityDisplayCode") var inAppPriorityDisplayCode: String? = null
    ) : Serializable
}
