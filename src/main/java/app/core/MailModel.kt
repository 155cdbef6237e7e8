package app.core

import android.content.Context
import app.remote.MailClient
import app.cache.FileCache
import app.mail.MailBookmarkResponseDto
import app.mail.MailDeleteResponseDto
import app.mail.MailListResponseDto
import app.mail.MailResponse
import app.mail.request.MailDeleteRequestDto
import app.preference.MemoryCache

/**
 * メールモデル
 */
class MailModel(private val api: MailClient) {
    /**
     * All lateinit fields must be assigned before use, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var mMailCache: FileCache<MailResponse>
    lateinit var mBadgePreferenceHelper: MemoryCache

    /**
     * Returns 0 when no "mail" count has been stored.
     */
    fun getMailBadgeCount(): Int {
        return mBadgePreferenceHelper.prefs.getInt("mail", 0)
    }

    /**
     * ブックマーク更新応答データ
     */
    data class UpdateBookmarkResponseData(
        val responseDto: MailBookmarkResponseDto,
        val defaultErrorMessage: String,
        val bookmarkFlag: String?
    )

    /**
     * ブックマーク更新スナックバー表示イベント
     */
    data class ShowUpdateBookmarkSnackBarEvent(
        val responseDto: MailBookmarkResponseDto,
        val defaultErrorMessage: String
    )


    /**
     * メール削除終了イベント
     */
    data class MailDeleteResponseData(
        val requestDto: MailDeleteRequestDto,
        val responseDto: MailDeleteResponseDto,
        val defaultErrorMessage: String,
        val isEditMode: Boolean
    )

    /**
     * メール一覧応答結果通知データ
     * @property responseDto
     * @property findTarget
     *
     */
    data class GetMailListResponseData(
        val responseDto: MailListResponseDto,
        val findTarget: String)
}
