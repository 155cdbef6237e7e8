/*
 * Like TaskOption but with an added threshold. The threshold is kept as a nullable string like the
 * other fields, so callers must parse it before comparing.
 */
package app.text3

import com.google.gson.annotations.SerializedName

data class TaskOptionThreshold(
        @SerializedName("highPriorityFlag")
        var highPriorityFlag: String? = null,
        @SerializedName("threshold")
        var threshold: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("message")
        var message: String? = null
)
