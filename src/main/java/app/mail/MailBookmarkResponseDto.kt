/*
 * Response echoing a message id and its bookmark flag, which defaults to an empty string.
 */
package app.mail

import com.google.gson.annotations.SerializedName

data class MailBookmarkResponseDto(
    @SerializedName("messageId")
    var messageId: String? = null,
    @SerializedName("bookmarkFlag")
    var bookmarkFlag: String = ""
) : ApiResponseBase()
