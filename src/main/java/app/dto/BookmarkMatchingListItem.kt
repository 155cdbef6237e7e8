/*
 * Row model for the bookmark and matching list; the chosen ItemType's number becomes the inherited
 * dataType, which decides how the row is drawn.
 */
package app.dto

/**
 * One row of the bookmark/matching list: a job card (dataType 0) or a message row whose dataType
 * is the row kind's number as JobOfferBookMarkMatchingListExpandAdapter draws it.
 */
class BookmarkMatchingListItem() : ListItemState() {

    enum class ItemType(val dataType: Int) {
        JOB_OFFER(0),
        LIST_ERROR(2),
        SCOUT_INFORMATION(3),
        EMPTY_BOOKMARK_SEARCH(4),
        EMPTY_BOOKMARK_POST(5),
        PULL_TO_REFRESH_ERROR(8),
        MATCHING_MSG(9),
        RELOADING(10),
    }

    /**
     * Builds a message row; this constructor attaches no job offer and sets only dataType and
     * message.
     */
    constructor(type: ItemType, message: String) : this() {
        dataType = type.dataType
        this.message = message
    }
}
