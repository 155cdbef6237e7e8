/*
 * Gson model for a railway station search: companies hold lines and lines hold stations, each
 * level a nullable list. As data classes, their equality and hashCode cover only the constructor
 * properties, so inherited BaseResponse fields are ignored when responses are compared.
 */
package app.contracts

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so missing JSON keys give null and callers must
 * check each nested list.
 */
data class RailwayStationSearchResponse(
    @field:SerializedName("railwayCompanyList")
    val railwayCompanyList: List<RailwayCompanyListDto>? = null
) : BaseResponse() {
    /**
     * Nested, not inner, so Gson can create it without an outer instance.
     */
    data class RailwayCompanyListDto(
        @field:SerializedName("railwayCompanyCode")
        val railwayCompanyCode: String? = null,
        @field:SerializedName("railwayCompanyName")
        val railwayCompanyName: String? = null,
        @field:SerializedName("railwayLineList")
        val railwayLineList: List<RailwayLineListDto>? = null,
    )

    data class RailwayLineListDto(
        @field:SerializedName("railwayLineCode")
        val railwayLineCode: String? = null,
        @field:SerializedName("railwayLineName")
        val railwayLineName: String? = null,
        @field:SerializedName("stationList")
        val stationList: List<StationListDto>? = null,
    )

    data class StationListDto(
        @field:SerializedName("stationCode")
        val stationCode: String? = null,
        @field:SerializedName("stationName")
        val stationName: String? = null,
    )
}
