/*
 * Bundles what a list cell hands to the detail screen, and must stay Serializable because it
 * carries the offer item and the pager rows with it. Its getters only read fields back and keep no
 * state of their own: getShouldOpen checks the number, while isMatching and the tab layout both
 * come from listType.
 */
package bookmark

import app.contracts.JobofferListResponse
import java.io.Serializable

/**
 * The offer a list cell was opened from: its numbers, folder, the list type it came from, the
 * offer itself and the pager rows the detail screen swipes through.
 */
data class JobOfferListCassetteData(
    val jobOfferManagementNo: String,
    val contractGenerationNo: String,
    val folderTypeCode: String,
    val folderName: String,
    val listType: Int,
    val jobOffer: JobofferListResponse.JobofferItem,
    val pagerListData: GalsaNexPagerListData
) : Serializable {
    /** A cell with no offer number has no detail to open: it stays in the list. */
    fun getShouldOpen(): Boolean = jobOfferManagementNo.isNotEmpty()

    /** The detail's tab layout is the list type the cell was opened from (3: not yet applied). */
    fun getCurrentFindTargetTabLayout(): Int = listType

    /**
     * Returns the stored item itself.
     */
    fun getJobOfferListDto(): JobofferListResponse.JobofferItem = jobOffer

    /** The cell hands its unread flag ("1": the offer was unread when opened) in folderName. */
    fun getUnReadFlag(): String = folderName

    /** Opened from the bookmarks' matching list (list type 4). */
    fun isMatching(): Boolean = listType == 4
}
