package app.mail

import q9.b_2

/**
 * bookmarkFlag defaults to an empty string, not null, unlike the list item's bookmarkFlag.
 */
data class MailBookmarkResponseDto(
    @b_2("messageId")
    var messageId: String? = null,
    @b_2("bookmarkFlag")
    var bookmarkFlag: String = ""
) : ApiResponseBase()
