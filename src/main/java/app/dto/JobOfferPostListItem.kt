/*
 * Row model for the offers-sent list, which also carries selection and bookmark state from its
 * base class. The job offer constructor derives the unread mark from the offer, and reset puts the
 * selection state back to its starting values.
 */
package app.dto

import app.contracts.JobofferListResponse
import com.google.gson.annotations.SerializedName

/**
 * One row of the offers-sent (post) list: a job card (dataType 0) or a guidance/message/footer row
 * whose dataType is the row kind's number as JobOfferPostListAdapter draws it.
 */
class JobOfferPostListItem() : ListItemState() {

    /**
     * The numbers skip 4, so a row's kind is found by matching dataType against these values, not
     * by position.
     */
    enum class ItemKind(val dataType: Int) {
        JOB_OFFER(0),
        LIST_ERROR(1),
        ADDITIONAL_LOADING_ERROR(2),
        SCOUT_INFORMATION(3),
        INTERVIEW_GUIDANCE(5),
        ADDITIONAL_LOADING_FOOTER(6),
        LIST_ZERO_CASES_ERROR(7),
        PULL_TO_REFRESH_ERROR(8),
        RESUME_GUIDANCE(9),
    }

    /** Unread mark of the card, cleared once the card is opened. */
    @SerializedName("isNew")
    var isNew: Boolean = false

    /** Back to an unselected row with no bookmark request running, as before the list reloads. */
    fun reset() {
        isSelectDate = false
        isBookmarkExecuting = false
        isEnableSelect = true
    }

    constructor(kind: ItemKind, message: String) : this() {
        dataType = kind.dataType
        this.message = message
    }

    constructor(jobOffer: JobofferListResponse.JobofferItem) : this() {
        dataType = ItemKind.JOB_OFFER.dataType
        listDto = jobOffer
        // isNew is true only when newFlag is exactly "1"; null or any other value leaves it false.
        isNew = jobOffer.newFlag == "1"
    }
}
