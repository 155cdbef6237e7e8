package app.dto.request

/**
 * アクセストークンを送信するリクエストDTO.
 */
class AccessTokenRequestDto(
        /** APIアクセストークン. */
        val accessToken: String,

        vo: String? = null) : TextHolder(vo)
