package app.response

import android.content.Context
import app.contracts.SavedSearchResponse
import app.joboffer.mapping.JobOfferListMapper
import app.net.StringUtils
import analytics.ResponseStatus as ResponseState
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto

class ResponseBinder(
    responseDto: SavedSearchResponse,
    context: Context
) {

    @JvmField
    var state: ResponseState? = null

    // The conditions of the item being mapped, as a search request.
    var mItemDto = JobSearchJobOfferListRequestDto()

    // Mapped on first access.
    val jobOfferResult by lazy { JobOfferListMapper.buildJobOfferList(responseDto, context) }

    companion object {
        /**
         * Index 0 holds null, so indexes 1 to 9 line up with "200" to "1000".
         */
        @JvmField
        val ACTIVE_SORT = ArrayList(
            listOf(null, "200", "300", "400", "500", "600", "700", "800", "900", "1000")
        )

        // Returns the value only when it equals "1", otherwise an empty string.
        @JvmStatic
        fun empIfNotOne(str: String?): String? {
            // For example, "1" returns "1", while null or "2" returns "".
            return if (!StringUtils.isEqual("1", str)) "" else str
        }
    }
}
