package app.text3

import q9.b_2

/**
 * Unlike the other DTOs here, fields are read-only; both default to null.
 */
data class SearchConditionKeywordGuideDto(
        @b_2("keywords")
        val keywords: List<String>? = null,
        @b_2("message")
        val message: String? = null
)
