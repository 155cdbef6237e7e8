/*
 * Callers reach the app's objects through lateinit provider fields, through alias providers typed
 * for other screens, and through getters that recast one provider. The aliases read their source
 * only when get is called, so they can be built before the sources exist. inject copies four
 * objects into a GalsaNexLoader, so it must run after those sources are assigned.
 */
package di

import adapters.RetrofitServiceFactory
import android.content.Context
import app.core.AccessTokenStore
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.ApiRepository
import app.core.AppLifecycleModel
import app.core.AuthModel
import app.core.BrowsingHistoryModel
import app.core.CaInterviewRepository
import app.core.CareerSheetRepository
import app.core.ContactCaRepository
import app.core.EventBusHolder
import app.core.ForegroundTracker
import app.core.JobSearchRepository
import app.core.MailModel
import app.core.PassCodeLockManager
import app.core.SdsNoticeState
import app.core.ServiceHolder
import app.core.WorkCareerRepository
import inject.Lazy
import okhttp3.OkHttpClient
import javax.inject.Provider

/** Earlier names of the component that some callers cast to. */
typealias AppComponentImpl = AppComponent
/**
 * Both aliases name the same class, so a cast to either one succeeds on an AppComponent.
 */
typealias ApplicationComponentImpl = AppComponent

/**
 * The application's object graph. PDTApplication.onCreate assigns every provider, each wrapped so
 * it builds its object once, then resolves the app-wide models from them.
 */
class AppComponent : ComponentHolder {
    /**
     * Reading any lateinit field below before it is assigned throws
     * UninitializedPropertyAccessException. Each field holds only the provider; the object itself
     * comes from that provider's get.
     */
    lateinit var applicationVisibilityModelProvider: Provider<ForegroundTracker>
    lateinit var appLifecycleModelProvider: Provider<AppLifecycleModel>
    lateinit var httpClientProvider: Lazy<OkHttpClient>
    lateinit var retrofitProvider: Lazy<Any>
    lateinit var apiServiceProvider: Lazy<Any>
    lateinit var settingModelProvider: Provider<PassCodeLockManager>
    lateinit var sdsModelProvider: Provider<SdsNoticeState>
    lateinit var loginStateModelProvider: Provider<AccessTokenStore>
    lateinit var jobOfferModelProvider: Provider<ApiRepository>
    lateinit var jobSearchModelProvider: Provider<JobSearchRepository>
    lateinit var mailModelProvider: Provider<MailModel>
    lateinit var contactCAModelProvider: Provider<ContactCaRepository>
    lateinit var caInterviewGetInfoModelProvider: Provider<CaInterviewRepository>
    lateinit var siteCatalystModelProvider: Provider<AnalyticsTracker>
    lateinit var cacheProvider: Provider<Any>
    lateinit var cryptoProvider: Provider<AnalyticsManager>
    lateinit var karteProvider: Provider<EventBusHolder>
    lateinit var authProvider: Provider<AuthModel>
    lateinit var subscriptionProvider: Provider<Any>
    lateinit var karteDataProvider: Provider<Any>
    lateinit var cacheConfigProvider: Provider<Any>
    lateinit var cacheSettingProvider: Provider<Any>
    lateinit var cryptoDataProvider: Provider<CareerSheetRepository>
    lateinit var flagProvider: Provider<WorkCareerRepository>
    lateinit var contextProvider: Provider<Context>
    lateinit var offerAdapterProvider: Provider<Any>
    lateinit var configProvider: Provider<Any>
    lateinit var measurementProvider: Provider<ServiceHolder>
    lateinit var retrofitServiceFactory: RetrofitServiceFactory
    lateinit var retrofitServiceProvider: Provider<Any>

