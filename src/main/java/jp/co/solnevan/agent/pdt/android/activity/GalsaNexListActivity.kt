/*
 * Hosts a pager of detail pages built from a serializable list in the launching intent, and turns
 * each page's final state into the activity result when the user leaves. onCreate sets the layout,
 * window insets and toolbar, then adds GalsaNexViewPageFragment with that list plus a headless
 * SDSCheckFragment. It adds them only when no apply dialog or SDSCheckFragment already exists.
 * Both exits, the back key and the toolbar up button, track the back event, call collectResultData
 * and then close. collectResultData reads each page fragment through the pager adapter and packs a
 * ResultList into the result Intent. trackedNewLabels survives recreation through the
 * saved-instance Bundle.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsEvent
import app.databinding.ActivityJobOfferDetailListBinding
import app.reception.GalsaNexListInsetsListener
import bookmark.GalsaNexPagerListData
import bookmark.GalsaNexPagerListData.GalsaNexPagerRowData
import bookmark.ResultList
import bookmark.ResultList.ResultFromDetailRowData
import butterknife.ButterKnife
import com.adobe.marketing.mobile.MobileCore
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexBasePageFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexPagerAdapter
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexViewPageFragment
import jp.co.solnevan.agent.pdt.android.fragment.sds.SDSCheckFragment
import java.util.ArrayList
import app.core.AnalyticsTracker

class GalsaNexListActivity : BaseActivity() {

    /**
     * Kept in the saved-instance Bundle under "ARG_KEY_TRACKED_NEW_LABEL"; within this class it is
     * only saved and restored.
     */
    private var trackedNewLabels: ArrayList<String?> = ArrayList()
    /**
     * Set in onCreate from the application component; onBackPressed and onOptionsItemSelected call
     * track on it, so they depend on onCreate having run.
     */
    lateinit var mSiteCatalystModel: AnalyticsTracker
    /**
     * Assigned in onCreate, and getMainView reads its root, so getMainView cannot be used before
     * the layout is set.
     */
    lateinit var binding: ActivityJobOfferDetailListBinding

    /**
     * Stays null when the intent extra is missing or of another type, and then onCreate adds no
     * fragments.
     */
    var pagerListData: GalsaNexPagerListData? = null

    override fun getMainView(): View {
        return binding.root
    }

    /**
     * Builds the activity result from the first `GalsaNexViewPageFragment` found. Pages
     * whose reference is gone, or whose `jobOffer` is null, are left out of the result.
     */
    private fun collectResultData() {
        // Starts empty, so the result still carries an empty ResultList when no view-page fragment
        // exists or its adapter is not a GalsaNexPagerAdapter.
        var sendJobOfferResponseList: List<GalsaNexBasePageFragment.SendJobOfferResponse> =
            mutableListOf()

        var rowData: List<GalsaNexPagerRowData> = emptyList()
        for (single in supportFragmentManager.fragments) {
            if (single is GalsaNexViewPageFragment) {
                sendJobOfferResponseList = mutableListOf()
                // The safe cast yields null for any other adapter type, which skips the run block
                // and leaves the list empty.
                val galsaNexPagerAdapter = single.viewPager.adapter as? GalsaNexPagerAdapter
                rowData = single.galsaNexPagerListData.rows
                galsaNexPagerAdapter?.run {

                    val rows = single.galsaNexPagerListData.rows
                    // Positions of the rows index mFragmentRef; a position with no reference, or
                    // whose reference returns null, adds nothing, so with three rows and page 1
                    // not created only pages 0 and 2 are reported.
                    for (index in rows.indices) {
                        val fragmentRef = this.mFragmentRef[index]?.get()
                        if (fragmentRef is GalsaNexBasePageFragment) {
                            // Only the page at the pager's current position is marked, so at most
                            // one entry has isLastDisplayed set.
                            val selected = single.viewPager.currentItem == index
                            fragmentRef.jobOffer?.let {
                                GalsaNexBasePageFragment.SendJobOfferResponse(
                                    responseDto = it,
                                    isBookmarked = fragmentRef.hasBookmarkChanged,
                                    lastFolderType = fragmentRef.folderTypeCode,
                                    needChangeNewLabel = fragmentRef.needsRefresh,
                                    isLastDisplayed = selected,
                                )
                            }?.let {
                                // Entries keep row order, because rows are visited by ascending
                                // index.
                                sendJobOfferResponseList += it
                            }
                        }
                    }
                }
                break
            }
        }


        // rowData -> [ResultFromDetailRowData]
        val resultList = ResultList()
        // Each response becomes one row: beforeFolderType comes from the DTO's old folder code,
        // afterFolderType from the page's current folderTypeCode, and messageId is always null.
        sendJobOfferResponseList.forEach { sendJobOfferResponse ->

            resultList.results.add(
                ResultFromDetailRowData(
                    jobOfferManagementNo = sendJobOfferResponse.responseDto.jobofferManagementNo,
                    afterFolderType = sendJobOfferResponse.lastFolderType,
                    beforeFolderType = sendJobOfferResponse.responseDto.oldFolderTypeCode,
                    isBookmark = sendJobOfferResponse.isBookmarked,
                    messageId = null,
                    isLastDisplayed = sendJobOfferResponse.isLastDisplayed,
                )
            )
        }
        // The same ResultList goes in twice, once inside a Bundle under
        // "RESULT_FROM_JOB_OFFER_DETAIL_DATA_KEY" and once as a direct extra; the launch intent's
        // matching flag is passed back, defaulting to false.
        val it = Intent()
        val bundle = Bundle().apply {
            putSerializable("RESULT_FROM_JOB_OFFER_DETAIL_DATA_KEY", resultList)
        }

        it.putExtras(bundle)
        it.putExtra("ARG_KEY_IS_MATCHING", intent.getBooleanExtra("ARG_KEY_IS_MATCHING", false))
        it.putExtra("EXTRAS_KEY_FROM_JOB_OFFER_DETAIL_LIST", resultList)
        // Both callers run this before finish or super.onBackPressed, so the result is set before
        // the activity closes.
        setResult(Activity.RESULT_OK, it)

    }

    override fun onBackPressed() {
        mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_DETAIL_BACK_LIST, null)
        collectResultData()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two casts throw ClassCastException unless the application is a PDTApplication whose
        // component is a di.AppComponent.
        mSiteCatalystModel = ((application as PDTApplication).applicationComponent as di.AppComponent).siteCatalystModelProvider.get()


        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_offer_detail_list)
        binding.lifecycleOwner = this

        // On API 30 and above a custom insets listener on the root handles insets; older versions
        // rely on adjust-resize for the soft keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Setting OnApplyWindowInsetsListener to the root view
            binding.root.setOnApplyWindowInsetsListener(GalsaNexListInsetsListener(this@GalsaNexListActivity))
        } else {

            // For devices below API 30, use the SOFT_INPUT_ADJUST_RESIZE flag
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Runs after setContentView, so the views it binds already exist.
        ButterKnife.bind(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    this@GalsaNexListActivity,
                    R.drawable.bt_back
                )
            )
        }
        // If the "jobofferdetailfragmenttag" fragment already shows one of these apply dialogs,
        // onCreate returns here without reading the pager data or adding fragments.
        val fragmentTags = arrayOf("DISP_DIALOG_TYPE_APPLY_CONFIRM", "DISP_DIALOG_TYPE_APPLY_COMP", "DISP_DIALOG_TYPE_APPLY_ERROR")
        val f = supportFragmentManager.findFragmentByTag("jobofferdetailfragmenttag")
        if (f != null) {
            fragmentTags.forEach {
                if (f.childFragmentManager.findFragmentByTag(it) != null) {
                    return
                }
            }
        }

        pagerListData = intent.getSerializableExtra("ARG_KEY_JOB_OFFER_DETAIL_PAGER_LIST_DATA") as? GalsaNexPagerListData
        pagerListData?.run {
            // SDSCheckFragment is present when the fragment manager has restored fragments;
            // returning stops a second pager fragment being added on top of the restored one.
            if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") != null) {
                return
            }
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, GalsaNexViewPageFragment().apply {
                    arguments = Bundle().apply {
                        // this@run is the pager list data itself, handed on under the same key it
                        // arrived with.
                        putSerializable("ARG_KEY_JOB_OFFER_DETAIL_PAGER_LIST_DATA", this@run)
                    }
                })
                commit()
            }
            // A separate transaction adds SDSCheckFragment by tag only, with no container, so it
            // has no view in the layout.
            supportFragmentManager.beginTransaction()
                .add(SDSCheckFragment(), "SDSCheckFragment")
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The back event is tracked for every menu item, before the item id is checked.
        mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_DETAIL_BACK_LIST, null)
        // For home the result is built before finish, and true is returned, so super never sees
        // the item.
        return if (android.R.id.home == item.itemId) {
            collectResultData()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports the pause to the Adobe Mobile SDK lifecycle after the superclass pause.
        MobileCore.lifecyclePause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the list written by onSaveInstanceState under the same key.
        trackedNewLabels = savedInstanceState.getStringArrayList("ARG_KEY_TRACKED_NEW_LABEL")
                as ArrayList<String?>
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("ARG_KEY_TRACKED_NEW_LABEL", trackedNewLabels)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
