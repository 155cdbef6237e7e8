package app.reception

/**
 * A job offer's new folder after a bookmark or folder-move result ("2" applied, "99999" gone).
 */
data class JobOfferEvent(
    val jobofferManagementNo: String?,
    val folderTypeCode: String?,
)
