/*
 * Row model for the non-apply job offer list. The job offer constructor marks the row as card 0
 * and attaches the offer; the message constructor sets only dataType and message.
 */
package app.dto

import app.contracts.JobofferListResponse

/**
 * One row of the non-apply job offer list: a job card (dataType 0) or a message/footer row whose
 * dataType is the row kind's number as JobOfferNonApplyListAdapter draws it.
 */
class JobOfferListItem() : ListItemState() {

    /**
     * Message and footer kinds are numbered 1 to 5, after the job card's 0.
     */
    enum class ItemType(val dataType: Int) {
        JOB_OFFER(0),
        PULL_TO_REFRESH_ERROR(1),
        LIST_ERROR(2),
        ADDITIONAL_LOADING_FOOTER(3),
        ADDITIONAL_LOADING_ERROR(4),
        LIST_ZERO_CASE_ERROR(5),
    }

    constructor(type: ItemType, message: String) : this() {
        dataType = type.dataType
        this.message = message
    }

    constructor(jobOffer: JobofferListResponse.JobofferItem) : this() {
        dataType = ItemType.JOB_OFFER.dataType
        listDto = jobOffer
    }

    /** 行の種類 (dataType)。 */
    val viewType: Int
        get() = dataType
}
