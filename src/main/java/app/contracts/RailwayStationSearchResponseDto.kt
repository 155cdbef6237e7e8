package app.contracts

import app.json.JsonFieldName

/**
 * Every field is nullable and defaults to null, so missing JSON keys give null and callers must
 * check each nested list.
 */
data class RailwayStationSearchResponseDto(
    @field:JsonFieldName("railwayCompanyList")
    val railwayCompanyList: List<RailwayCompanyListDto>? = null
) : BaseResponse() {
    data class RailwayCompanyListDto(
        @field:JsonFieldName("railwayCompanyCode")
        val railwayCompanyCode: String? = null,
        @field:JsonFieldName("railwayCompanyName")
        val railwayCompanyName: String? = null,
        @field:JsonFieldName("railwayLineList")
        val railwayLineList: List<RailwayLineListDto>? = null,
    )

    data class RailwayLineListDto(
        @field:JsonFieldName("railwayLineCode")
        val railwayLineCode: String? = null,
        @field:JsonFieldName("railwayLineName")
        val railwayLineName: String? = null,
        @field:JsonFieldName("stationList")
        val stationList: List<StationListDto>? = null,
    )

    data class StationListDto(
        @field:JsonFieldName("stationCode")
        val stationCode: String? = null,
        @field:JsonFieldName("stationName")
        val stationName: String? = null,
    )
}
