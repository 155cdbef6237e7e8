package app.text3

import app.json.JsonFieldName

/**
 * One object covers the CAREER_SHEET, DOCUMENT and RESUME tabs. Flags arrive as text and count as
 * set only when they parse to true.
 */
data class DocumentOption(
    @JsonFieldName("careerSheetHighPriorityFlag")
    val careerSheetHighPriorityFlag: String?,
    @JsonFieldName("careerSheetTitle")
    val careerSheetTitle: String?,
    @JsonFieldName("careerSheetMessage")
    val careerSheetMessage: String?,
    @JsonFieldName("documentHighPriorityFlag")
    val documentHighPriorityFlag: String?,
    @JsonFieldName("documentTitle")
    val documentTitle: String?,
    @JsonFieldName("documentMessage")
    val documentMessage: String?,
    @JsonFieldName("resumeHighPriorityFlag")
    val resumeHighPriorityFlag: String?,
    @JsonFieldName("resumeTitle")
    val resumeTitle: String?,
    @JsonFieldName("resumeMessage")
    val resumeMessage: String?
)
