package app.dto.request

/**
 * メール一覧情報リクエストDTO.
 */
data class MailListRequestDto(
        /** APIアクセストークン. */
        var accessToken: String = "",

        /** ページ. */
        var page: Int = 0,

        /** 取得件数. */
        var fetchCount: Int = 0,

        /** 取得対象. */
        var findTarget: String = "",

        /** ソート条件. */
        var sortCondition: String = "") : TextHolder()
