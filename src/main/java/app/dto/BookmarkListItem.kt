/*
 * Describes one bookmark list row by a type number and a message, which the secondary constructor
 * sets together.
 */
package app.dto

/**
 * One row of the bookmark list: a job card or a message row; dataType holds one of
 * BookmarkListItemType's numbers, as JobOfferBookMarkListExpandAdapter draws them.
 */
class BookmarkListItem() : ListItemState() {

    object BookmarkListItemType {
        const val JOBOFFER = 0
        const val LIST_ERROR = 2
        const val MESSAGE_EMPTY = 4
        /**
         * Same value as MESSAGE_EMPTY, so a row of either type carries 4, and dataType cannot tell
         * the two apart.
         */
        const val EMPTY_BOOKMARK_SEARCH = MESSAGE_EMPTY
        const val EMPTY = 5
        const val REFRESH = 8
        /**
         * Also 8, the same as REFRESH.
         */
        const val PULL_TO_REFRESH_ERROR = REFRESH
    }

    constructor(dataType: Int, message: String) : this() {
        this.dataType = dataType
        this.message = message
    }
}
