/*
 * Namespace for two result types: ListResult may hold a null response and a null tag, whereas
 * DetailResult always carries a response.
 */
package model

import app.contracts.BaseResponse
import app.contracts.JobofferListResponse

/**
 * 未応募一覧の読み込みの結果。ListResult は一覧 API の応答とその要求のタグ（"pulltorefresh"、"footer" など）、
 * DetailResult は一覧から送った要求への単独の応答。
 */
class NonApplyListEvent {
    class ListResult(val response: JobofferListResponse?, val tag: String?)

    class DetailResult(val responseDto: BaseResponse)
}
