/*
 * Code and text pair held in private non-null properties and read only through explicit getter
 * methods.
 */
package app.mail

import com.google.gson.annotations.SerializedName

class MessageDto(
    @SerializedName("messageCode")
    private val messageCode: String,
    @SerializedName("message")
    private val message: String
) {
    fun getMessage(): String = message

    fun getMessageCode(): String = messageCode
}
