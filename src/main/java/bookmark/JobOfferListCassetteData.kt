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
) : Serializable
