/*
 * Namespace only; ResponseEvent wraps a single BaseResponse as it arrives.
 */
package model

import app.contracts.BaseResponse

/**
 * 求人一覧に届く API 応答のイベント。
 */
class JobOfferEvents {
    class ResponseEvent(val response: BaseResponse)
}
