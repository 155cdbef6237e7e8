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
import java.time.LocalDateTime

class AppCacheRepository(context: Context) {
    /**
     * An entry starts empty, with value and updatedAt both null until something stores a response.
     */
    class CacheEntry<T: BaseResponse?> (cacheTimeLimitSecond: Long) {
        var value: T?
        var updatedAt: LocalDateTime?

        init {
            value = null
            updatedAt = null
        }

    }

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val userIdProvider: AccessTokenStore?
    private val appSettings: CareerSheetRepository?

    init {
        // Uses applicationContext so any Context can be passed, but the cast fails unless it is a
        // PDTApplication.
        val appComponent =
            (context.applicationContext as PDTApplication).applicationComponent as AppComponent

        userIdProvider = appComponent.accessTokenStoreProvider.get()
        appSettings = appComponent.careerSheetRepositoryProvider.get()
    }
    /**
     * These entries live in the companion, so every instance of this repository shares them.
     */
    companion object {
        private val zeroTtlCache = CacheEntry<CareerSheetStatusResponse>(0)
        private val thirtySecondCache = CacheEntry<ImageListResponse>(30)
    }
}
