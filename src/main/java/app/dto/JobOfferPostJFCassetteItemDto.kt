/*
 * Carries the fields of one job offer item as a Serializable data class. Every field has a
 * default, so an item can be built from only the values at hand.
 */
package app.dto

import java.io.Serializable

/**
 * folderTypeCode, isClosed and isAlreadyRead are var and take part in equals and hashCode, so
 * changing them changes the instance's hash, for example while it sits in a HashSet.
 */
data class JobOfferPostJFCassetteItemDto(
    val jobOfferManagementNo: String = "",
    val contractGenerationNo: String = "",
    val companyName: String = "",
    val jobHeading: String = "",
    val sendDate: String? = null,
    val interviewGuaranteeTimeStamp: String? = null,
    val isCorpScouted: Boolean = false,
    val isOffered: Boolean = false,
    val isIchioshi: Boolean = false,
    val isTeMatched: Boolean = false,
    val recommendedLabel: String? = null,
    val needLabelHelp: Boolean = false,
    val salaryValue: String = "",
    val addressList: List<String>? = null,
    val tags: List<String>? = null,
    var folderTypeCode: String? = null,
    var isClosed: Boolean = false,
    var isAlreadyRead: Boolean = false,
    val isShowApplyNot: Boolean = false,
    val deliveryEmployeeCode: String? = null,
    /** JobFeed の求人のアピールポイント */
    val appealPoint: String? = null
) : Serializable
