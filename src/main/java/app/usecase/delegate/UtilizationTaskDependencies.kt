/*
 * Holds the typed collaborators that the read-cache tasks read from. The secondary constructor
 * builds each one from the Activity and its PDTApplication's applicationComponent.
 */
package app.usecase.delegate

import android.app.Activity
import androidx.appcompat.widget.DashboardHelper
import app.core.DashboardRepository
import app.core.WishListRepository
import app.repository.ActivityHolder
import app.repository.AppCacheRepository
import app.repository.CacheStatusPair
import app.repository.JobSearchSegmentRepository
import app.repository.StatusSourcePair
import jp.co.solnevan.agent.pdt.android.PDTApplication

/** Utilization delegate が参照する型付き依存。 */
class UtilizationTaskDependencies(
    val activity: Activity,
    val helper: DashboardHelper,
    val interviewRepository: AppCacheRepository,
    val taskRepository: StatusSourcePair,
    val cacheStore: CacheStatusPair,
    val screenStore: ActivityHolder,
    val apiStore: JobSearchSegmentRepository,
) {
    /**
     * The Activity's application must be a PDTApplication, otherwise every cast below throws
     * ClassCastException. All provider get() calls run once, during construction.
     */
    constructor(context: Activity) : this(
        activity = context,
        helper = (context.application as PDTApplication).applicationComponent.let { appc ->
            DashboardHelper(
                tokenStore = appc.accessTokenStoreProvider.get(),
                dashboardRepository = appc.cacheConfigProvider.get() as DashboardRepository
            )
        },
        interviewRepository = AppCacheRepository(context),
        taskRepository = (context.application as PDTApplication).applicationComponent.let { appc ->
            StatusSourcePair().apply {
                resultStatus = appc.accessTokenStoreProvider.get()
                // The cacheSettingProvider result must be a WishListRepository, otherwise this
                // cast throws ClassCastException while the object is being built.
                sourceStatus = appc.cacheSettingProvider.get() as WishListRepository
            }
        },
        cacheStore = (context.application as PDTApplication).applicationComponent.let { appc ->
            CacheStatusPair().apply {
                // accessTokenStoreProvider supplies the token store for helper, taskRepository and
                // cacheStore alike.
                primaryStatus = appc.accessTokenStoreProvider.get()
                secondaryStatus = appc.caInterviewRepositoryProvider.get()
            }
        },
        screenStore = ActivityHolder(context),
        apiStore = (context.application as PDTApplication).applicationComponent.let { appc ->
            appc.accessTokenStoreProvider.get()
            appc.workCareerRepositoryProvider.get()
            JobSearchSegmentRepository(context)
        }
    )
}
