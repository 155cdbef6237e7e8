/*
 * Carries one job offer's fields for a comparison view. Every field but the offer type and
 * comparison category may be null, and instances are serializable.
 */
package bookmark

import java.io.Serializable

data class JobOfferCompareData(
    val jobOfferManagementNo: String?,
    val jobHeading: String?,
    val prefName: String?,
    val cityName: String?,
    val customerPrComment: String?,
    val translateCorpNameKnjAbb: String?,
    val salaryClosedFlag: String?,
    val salaryLowMin: String?,
    val salaryHighMax: String?,
    val jobOfferType: String,
    val jobOfferCompareCategory: String
) : Serializable
