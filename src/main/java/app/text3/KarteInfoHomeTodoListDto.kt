/*
 * Gson-mapped payload for the home to-do list, holding the task list, display flags and counts,
 * plus option blocks for each task type. Counts and flags arrive as strings, so callers must parse
 * them. Every field defaults to null, so a missing JSON key leaves its field null.
 */
package app.text3

import com.google.gson.annotations.SerializedName

data class KarteInfoHomeTodoListDto(
        @SerializedName("todoList")
        var todoList: List<String>? = null,
        @SerializedName("roadMapDispFlag")
        var roadMapDispFlag: String? = null,
        @SerializedName("highPriorityCount")
        var highPriorityCount: String? = null,
        @SerializedName("maxShowCount")
        var maxShowCount: String? = null,
        @SerializedName("applyOption")
        var applyOption: TaskOptionThreshold? = null,
        @SerializedName("bookmarkOption")
        var bookmarkOption: TaskOptionThreshold? = null,
        @SerializedName("documentOption")
        var documentOption: DocumentOption? = null,
        @SerializedName("interviewOption")
        var interviewOption: TaskOption? = null,
        @SerializedName("scoutOption")
        var scoutOption: TaskOption? = null

)
