/*
 * Lists job offers for one search, using a fragment added once under FRAGMENT_TAG, and turns
 * events from that fragment into screen changes. The event handlers for queries and list results
 * act only when the event carries the same TransformType as this activity, so other list instances
 * ignore them. Tapping an offer opens JobSearchGalsaNexListActivity with request code 300. Its
 * result is kept in resultMap under "3" until onResume, which posts selection events for each
 * returned offer and then removes the entry. A research request opens JobSearchSubActivity with
 * code 400. When that succeeds, its search parameters are forwarded as this activity's own result
 * and the activity finishes.
 */
package jp.co.solnevan.agent.pdt.android.activity

import analytics.AnalyticsEvent
import analytics.JobSearchTransform.TransformType
import analytics.addSdsCheckFragment
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import bookmark.ResultList
import app.joboffer.cache.AppPreferences
import com.adobe.marketing.mobile.MobileCore
import app.core.AnalyticsTracker
import app.core.JobSearchRepository
import app.core.PassCodeLockManager
import di.AppComponentImpl
import helper.ActivityHelper
import app.holders.JobOfferFinishEvent
import app.holders.JobOfferQuery
import app.holders.JobOfferResearchEvent
import app.holders.SerializableStringPair
import galsanex.ClearSelectionEvent
import galsanex.SelectModeChangedEvent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.reception.OnLoginTokenExpiredEvent
import app.net.StringUtils
import app.text3.SearchParamFormatter

/**
 * 求人一覧画面.
 */
open class JobSearchJobOfferListActivity : BaseActivity() {
    /**
     * Read from the intent in onCreate; chooses between the similar-search and the plain-search
     * back events.
     */
    var similarSearchFlag = false

    lateinit var settingModel: PassCodeLockManager
    lateinit var siteCatalystModel: AnalyticsTracker

