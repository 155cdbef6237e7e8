package app.mail

import q9.b_2

/**
 * Equality, hashCode and copy ignore the inherited status and message fields.
 */
data class MailDeleteResponseDto(
    @b_2("messageId")
    var messageId: String? = null,
    @b_2("deleteCompleteFlag")
    var deleteCompleteFlag: String? = null
) : ApiResponseBase()
