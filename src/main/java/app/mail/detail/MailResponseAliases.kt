/*
 * Extension properties and a function that expose DTO fields under other names; each getter reads
 * the underlying field on every access and stores nothing.
 */
package app.mail.detail

import app.mail.MailBookmarkResponseDto
import app.mail.MailDeleteResponseDto
import app.mail.MailListResponseDto
import app.core.MailModel

/** 応答のメッセージ ID (受信設定・ブックマーク更新の収集側が読む名前) */
val MailDeleteResponseDto.messageIdAlias: String?
    get() = messageId

/** 削除完了フラグ ("1" はブックマーク完了) */
val MailDeleteResponseDto.deleteCompleteFlagAlias: String?
    get() = deleteCompleteFlag

val MailBookmarkResponseDto.messageIdAlias: String?
    get() = messageId

/** 一覧取得の応答 (収集側が読む形) */
fun MailModel.GetMailListResponseData.getResponseDto(): MailListResponseDto = responseDto
