/*
 * Describes one job offer in a subscription list. After creation only folderTypeCode can change;
 * checked defaults to false, and index is supplied by the caller.
 */
package bookmark

import java.io.Serializable

data class SubscriptionJobOfferData(
    val jobofferManagementNo: String,
    val contactGenerationNo: String,
    val corpName: String,
    var folderTypeCode: String?,
    val jobHeading: String,
    val salaryContents: String,
    val bizPlaceContents: String,
    val bizPlaceOtherFlag: Boolean,
    val isJobSearch: Boolean,
    val isJobRecommend: Boolean,
    val isSimilarJoboffer: Boolean,
    val index: Int,
    val checked: Boolean = false
) : Serializable
