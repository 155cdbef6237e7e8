package app.text3

import q9.b_2

/**
 * Counts and flags arrive as strings; null defaults leave absent keys null rather than failing.
 */
data class KarteInfoHomeTodoListDto(
        @b_2("todoList")
        var todoList: List<String>? = null,
        @b_2("roadMapDispFlag")
        var roadMapDispFlag: String? = null,
        @b_2("highPriorityCount")
        var highPriorityCount: String? = null,
        @b_2("maxShowCount")
        var maxShowCount: String? = null,
        @b_2("applyOption")
        var applyOption: TaskOptionThreshold? = null,
        @b_2("bookmarkOption")
        var bookmarkOption: TaskOptionThreshold? = null,
        @b_2("documentOption")
        var documentOption: DocumentOption? = null,
        @b_2("interviewOption")
        var interviewOption: TaskOption? = null,
        @b_2("scoutOption")
        var scoutOption: TaskOption? = null

)
