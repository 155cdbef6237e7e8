/*
 * Lists the outcomes an API call can end in: one success kind and four failure kinds.
 */
package app.api

/**
 * ApiResponseBase.apiResult の値. 通信前は NONE.
 */
enum class ApiResultType {
    NONE,
    SUCCESS,
    HTTP_ERROR,
    NETWORK_ERROR,
    PARSE_ERROR,
    UNEXPECTED_ERROR,
}
