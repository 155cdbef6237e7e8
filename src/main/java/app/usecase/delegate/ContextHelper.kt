/*
 * Holds the dependencies for job feed fetches and starts them. The section list goes through
 * FetchJobFeedSectionsSync, and more offers in one section go through JobFeedSectionTypeCoroutine;
 * each is given this helper. loadMoreOfJobFeed stamps the current time as its start time.
 */
package app.usecase.delegate

import android.content.Context
import app.contracts.HomeResponse
import app.contracts.HomeSection
import app.core.AccessTokenStore
import app.network.JobFeedSectionsApiHolder
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 求人フィード（JobFeed）のセクション一覧と、セクションごとの続きを取得する。
 */
class ContextHelper(context: Context) {

    /**
     * Resolved once; an application that is not a PDTApplication throws ClassCastException at
     * construction.
     */
    private val component = (context.applicationContext as PDTApplication).applicationComponent

    /** 取得はこの dispatcher の上で行う */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Cast on first access; a provider that returns another type throws ClassCastException at that
     * point.
     */
    val jobFeedSectionsModel: JobFeedSectionsApiHolder by lazy {
        component.retrofitServiceProvider.get() as JobFeedSectionsApiHolder
    }
    val loginStateModel: AccessTokenStore by lazy { component.accessTokenStoreProvider.get() }

    /**
     * Has the same constants as JobFeedSectionStatus but is a separate type, used for section
     * lists.
     */
    enum class JobFeedSectionsStatus { SUCCESS, ERROR, ERROR403 }

    class JobFeedSectionsResult(val status: JobFeedSectionsStatus, val apiResponse: HomeResponse)

    /**
     * Status for one section's load-more result.
     */
    enum class JobFeedSectionStatus { SUCCESS, ERROR, ERROR403 }

    class JobFeedResult(val status: JobFeedSectionStatus, val response: HomeSection)

    /** セクションの一覧（startTime は応答に記録する要求時刻） */
    suspend fun fetchJobFeedSections(refreshId: String, startTime: Long): JobFeedSectionsResult =
        FetchJobFeedSectionsSync(this, refreshId, startTime).invokeSuspend()

    /** sectionType のセクションで afterJobOfferManagementNo より後の求人を count 件 */
    suspend fun loadMoreOfJobFeed(
        refreshId: String,
        sectionType: String,
        afterJobOfferManagementNo: String,
        count: Int,
    ): JobFeedResult =
        JobFeedSectionTypeCoroutine(
            this,
            refreshId,
            sectionType,
            afterJobOfferManagementNo,
            count,
            System.currentTimeMillis(),
        ).invokeSuspend()
}
