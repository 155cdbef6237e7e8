/*
 * Gson-mapped option block for one to-do task, with a priority flag, title and message, each a
 * nullable string.
 */
package app.text3

import com.google.gson.annotations.SerializedName

data class TaskOption(
        @SerializedName("highPriorityFlag")
        var highPriorityFlag: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("message")
        var message: String? = null
)