    // The same providers under the names other screens read them by (fields, for Java callers);
    // each reads its original when asked, since those are assigned after construction.
    @JvmField val accessTokenStoreProvider: Provider<AccessTokenStore> = Provider { loginStateModelProvider.get() }
    @JvmField val passCodeLockManagerProvider: Provider<PassCodeLockManager> = Provider { settingModelProvider.get() }
    @JvmField val analyticsTrackerProvider: Provider<AnalyticsTracker> = Provider { siteCatalystModelProvider.get() }
    @JvmField val sdsNoticeStateProvider: Provider<SdsNoticeState> = Provider { sdsModelProvider.get() }
    @JvmField val apiRepositoryProvider: Provider<ApiRepository> = Provider { jobOfferModelProvider.get() }
    @JvmField val analyticsManagerProvider: Provider<AnalyticsManager> = Provider { cryptoProvider.get() }
    /**
     * analyticsManagerProvider, dorderiaModelProvider, pageViewModelProvider and
     * sessionTrackerProvider all read cryptoProvider, so each gives whatever cryptoProvider gives.
     */
    @JvmField val dorderiaModelProvider: Provider<AnalyticsManager> = Provider { cryptoProvider.get() }
    @JvmField val pageViewModelProvider: Provider<AnalyticsManager> = Provider { cryptoProvider.get() }
    @JvmField val careerSheetRepositoryProvider: Provider<CareerSheetRepository> = Provider { cryptoDataProvider.get() }
    @JvmField val workCareerRepositoryProvider: Provider<WorkCareerRepository> = Provider { flagProvider.get() }
    @JvmField val authModelProvider: Provider<AuthModel> = Provider { authProvider.get() }
    @JvmField val caInterviewRepositoryProvider: Provider<CaInterviewRepository> = Provider { caInterviewGetInfoModelProvider.get() }
    @JvmField val jobSearchRepositoryProvider: Provider<JobSearchRepository> = Provider { jobSearchModelProvider.get() }
    /**
     * The three JobSearchRepository aliases all read jobSearchModelProvider, so they share its
     * result.
     */
    @JvmField val jobSearchRepoProvider: Provider<JobSearchRepository> = Provider { jobSearchModelProvider.get() }
    @JvmField val searchRepoProvider: Provider<JobSearchRepository> = Provider { jobSearchModelProvider.get() }
    @JvmField val serviceHolderProvider: Provider<ServiceHolder> = Provider { measurementProvider.get() }
    @JvmField val sessionTrackerProvider: Provider<AnalyticsManager> = Provider { cryptoProvider.get() }
    @JvmField val trackerProvider: Provider<AnalyticsTracker> = Provider { siteCatalystModelProvider.get() }
    /**
     * presenterProvider and karteTrackerProvider both read karteProvider and hand out its
     * EventBusHolder.
     */
    @JvmField val presenterProvider: Provider<EventBusHolder> = Provider { karteProvider.get() }
    @JvmField val karteTrackerProvider: Provider<EventBusHolder> = Provider { karteProvider.get() }
    /**
     * listRepositoryProvider, apiRepositoryProvider and galsaNexModelProvider all reach
     * jobOfferModelProvider.
     */
    @JvmField val listRepositoryProvider: Provider<ApiRepository> = Provider { jobOfferModelProvider.get() }
    /** 求人詳細 (GalsaNex) を持つモデル */
    @JvmField val galsaNexModelProvider: Provider<ApiRepository> = Provider { jobOfferModelProvider.get() }

    /**
     * This is a getter, so cacheProvider is read at each access and must already be assigned.
     * Because of erasure, the unchecked cast cannot fail at run time. An object of another type
     * fails only where a caller uses the result of get as a BrowsingHistoryModel.
     */
    @Suppress("UNCHECKED_CAST")
    internal val browsingHistoryModelProvider: Provider<BrowsingHistoryModel>
        get() = cacheProvider as Provider<BrowsingHistoryModel>
    /**
     * This getter and cacheManagerProvider return the same provider as
     * browsingHistoryModelProvider, with the same cast.
     */
    internal val galsaNexBrowsingHistoryModelProvider: Provider<BrowsingHistoryModel>
        get() = browsingHistoryModelProvider
    internal val cacheManagerProvider: Provider<BrowsingHistoryModel>
        get() = browsingHistoryModelProvider

    /** Fills GalsaNexLoader's @Inject fields from this graph. */
    fun inject(loader: app.usecase.delegate.GalsaNexLoader) {
        // Each line calls get, so every source provider used here must be assigned first;
        // otherwise UninitializedPropertyAccessException is thrown.
        loader.mLoginStateModel = loginStateModelProvider.get()
        // subscriptionProvider is typed Any. The cast throws ClassCastException if its object is
        // not a JobOfferSubscriptionModel. In that case mLoginStateModel is already set, and the
        // two fields after it stay unset.
        loader.jobOfferModel = subscriptionProvider.get() as app.core.JobOfferSubscriptionModel
        loader.mJobSearchModel = jobSearchModelProvider.get()
        // This goes through browsingHistoryModelProvider, so it receives cacheProvider's object
        // under the unchecked cast.
        loader.mGalsaNexBrowsingHistoryModel = browsingHistoryModelProvider.get()
    }
}
