/*
 * Shows a pager of job offer details passed in by the calling screen and, when the user leaves,
 * hands back one result per page that is still alive. onCreate reads the pager data from the
 * launching intent and adds the pager fragment once. It also adds a check fragment tagged
 * "SDSCheckFragment", whose presence on a later onCreate stops a second pager being added. Both
 * exit paths, the back key and the toolbar home button, first track a back event chosen by the
 * first row. They then call returnSelectedOffers before finishing, so the result is set while the
 * activity is still open.
 */
package jp.co.solnevan.agent.pdt.android.activity

import analytics.AnalyticsEvent
import analytics.addSdsCheckFragment
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import bookmark.JobOfferPager
import bookmark.ResultList
import butterknife.ButterKnife
import com.adobe.marketing.mobile.MobileCore
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.PassCodeLockManager
import app.databinding.ActivityJobOfferDetailListBinding
import di.AppComponentImpl
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.GalsaNexPagerAdapter
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchGalsaNexBasePageFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchGalsaNexViewPageFragment
import app.reception.JobSearchInsetsListener
import app.text3.SearchParamFormatter

class JobSearchGalsaNexListActivity : BaseActivity() {

    /**
     * Inflated in onCreate through data binding; getMainView returns its root, so nothing may call
     * getMainView before onCreate has run.
     */
    lateinit var binding: ActivityJobOfferDetailListBinding
    /**
     * Stays null when onCreate returns early because an apply dialog is showing, or when the
     * intent extra is missing or is not a JobOfferPager, because the safe cast yields null; the
     * back tracking is then skipped.
     */
    var pagerListData: JobOfferPager? = null
    lateinit var mSettingModel: PassCodeLockManager
    lateinit var mSiteCatalystModel: AnalyticsTracker
    lateinit var mDorderiaModel: AnalyticsManager
    /**
     * Kept across recreation by onSaveInstanceState and onRestoreInstanceState under
     * "ARG_KEY_TRACKED_NEW_LABEL".
     */
    var trackedNewLabels = ArrayList<String?>()

    override fun getMainView(): View {
        return binding.root
    }

