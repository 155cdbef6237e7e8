/*
 * Carries one job search hit: its job number, creation time and hit time, each read by Gson from
 * its snake_case key.
 */
package bookmark

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JobOfferPostSearchResult(
        @SerializedName("job_no")
        val jobofferManagementNo: String?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("search_hit_at")
        var searchHitAt: String? = null
): Serializable {

    /**
     * Prints null for any field that is unset.
     */
    override fun toString(): String {
        return "JobOfferPostSearchResult(jobofferManagementNo=$jobofferManagementNo, createdAt=$createdAt, searchHitAt=$searchHitAt)"
    }
}
