/*
 * Immutable data holder carrying one job offer management number, with value-based equality.
 */
package galsanex

data class ChangeReadFlagEvent(
    val jobOfferManagementNo: String
)
