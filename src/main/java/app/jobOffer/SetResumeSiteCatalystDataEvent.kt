package app.jobOffer

/**
 * Carries a folder type code, an analytics screen and an optional map of extra context.
 */
data class SetResumeSiteCatalystDataEvent(
    val folderTypeCode: String,
    val type: AnalyticsScreen,
    val customContext: HashMap<String, Any>?
) {
}
