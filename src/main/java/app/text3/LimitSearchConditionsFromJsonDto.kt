/*
 * Gson target for a JSON object holding limitCount, which stays null when the key is absent;
 * equality and hashing compare only that value.
 */
package app.text3

import com.google.gson.annotations.SerializedName

class LimitSearchConditionsFromJsonDto {

    @SerializedName("limitCount")
    var limitCount: Int? = null
        /**
         * The private setter leaves Gson's reflective field writes as the way to fill it.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LimitSearchConditionsFromJsonDto) return false
        return limitCount == other.limitCount
    }

    override fun hashCode(): Int {
        return limitCount?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LimitSearchConditionsFromJsonDto(limitCount=$limitCount)"
    }
}
