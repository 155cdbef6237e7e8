package util

import analytics.ResponseStatus
import app.contracts.AccountInfo
import app.contracts.BaseResponse

/** API が応答した (HTTP 2xx) */
fun isSuccess(response: BaseResponse): Boolean = response.authHeader == ResponseStatus.SUCCESS

/** API が応答し、エラーメッセージを返した */
fun isApiError(response: BaseResponse): Boolean = isSuccess(response) && !response.messageList.isNullOrEmpty()

/** セッション切れ (HTTP 403) */
fun isSystemError(response: BaseResponse): Boolean = response.errorType == 403

/** 本人確認が取れた (authenticatedFlag が "1") */
fun isAuthenticated(response: AccountInfo): Boolean = isSuccess(response) && response.authenticatedFlag == "1"

/** セッション切れ (HTTP 403) */
fun BaseResponse.isSessionExpired(): Boolean = errorType == 403

/** API が応答した (HTTP 2xx) */
fun BaseResponse.isSuccessResponse(): Boolean = isSuccess(this)

/** セッション切れ (HTTP 403) のエラー応答 */
fun BaseResponse.isErrorResponse(): Boolean = errorType == 403
