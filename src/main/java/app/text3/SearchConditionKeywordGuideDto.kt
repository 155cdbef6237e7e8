package app.text3

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped keyword guide holding suggested keywords and a message, both null when absent.
 */
data class SearchConditionKeywordGuideDto(
        @SerializedName("keywords")
        val keywords: List<String>? = null,
        @SerializedName("message")
        val message: String? = null
)
