/*
 * Reads and updates mail through MailClient and its Retrofit MailRestService, and keeps the
 * unread-mail badge count in mBadgePreferenceHelper. Mail detail is fetched asynchronously and
 * delivered through MailListResponseHandler to mMailCache and EventBus, while the list, bookmark
 * and delete calls run synchronously and return their DTOs. context, mMailCache and
 * mBadgePreferenceHelper must be assigned before use, and every request sends the app version read
 * from context.
 */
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
import app.api.ApiCaller
import app.dto.request.MailListRequestDto
import jp.co.solnevan.agent.pdt.android.data.network.service.MailRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils

/**
 * メールモデル
 */
class MailModel(val api: MailClient) {
    lateinit var context: Context
    lateinit var mMailCache: FileCache<MailResponse>
    lateinit var mBadgePreferenceHelper: MemoryCache

    /**
     * Returns 0 when no count is stored under "mail".
     */
    fun getMailBadgeCount(): Int {
        return mBadgePreferenceHelper.prefs.getInt("mail", 0)
    }

    /**
     * キャッシュ済みのメール詳細. 無い (期限切れを含む) 場合は null.
     */
    fun getMail(messageId: String): MailResponse? = mMailCache.get2(messageId)

    /**
     * メール詳細を非同期で取得する. 応答は timestamp に requestTime を入れて EventBus に流れ,
     * 成功時はメッセージ ID をキーに30日間キャッシュされる.
     */
    fun fetchMailContent(token: String?, messageId: String?, requestTime: Long) {
        val version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
        // requestTime becomes the callback's requestId. The handler caches under
        // messageId.orEmpty(), so every null id maps to the same cache key.
        api.retrofit.create(MailRestService::class.java)
            .callMailDetailApi(version, token, messageId)
            .enqueue(MailListResponseHandler(requestTime, this, messageId.orEmpty(), MailResponse()))
    }

    /**
     * メール一覧を取得する (同期). findTarget "0" すべて, "1" ブックマーク.
     */
    fun getMailList(token: String, page: Int, fetchCount: Int, findTarget: String, sortCondition: String): MailListResponseDto =
        api.getMailList(MailListRequestDto(token, page, fetchCount, findTarget, sortCondition).apply {
            // The version is set on the request DTO's text field through apply, after the
            // constructor arguments.
            text = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
        })

    /**
     * ブックマークを更新する (同期).
     */
    fun updateBookmark(token: String, messageId: String?, bookmarkFlag: String?): MailBookmarkResponseDto {
        val version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
        val call = api.retrofit.create(MailRestService::class.java).callMailBookmarkApi(version, token, messageId, bookmarkFlag)
        // The cast is needed because executeInto is not declared to return
        // MailBookmarkResponseDto; a mismatch would throw ClassCastException.
        return ApiCaller.executeInto(call, MailBookmarkResponseDto()) as MailBookmarkResponseDto
    }

    /**
     * メールを削除する (同期).
     */
    fun deleteMail(request: MailDeleteRequestDto): MailDeleteResponseDto {
        val version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
        // Only accessToken and messageId from the request are sent.
        val call = api.retrofit.create(MailRestService::class.java).callMailDeleteApi(version, request.accessToken, request.messageId)
        return ApiCaller.executeInto(call, MailDeleteResponseDto()) as MailDeleteResponseDto
    }

    /**
     * 未読メール数 (バッジ) を 1 減らす.
     */
    fun countDownUnreadMail() {
        // The count never goes below zero: a count of 0 writes nothing, and a count of 3 writes 2.
        val count = getMailBadgeCount()
        if (count > 0) mBadgePreferenceHelper.prefs.edit().putInt("mail", count - 1).apply()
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