    /**
     * Builds the result for the caller from the live page fragments of the first detail pager
     * found. Pages whose fragment reference is empty are left out. For example, with 3 rows,
     * currentItem 1 and live fragments for pages 0 and 1, two results come back, and only the
     * second is marked as last displayed.
     */
    fun returnSelectedOffers() {
        var sendResponses: ArrayList<JobSearchGalsaNexBasePageFragment.SendJobOfferResponse> = ArrayList()
        var rows: List<JobOfferPager.GalsaNexPagerRowData> = emptyList()

        // collect the state of each page from the first detail pager fragment
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is JobSearchGalsaNexViewPageFragment) {
                val pagerFragment = fragment
                // Cleared here, so the results come from this pager alone; the break below stops
                // any later pager from adding more.
                sendResponses = ArrayList()

                // read each page fragment held by the pager adapter
                val viewPager = pagerFragment.viewPager
                val viewPagerAdapter = viewPager.adapter
                if (viewPagerAdapter is GalsaNexPagerAdapter) {
                    val viewPagerDetailAdapter = viewPagerAdapter
                    val pagerData: JobOfferPager =
                        pagerFragment.jobSearchGalsaNexPagerListData
                    for (i in pagerData.rows.indices) {
                        // The adapter's reference for page i may be missing or cleared, as for
                        // pages never created, and those pages are skipped.
                        val contentFragmentRef = viewPagerDetailAdapter.fragmentRefs[i]
                        var contentFragment = contentFragmentRef?.get()

                        if (contentFragment != null) {
                            // Only the page the pager currently shows is flagged; the list screen
                            // scrolls to this offer when the result arrives.
                            val isLastDisplayed = viewPager.currentItem == i
                            contentFragment =
                                contentFragment as JobSearchGalsaNexBasePageFragment
                            val pendingResponse =
                                contentFragment?.jobOffer?.let {
                                    JobSearchGalsaNexBasePageFragment.SendJobOfferResponse(
                                        it,
                                        contentFragment!!.isCgOverridden,
                                        contentFragment!!.currentTag,
                                        contentFragment!!.isApplyPending,
                                        isLastDisplayed
                                    )
                                }
                            if (pendingResponse != null) {

                                sendResponses.add(pendingResponse)
                            }
                        }
                    }
                }
                rows = pagerFragment.jobSearchGalsaNexPagerListData.rows
                break
            }
        }

        //finalize selection
        val resultList = ResultList()
        for (i in sendResponses.indices) {
            val response =
                sendResponses[i]
            val responseDto = response.responseDto
            val matched =
                rows.firstOrNull { row -> row.jobOfferManagementNo == responseDto.jobofferManagementNo }
            val title = matched?.title

            val resultData = ResultList.ResultFromDetailRowData(
                responseDto.jobofferManagementNo,
                response.lastFolderType,
                responseDto.oldFolderTypeCode,
                response.isBookmarked,
                response.isLastDisplayed,
                title,
                null
            )

            resultList.results.add(resultData)
        }

        val intent = Intent()
        val bundle = Bundle()

        // The list is stored under two keys. The caller reads
        // "RESULT_FROM_JOB_SEARCH_JOB_OFFER_DETAIL_DATA_KEY" from the extras, since putExtras
        // copies the bundle's entries into the intent.
        bundle.putSerializable(
            "RESULT_FROM_JOB_SEARCH_JOB_OFFER_DETAIL_DATA_KEY",
            resultList
        )
        intent.putExtras(bundle)
        intent.putExtra(
            "EXTRAS_KEY_FROM_JOB_OFFER_DETAIL_LIST",
            resultList
        )
        setResult(RESULT_OK, intent)
    }

    override fun onBackPressed() {
        // The first row decides between the similar-search and the plain-search back events; with
        // no rows, no event is tracked.
        if (pagerListData != null) {
            if (pagerListData!!.rows != null && pagerListData!!.rows.size > 0) {
                if (pagerListData!!.rows[0].isFromSimilarJobofferSearch) {
                    mSiteCatalystModel.track(AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_BACK, null)
                } else {
                    mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_JOB_DETAIL_BACK_LIST, null)
                }
            }
        }
        // Must run before super.onBackPressed, which finishes the activity, so the result is in
        // place when the caller's onActivityResult fires.
        returnSelectedOffers()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (application as PDTApplication).applicationComponent as AppComponentImpl
        mSettingModel = component.settingModelProvider.get()
        mSiteCatalystModel = component.siteCatalystModelProvider.get()
        mDorderiaModel = component.dorderiaModelProvider.get()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_offer_detail_list)
        binding.lifecycleOwner = this

        // From API R on, a listener handles window insets. Older versions rely on the window
        // resizing for the soft keyboard instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.root.setOnApplyWindowInsetsListener(JobSearchInsetsListener(this))
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        ButterKnife.bind(this)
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

        //check dialog fragment
        val fragmentManager = this.supportFragmentManager
        val dialogFragments = arrayOf(
            "DISP_DIALOG_TYPE_APPLY_CONFIRM",
            "DISP_DIALOG_TYPE_APPLY_COMP",
            "DISP_DIALOG_TYPE_APPLY_ERROR"
        )
        val basePageFragment =
            fragmentManager.findFragmentByTag("jobsearchjobdetailfragmenttag")
        // When an apply confirm, complete or error dialog is found in the child fragments of the
        // tagged page fragment, setup stops here and pagerListData is never read.
        if (basePageFragment != null) {
            for (dialogFragmentTag in dialogFragments) {
                if (basePageFragment.childFragmentManager
                        .findFragmentByTag(dialogFragmentTag) != null
                ) {
                    return
                }
            }
        }


        val intent = intent
        pagerListData =
            intent!!.getSerializableExtra(
                "ARG_KEY_JOB_SEARCH_JOB_OFFER_DETAIL_PAGER_LIST_DATA"
            ) as? JobOfferPager

        // Returning here avoids adding a second pager fragment when the fragments were restored
        // along with the check fragment.
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") != null) {
            return
        }

        // Without pager data nothing is added, and the container stays empty.
        if (pagerListData != null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            // add the detail pager fragment
            val jobSearchGalsaNexFragment = JobSearchGalsaNexViewPageFragment()
            val fragmentBundle = Bundle()
            // The fragment's argument key is spelled differently from the intent key read above.
            fragmentBundle.putSerializable(
                "ARG_KEY_JOBSEARCH_JOB_OFFER_DETAIL_PAGER_LIST_DATA",
                pagerListData
            )
            jobSearchGalsaNexFragment.arguments = fragmentBundle

            fragmentTransaction.add(
                R.id.container,
                jobSearchGalsaNexFragment,
                null
            )
            fragmentTransaction.commit()
            addSdsCheckFragment(
                this.supportFragmentManager.beginTransaction(),
                0,
                "SDSCheckFragment",
                1,
                false
            )

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Tracking runs before the item id is checked.
        if (pagerListData != null) {
            if (pagerListData!!.rows != null && pagerListData!!.rows.size > 0) {
                if (pagerListData!!.rows[0].isFromSimilarJobofferSearch) {
                    mSiteCatalystModel.track(AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_BACK, null)
                } else {
                    mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_SEARCH_JOB_DETAIL_BACK_LIST, null)
                }
            }
        }
        // Home gives the same result as the back key, via returnSelectedOffers and finish.
        if (item.itemId == android.R.id.home) {
            returnSelectedOffers()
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

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // データの復帰をする。
        trackedNewLabels =
            savedInstanceState.getStringArrayList("ARG_KEY_TRACKED_NEW_LABEL") as ArrayList<String?>
    }

    override fun onResume() {
        super.onResume()
        // The passcode lock is checked on every resume, not only on the first.
        mSettingModel.showPassCodeLockIfNeeded(this)

        SearchParamFormatter.initMobileCore(application)

        // Only when the application flag is consumed as set is the app-open event tracked and the
        // other tracker reset.
        if ((application as PDTApplication).consumeResumeFlag()) {
            mSiteCatalystModel.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this)
            mDorderiaModel.resetTracker()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putStringArrayList("ARG_KEY_TRACKED_NEW_LABEL", trackedNewLabels)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
