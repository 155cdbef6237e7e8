package app.text3

import q9.b_2

/**
 * Like TaskOptionThreshold without threshold; absent keys stay null.
 */
data class TaskOption(
        @b_2("highPriorityFlag")
        var highPriorityFlag: String? = null,
        @b_2("title")
        var title: String? = null,
        @b_2("message")
        var message: String? = null
)
