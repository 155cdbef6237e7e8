/*
 * Gives the signed-in user's career-sheet submission status and image registration status, either
 * fetched directly or read from cache entries. The constructor takes the access token store and
 * the career sheet repository from the application's dependency component. The two plain fetch
 * methods call the repository with the current token, while the suspend readers switch to the IO
 * dispatcher and return whatever value the matching cache entry holds at that moment. The cache
 * entries live in the companion object, so every instance of this class shares the same two
 * entries.
 */
package app.repository

import android.content.Context
import app.core.AccessTokenStore
import app.core.CareerSheetRepository
import di.AppComponent
import app.contracts.BaseResponse
import app.contracts.CareerSheetStatusResponse
import app.contracts.ImageListResponse
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDateTime

class AppCacheRepository(context: Context) {
    /**
     * Mutable holder for one cached response and the time it was updated; both start as null and
     * stay null until something assigns them.
     */
    class CacheEntry<T: BaseResponse?> (cacheTimeLimitSecond: Long) {
        @JvmField
        var value: T?
        var updatedAt: LocalDateTime?

        init {
            value = null
            updatedAt = null
        }

    }

    /**
     * Used by the suspend methods so that the reads and the status fetch run off the caller's
     * thread.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val loginStateModel: AccessTokenStore
    val careerSheetModel: CareerSheetRepository

    init {
        // The cast fails with a ClassCastException if the context's application is not
        // PDTApplication.
        val appComponent =
            (context.applicationContext as PDTApplication).applicationComponent as AppComponent

        loginStateModel = appComponent.accessTokenStoreProvider.get()
        careerSheetModel = appComponent.careerSheetRepositoryProvider.get()
    }

    /** 提出状況を取得してキャッシュを更新する。失敗した応答があれば Error で返す */
    suspend fun fetchResumeSubmissionStatus() = withContext(ioDispatcher) { resumeSubmissionStatusFetchCoroutine(this@AppCacheRepository) }

    /** 経歴書の提出状況を今のアクセストークンで取得する (利用状況タスクの読み込み ReadCacheTasksCoroutine). */
    fun fetchCareerSheet(): CareerSheetStatusResponse = careerSheetModel.getResumeSubmissionStatus(0, loginStateModel.getAccessToken())

    /** 画像 (書類) の登録状況を今のアクセストークンで取得する. */
    fun fetchImageList(): ImageListResponse = careerSheetModel.getImageRegistrationStatus(0, loginStateModel.getAccessToken())

    /** キャッシュ済みの経歴書提出状況 */
    suspend fun fetchCareerSheetSubmissionStatus() = withContext(ioDispatcher) { zeroTtlCache.value }

    /** キャッシュ済みの画像登録状況 */
    suspend fun fetchImageRegistrationStatus() = withContext(ioDispatcher) { thirtyMinuteCache.value }
    companion object {
        val zeroTtlCache = CacheEntry<CareerSheetStatusResponse>(0)
        val thirtyMinuteCache = CacheEntry<ImageListResponse>(30)

        /** 経歴書の提出状況のキャッシュ (zeroTtlCache。コルーチンの本体 ResumeSubmissionStatusLoader が読む) */
        @JvmField
        val resumeSubmissionStatusCache = zeroTtlCache

        /** 画像登録状況のキャッシュ (thirtyMinuteCache。ImageRegistrationStatusLoader が読む) */
        @JvmField
        val imageRegistrationStatusCache = thirtyMinuteCache
    }
}
