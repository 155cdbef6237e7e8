/*
 * Immutable event carrying an analytics screen, an Int currentFind and a nullable folder type
 * code.
 */
package galsanex

import app.jobOffer.AnalyticsScreen

data class GetListUseGuideButtonEvent(
    val showType: AnalyticsScreen,
    val currentFind: Int,
    val folderTypeCode: String?
)
