package app.mail

import q9.b_2

/**
 * Every field defaults to null, so a no-argument constructor exists on the JVM.
 */
data class LegacyMessageDto(
    @b_2("messageCode")
    var messageCode: String? = null,
    @b_2("message")
    var message: String? = null
)
