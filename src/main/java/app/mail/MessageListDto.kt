package app.mail

import q9.b_2

/**
 * Not a data class: equality is by identity, not list content.
 */
class MessageListDto(
    @b_2("messageList")
    private val messageList: List<MessageDto>
) {
    fun getMessageList(): List<MessageDto> = messageList
}
