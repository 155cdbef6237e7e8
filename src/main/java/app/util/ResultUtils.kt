/*
 * Thin wrappers over ActivityHelper checks. isFailure is true only for what isError403 accepts,
 * not for every unsuccessful response.
 */
package app.util

import app.contracts.BaseResponse
import helper.ActivityHelper

/**
 * 応答の振り分け: 成功か、失敗 (403: ログインし直し) か。どちらでもなければ呼び出し側でエラー扱い。
 */
object ResultUtils {
    fun isSuccess(response: BaseResponse?): Boolean = ActivityHelper.isSuccess(response)

    fun isFailure(response: BaseResponse?): Boolean = ActivityHelper.isError403(response)
}
