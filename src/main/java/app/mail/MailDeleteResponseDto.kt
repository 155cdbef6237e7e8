/*
 * Response that reports the id of a deleted message and a string flag for completion, both
 * nullable.
 */
package app.mail

import com.google.gson.annotations.SerializedName

data class MailDeleteResponseDto(
    @SerializedName("messageId")
    var messageId: String? = null,
    @SerializedName("deleteCompleteFlag")
    var deleteCompleteFlag: String? = null
) : ApiResponseBase()
