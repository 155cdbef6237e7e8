/*
 * Wraps a read-only list of MessageDto entries under the JSON key messageList.
 */
package app.mail

import com.google.gson.annotations.SerializedName

class MessageListDto(
    @SerializedName("messageList")
    private val messageList: List<MessageDto>
) {
    fun getMessageList(): List<MessageDto> = messageList
}
