/*
 * Hosts one page for picking a job-search condition, chosen by the category id in the launch
 * intent, and records matching analytics page views. onCreate reads the intent extras, sets the
 * title, adds the content fragment plus two view-less helper fragments, and may schedule a delayed
 * toast; onResume then tracks the page for the stored category. The EventBus handlers share the
 * binding's progress view: a loading event shows it, while an error or a retrieved-fragment event
 * hides it. Because the binding is assigned in onCreate, the handlers and getMainView rely on
 * onCreate having run first.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import analytics.AnalyticsEvent
import analytics.addSdsCheckFragment

import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.PassCodeLockManager
import app.databinding.ProgressContainerBase
import app.snackbar.LocationToastRunnable

import com.adobe.marketing.mobile.MobileCore

import di.AppComponent

import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.retriever.DetailRetrieveFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionMasterListFragment
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.text3.SearchParamFormatter

import event.ErrorMessageEvent
import event.LoadingIndicatorEvent

class JobSearchConditionMasterListActivity : BaseActivity() {

    companion object {
        /**
         * Passed as the container id so the fragment is added without a view, which makes it a
         * headless helper fragment.
         */
        const val NO_CONTAINER_ID = 0
    }

    /**
     * Assigned in onCreate and unbound in onDestroy; reading it before onCreate throws, since it
     * is lateinit.
     */
    private lateinit var mBinding: ProgressContainerBase

    /**
     * Set from the app component in onCreate and used in onResume without a null check.
     */
    lateinit var mSiteCatalystModel: AnalyticsTracker

    var passCodeLockManager: PassCodeLockManager? = null

    var analyticsManager: AnalyticsManager? = null

    /**
     * onCreate always leaves this as "1" through "4": unknown or missing ids become "1". The extra
     * itself still goes unchanged to the fragment.
     */
    private var categoryId: String? = null

    /**
     * Read from the intent, defaulting to false. It is passed to the fragments and picks the
     * re-search variant of each tracked event.
     */
    private var isResearch: Boolean = false

    /**
     * EventBus delivers this on the main thread, so the view can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoadingIndicatorEvent) {
        // Only events whose delay equals exactly 200 show the spinner; any other delay is ignored.
        if (200 != event.delay) return

        mBinding.progress.visibility = View.VISIBLE
    }

    /**
     * Any error message hides the spinner, so a failed load does not leave it visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ErrorMessageEvent) {
        mBinding.progress.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DetailRetrieveFragment.RetrievedFragmentEvent) {
        mBinding.progress.visibility = View.GONE
    }

    override fun getMainView(): View {
        return mBinding.root
    }

    override fun onBackPressed() {
        // In Kotlin the infix `and` binds tighter than `!=`, so this tests whether the
        // not-touchable bit is set in the window flags.
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) {
            //タッチ無効の時は戻る操作を受け付けない
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding's view references once the activity is gone.
        mBinding.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow finishes directly, without going through onBackPressed, so
            // the touch-disabled check there does not apply to it.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come first, since the toolbar and the fragment container looked up below live
        // in this layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_jobsearch_condition_detail)

        val applicationComponent: AppComponent = (application as PDTApplication).applicationComponent as AppComponent
        mSiteCatalystModel = applicationComponent.analyticsTrackerProvider.get()
        passCodeLockManager = applicationComponent.passCodeLockManagerProvider.get()
        applicationComponent.accessTokenStoreProvider.get()
        analyticsManager = applicationComponent.analyticsManagerProvider.get()

        //ActionBarの設定
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        this.setSupportActionBar(toolbar) // ActionBarへセット
        val actionBar: ActionBar? = this.supportActionBar // ActionBar取得
        actionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            // Replaces the default up arrow with the app's back drawable.
            setHomeAsUpIndicator(resources.getDrawable(R.drawable.bt_back, null))
        }

        val categoryIdExtra = intent.getStringExtra("jobSearchConditionCategoryId")

        isResearch = intent.getBooleanExtra("jobSearchConditionIsResearch", false)

        categoryId = intent.getStringExtra("jobSearchConditionCategoryId")

        // Only sets the title and normalises the stored id. Example: an extra of "7" sets no title
        // and stores "1", so onResume tracks the job-category page.
        categoryId?.let {
            when (it) {
                "1" -> {
                    title = this.resources.getString(R.string.jobsearch_jobcategory_header_title)
                    categoryId = "1"
                }
                "2" -> {
                    title = this.resources.getString(R.string.jobsearch_joblocation_header_title)
                    categoryId = "2"
                }
                "3" -> {
                    title = this.resources.getString(R.string.jobsearch_jobindustry_header_title)
                    categoryId = "3"
                }
                "4" -> {
                    title = this.resources.getString(R.string.jobsearch_railwayline_header_title)
                    categoryId = "4"
                }
                else -> {
                    categoryId = "1"
                }
            }
        } ?: kotlin.run {
            categoryId = "1"
        }

        // On recreation the fragment manager restores the fragments it saved, so returning here
        // avoids adding duplicates. It also skips the toast and the helper fragments below.
        savedInstanceState?.let { return }

        // Each known id commits its own transaction and leaves via return@run. Only an id outside
        // "1" to "4", including null, reaches the default transaction at the end.
        run {
            when (categoryIdExtra) {
                "1" -> {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(R.id.container, DetailRetrieveFragment.newInstance(categoryIdExtra, isResearch))
                    transaction.commit()
                    return@run
                }
                "2" -> {
                    val transaction = supportFragmentManager.beginTransaction()
                    // Only category "2" builds its arguments by hand, so that the showBanner extra
                    // reaches the fragment alongside the mode, category and research flag.
                    val showBanner = intent.getBooleanExtra("showBanner", false)
                    val arg = Bundle()
                    arg.putSerializable("mode", DetailRetrieveFragment.Mode.JobSearchCondition)
                    arg.putString("jobSearchConditionCategoryId", categoryIdExtra)
                    arg.putBoolean("IsResearch", isResearch)
                    arg.putBoolean("ShowBanner", showBanner)
                    val detailRetrieveFragment: Fragment = DetailRetrieveFragment()
                    detailRetrieveFragment.arguments = arg
                    transaction.add(R.id.container, detailRetrieveFragment)
                    transaction.commit()
                    return@run
                }
                "3" -> {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(R.id.container, DetailRetrieveFragment.newInstance(categoryIdExtra, isResearch))
                    transaction.commit()
                    return@run
                }
                "4" -> {
                    val transaction = supportFragmentManager.beginTransaction()
                    // Railway lines use the list fragment instead of the detail fragment; the
                    // first argument is null and the last is false.
                    transaction.add(R.id.container, JobSearchConditionMasterListFragment.FragmentFactory.newInstance(null, categoryIdExtra, isResearch, false))
                    transaction.commit()
                    return@run
                }
            }
            // Fallback for unknown or missing ids: the raw extra is passed through unchanged, even
            // though categoryId was normalised above.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container, DetailRetrieveFragment.newInstance(categoryIdExtra, isResearch))
            transaction.commit()
        }

        intent.let {
            if (it.getBooleanExtra("showToast", false)) {
                // Runs the toast on the main looper 1.5 seconds (1500 ms) later, giving the first
                // screen time to appear.
                Handler(Looper.getMainLooper()).postDelayed(LocationToastRunnable(this), 1500L)
            }
        }

        //状態保持用のフラグメントを追加
        supportFragmentManager.beginTransaction().run {
            // Tagged "State" so it can be looked up later by tag; it has no view because the
            // container id is 0.
            add(NO_CONTAINER_ID, DetailRetrieveFragment.State(), "State")
            commit()
        }

        supportFragmentManager.beginTransaction().let {
            // The transaction is handed over uncommitted, along with the view-less container id
            // and the tag.
            addSdsCheckFragment(it, NO_CONTAINER_ID, "SDSCheckFragment", 1, false)
        }

    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from the background can bring up the pass-code
        // screen.
        passCodeLockManager?.showPassCodeLockIfNeeded(this)
        SearchParamFormatter.initMobileCore(application)

        // Only when the application reports a pending resume flag is the app-open event sent and
        // the tracker reset. This happens before the page-view event below.
        if ((application as PDTApplication).consumeResumeFlag()) {
            mSiteCatalystModel.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this@JobSearchConditionMasterListActivity)
            analyticsManager?.resetTracker()
        }
        // Each category tracks one event with the first tracker and one view with KarteTracker.
        // The research flag picks the re-search variant of both.
        when (categoryId) {
            "1" -> {
                if (isResearch) {
                    mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_JOB_CATEGORY_P, null)
                    KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchJobcategoryPage)
                } else {
                    mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_JOBCATEGORY_P, null)
                    KarteTracker.trackView(KarteViewEventTracker.JobofferSearchJobcategoryPage)
                }
            }
            "2" -> {
                // The same showBanner extra that went into the fragment's arguments decides
                // whether the place page is tracked as the railway-station variant.
                val showBanner = getIntent().getBooleanExtra("showBanner", false)
                if (showBanner) {
                    if (isResearch) {
                        mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_JOB_PLACE_FROM_RAILWAY_STATION_P, null)
                        KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchJobplaceFromRailwayStationPage)
                    } else {
                        mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_JOBLOCATION_FROM_RAILWAY_STATION_P, null)
                        KarteTracker.trackView(KarteViewEventTracker.JobofferSearchJobplaceFromRailwayStationPage)
                    }
                } else {
                    if (isResearch) {
                        mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_JOB_PLACE_P, null)
                        KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchJobplacePage)
                    } else {
                        mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_JOBLOCATION_P, null)
                        KarteTracker.trackView(KarteViewEventTracker.JobofferSearchJobplacePage)
                    }
                }
            }
            "3" -> {
                if (isResearch) {
                    mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_INDUSTRY_P, null)
                    KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchIndustryPage)
                } else {
                    mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_JOBINDUSTRY_P, null)
                    KarteTracker.trackView(KarteViewEventTracker.JobofferSearchIndustryPage)
                }
            }
            "4" -> {
                if (isResearch) {
                    mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_RAILWAY_STATION_P, null)
                    KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchRailwayStationPage)
                } else {
                    mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_RAILWAY_STATION_P, null)
                    KarteTracker.trackView(KarteViewEventTracker.JobofferSearchRailwayStationPage)
                }
            }
            else -> {
                if (isResearch) {
                    mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_RESEARCH_JOB_CATEGORY_P, null)
                    KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchJobcategoryPage)
                } else {
                    mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_JOBCATEGORY_P, null)
                    KarteTracker.trackView(KarteViewEventTracker.JobofferSearchJobcategoryPage)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        MobileCore.e()
    }

}
