package app.text3

import com.google.gson.annotations.SerializedName

/**
 * One object covers the CAREER_SHEET, DOCUMENT and RESUME tabs. Flags arrive as text and count as
 * set only when they parse to true.
 */
data class DocumentOption(
    @SerializedName("careerSheetHighPriorityFlag")
    val careerSheetHighPriorityFlag: String?,
    @SerializedName("careerSheetTitle")
    val careerSheetTitle: String?,
    @SerializedName("careerSheetMessage")
    val careerSheetMessage: String?,
    @SerializedName("documentHighPriorityFlag")
    val documentHighPriorityFlag: String?,
    @SerializedName("documentTitle")
    val documentTitle: String?,
    @SerializedName("documentMessage")
    val documentMessage: String?,
    @SerializedName("resumeHighPriorityFlag")
    val resumeHighPriorityFlag: String?,
    @SerializedName("resumeTitle")
    val resumeTitle: String?,
    @SerializedName("resumeMessage")
    val resumeMessage: String?
)
