package app.reception

import app.contracts.BaseResponse

/**
 * ログイントークンの有効期限切れを表すイベント
 */
data class OnLoginTokenExpiredEvent(
        /** APIレスポンス（null許容） */
        val responseDto: BaseResponse?
)
