package app.text3

import q9.b_2

/**
 * Threshold is kept as text, so numeric comparison needs parsing first.
 */
data class TaskOptionThreshold(
        @b_2("highPriorityFlag")
        var highPriorityFlag: String? = null,
        @b_2("threshold")
        var threshold: String? = null,
        @b_2("title")
        var title: String? = null,
        @b_2("message")
        var message: String? = null
)
