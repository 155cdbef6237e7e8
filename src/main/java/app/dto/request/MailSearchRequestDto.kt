package app.dto.request

/**
 * メール検索条件リクエストDTO.
 */
class MailSearchRequestDto(
        /** APIアクセストークン. */
        val accessToken: String,

        /** メールID. */
        val mailId: String? = null,

        /** 検索キーワード. */
        val keyword: String? = null,

        /** 検索対象送信者名. */
        val sender: String? = null,

        /** 検索対象件名. */
        val subject: String? = null,

        /** ソート順. */
        val sortOrder: String? = null,

        vo: String? = null) : TextHolder(vo)
