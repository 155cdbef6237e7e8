/*
 * Nullable code and text pair, read from the JSON keys messageCode and message.
 */
package app.mail

import com.google.gson.annotations.SerializedName

data class LegacyMessageDto(
    @SerializedName("messageCode")
    var messageCode: String? = null,
    @SerializedName("message")
    var message: String? = null
)
