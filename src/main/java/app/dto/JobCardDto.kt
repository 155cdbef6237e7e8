/*
 * Row model for the applied list. Gson writes hasFooter under its annotated name, and a status row
 * gets its dataType and message from the constructor that takes an error type.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * One row of the applied list (Compose): a job card (dataType 0) or a status row whose dataType is
 * the error type's number as JobCellViews.JobCell draws it.
 */
class JobCardDto() : ListItemState() {

    /**
     * Numbered 1 to 5, which leaves 0 for the job card row.
     */
    enum class JobOfferListErrorType(val dataType: Int) {
        PULL_TO_REFRESH_ERROR(1),
        LIST_ERROR(2),
        ADDITIONAL_LOADING_FOOTER(3),
        ADDITIONAL_LOADING_ERROR(4),
        LIST_ZERO_CASES_ERROR(5),
    }

    /** A pull-to-refresh error row over cards already shown keeps room for the footer. */
    @SerializedName("hasFooter")
    var hasFooter: Boolean = false

    /**
     * For example, ADDITIONAL_LOADING_FOOTER gives a dataType of 3.
     */
    constructor(type: JobOfferListErrorType, message: String, hasFooter: Boolean) : this() {
        dataType = type.dataType
        this.message = message
        this.hasFooter = hasFooter
    }

    /** the offer of a job card row (null on a status row) */
    fun jobofferItem(): app.contracts.JobofferListResponse.JobofferItem? = listDto

}
