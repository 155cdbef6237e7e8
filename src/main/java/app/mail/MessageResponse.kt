package app.mail

/**
 * メッセージだけを返す API (notice_config_v2 など) のレスポンス.
 */
class MessageResponse : ApiResponseBase()
