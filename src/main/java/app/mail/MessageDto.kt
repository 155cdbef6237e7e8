package app.mail

import q9.b_2

/**
 * Not a data class, so instances with equal text compare unequal.
 */
class MessageDto(
    @b_2("messageCode")
    private val messageCode: String,
    @b_2("message")
    private val message: String
) {
    fun getMessage(): String = message

    fun getMessageCode(): String = messageCode
}