    /**
     * Created in onCreate and never saved, so a pending detail result exists only in memory.
     */
    lateinit var resultMap: HashMap<String, Bundle?>
    /**
     * Restored from saved state and shown in the non-select title.
     */
    var searchResultCount = 0
    /**
     * Overwritten in onCreate from the intent extra, which may make it null. Events are filtered
     * by comparing against it.
     */
    var transformType: TransformType? = TransformType.TYPE_SEARCH_CONDITION
    var selectCount = 0
    var selectMode = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobOfferFinishEvent) {
        finish()
    }

    // open the detail pager for the tapped job offer
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobOfferQuery) {
        // The pager data in the event is passed on under the extra key that
        // JobSearchGalsaNexListActivity reads.
        if (transformType != event.criteria) return
        val pagerData = event.filter

        val intent = Intent(this, JobSearchGalsaNexListActivity::class.java)
        intent.putExtra(
            "ARG_KEY_JOB_SEARCH_JOB_OFFER_DETAIL_PAGER_LIST_DATA",
            pagerData
        )
        startActivityForResult(intent, REQUEST_CODE_JOB_OFFER_DETAIL)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnLoginTokenExpiredEvent) {
        ActivityHelper.showTokenExpiredDialog(this, supportFragmentManager, event.responseDto)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobSearchRepository.JobOfferListResult) {
        // A response counts only when it is valid and its message is empty. A count of zero or
        // below shows as 0, so a jobofferCount of -1 gives a title count of 0.
        if (transformType != event.callback) return
        val response = event.response
        if (ActivityHelper.isValidResponse(response) && StringUtils.isEmpty(response.message)) {
            val count = response.jobofferCount
            if (count > 0) {
                searchResultCount = count
            } else {
                searchResultCount = 0
            }
            updateSelectButton(selectCount, selectMode)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelectModeChangedEvent) {
        selectMode = event.selectMode

        selectCount = event.selectCount

        updateSelectButton(selectCount, selectMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobOfferResearchEvent) {
        // The research flag is set before launching, and onActivityResult sets the cancel flag if
        // the sub screen does not return RESULT_OK.
        AppPreferences.instance.setResearchFlag(true)
        val intent = Intent(this, JobSearchSubActivity::class.java)
        intent.putExtra(ARGS_TRANSFORM_TYPE, TransformType.TYPE_RESEARCH_CONDITION)
        startActivityForResult(intent, EXTRA_REQUEST_JOB_SEARCH_RESEARCH)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobSearchJobOfferListFragment.SelectedCountEvent) {
        selectCount = event.count
        // Only the title changes here; the button keeps its current text.
        title = getString(R.string.joboffer_title_select_count, selectCount)
    }

    override fun getMainView(): View {
        return findViewById(R.id.main_layout)
    }

    /**
     * Makes the button visible whenever it exists in the layout. In select mode the title shows
     * the selection count and the button reads cancel; otherwise the title shows
     * searchResultCount. The button's tag is reset to 0 and its click listener is replaced each
     * time.
     */
    fun updateSelectButton(count: Int, selected: Boolean) {
        val btnSelect = findViewById<Button>(R.id.buttonSelect) ?: return
        btnSelect.visibility = View.VISIBLE
        btnSelect.tag = 0

        if (selected) {
            title = getString(R.string.joboffer_title_select_count, count)
            btnSelect.text = resources.getString(R.string.button_cancel)
        } else {
            title =
                resources.getString(R.string.jobsearch_joblist_header_title, searchResultCount)
            btnSelect.text = resources.getString(R.string.joboffer_select_button_text)
        }
        btnSelect.setOnClickListener(JobSearchJobOfferListFragment.ReloadClickListener())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CODE_JOB_OFFER_DETAIL -> {
                    // The extras are parked for onResume, which runs after onActivityResult, to
                    // turn into selection events.
                    resultMap["3"] = intent!!.extras
                    val result = intent.extras?.getSerializable(
                        "RESULT_FROM_JOB_SEARCH_JOB_OFFER_DETAIL_DATA_KEY"
                    ) as ResultList?
                    if (result != null) {
                        for (data in result.results) {
                            // Only the first result flagged as last displayed causes a scroll.
                            if (data.isLastDisplayed) {
                                EventBus.getDefault()
                                    .post(JobSearchJobOfferListFragment.ScrollToJobOfferEvent(
                                        data.jobOfferManagementNo
                                    ))
                                break
                            }
                        }
                    }
                }
                EXTRA_REQUEST_JOB_SEARCH_RESEARCH -> {
                    // The sub screen's request dto, transform type and new flag are copied into a
                    // fresh intent, with the flag defaulting to false, and returned to this
                    // activity's caller.
                    val resultIntent = Intent()
                    resultIntent.putExtra(
                        ARGS_REQUEST_DTO,
                        intent!!.getParcelableExtra<Parcelable>(ARGS_REQUEST_DTO) as JobSearchJobOfferListRequestDto?
                    )
                    resultIntent.putExtra(
                        ARGS_TRANSFORM_TYPE, intent.getSerializableExtra(ARGS_TRANSFORM_TYPE) as TransformType?
                    )
                    resultIntent.putExtra(
                        ARGS_NEW_FLAG, intent.getBooleanExtra(ARGS_NEW_FLAG, false)
                    )
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        } else if (requestCode == EXTRA_REQUEST_JOB_SEARCH_RESEARCH) {
            AppPreferences.instance.setResearchCancelFlag(true)
        }
    }

    override fun onBackPressed() {
        // Mirrors the home-button branch in onOptionsItemSelected, so both exits track the same
        // event.
        if (similarSearchFlag) {
            siteCatalystModel.track(AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_RESULT_BACK, null)
        } else {
            siteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_JOB_LIST_BACK_CONDITION, null)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (application as PDTApplication).applicationComponent as AppComponentImpl
        settingModel = component.settingModelProvider.get()
        siteCatalystModel = component.siteCatalystModelProvider.get()
        component.dorderiaModelProvider.get()

        val intent = intent
        transformType =
            intent.getSerializableExtra(ARGS_TRANSFORM_TYPE) as TransformType?
        val requestDto =
            intent.getParcelableExtra<Parcelable>(ARGS_REQUEST_DTO) as JobSearchJobOfferListRequestDto?
        similarSearchFlag = intent.getBooleanExtra(FROM_SIMILAR_JOBSEARCH_KEY, false)
        val corpCode = intent.getStringExtra(EXTRA_CORP_CODE)
        setContentView(R.layout.activity_jobsearch_joboffer_list)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bt_back
                )
            )
        }

        // Only the result count is restored; selection state and resultMap start afresh.
        if (savedInstanceState != null) {
            searchResultCount = savedInstanceState.getInt(EXTRA_SEARCH_RESULT_COUNT)
        }

        resultMap = HashMap()
        // The fragment is added only when none is found under FRAGMENT_TAG, because after
        // recreation the restored fragment is already present.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = JobSearchJobOfferListFragment()
            val args = Bundle()
            args.putSerializable(ARGS_TRANSFORM_TYPE, transformType)
            args.putParcelable(ARGS_REQUEST_DTO, requestDto)
            // The corp code and similar-search flag reach the fragment under its own argument
            // keys, not the intent's.
            args.putString("ARGS_EXTRA_CORP_CODE", corpCode)
            args.putBoolean("ARGS_FROM_SIMILAR_JOBSEARCH_KEY", similarSearchFlag)
            fragment.arguments = args
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.container, fragment, FRAGMENT_TAG)
            transaction.commit()
        }
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            addSdsCheckFragment(this.supportFragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (similarSearchFlag) {
                siteCatalystModel.track(AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_RESULT_BACK, null)
            } else {
                siteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_JOB_LIST_BACK_CONDITION, null)
            }
            finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        MobileCore.e()
    }

    override fun onResume() {
        super.onResume()
        SearchParamFormatter.initMobileCore(application)
        settingModel.showPassCodeLockIfNeeded(this)

        // For each offer returned from the detail screen, three events are posted in turn: a
        // selection clear, the offer number with its new folder type, and the same pair for the
        // corp list. The "3" entry is then removed, so the events go out once per result.
        if (resultMap["3"] != null) {
            val result =
                resultMap["3"]!!.getSerializable(
                    "RESULT_FROM_JOB_SEARCH_JOB_OFFER_DETAIL_DATA_KEY"
                ) as ResultList?

            if (result != null) {
                for (data in result.results) {
                    EventBus.getDefault().post(ClearSelectionEvent())
                    EventBus.getDefault().post(SerializableStringPair(
                        data.jobOfferManagementNo, data.afterFolderType
                    ))
                    EventBus.getDefault()
                        .post(JobSearchJobOfferCorpListFragment.CorpSelectedEvent(
                            data.jobOfferManagementNo, data.afterFolderType
                        ))
                }
            }
            resultMap.remove("3")
        }

        // Set on every resume, so the count title replaces any select-mode title until
        // updateSelectButton runs again.
        title = resources.getString(R.string.jobsearch_joblist_header_title, searchResultCount)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putInt(EXTRA_SEARCH_RESULT_COUNT, searchResultCount)
    }

    companion object {
        private const val FROM_SIMILAR_JOBSEARCH_KEY = "FROM_SIMILAR_JOBSEARCH_KEY"
        private const val FRAGMENT_TAG = "JobSearchJobOfferListFragment"
        private const val EXTRA_SEARCH_RESULT_COUNT = "EXTRA_SEARCH_RESULT_COUNT"
        private const val EXTRA_CORP_CODE = "EXTRA_CORP_CODE"
        /**
         * Request codes 300 and 400 are what onActivityResult uses to tell the detail screen's
         * result from the research screen's result.
         */
        private const val REQUEST_CODE_JOB_OFFER_DETAIL = 300
        private const val EXTRA_REQUEST_JOB_SEARCH_RESEARCH = 400
        private const val ARGS_TRANSFORM_TYPE = "ARGS_TRANSFORM_TYPE"
        private const val ARGS_REQUEST_DTO = "ARGS_REQUEST_DTO"
        private const val ARGS_NEW_FLAG = "ARGS_NEW_FLAG"
    }
}
