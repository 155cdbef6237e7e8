/*
 * ApiCallAdapter picks one of these for each call, from the reply or from the exception.
 */
package analytics

/**
 * 通信結果の区分. BaseResponse.authHeader に入る. SUCCESS 以外はエラー.
 */
enum class ResponseStatus {
    SUCCESS,
    HTTP_ERROR,
    NETWORK_ERROR,
    PARSE_ERROR,
    UNEXPECTED_ERROR,
}
