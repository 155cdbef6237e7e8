/*
 * Shows a job offer's location on a Google map and runs the apply flow from that screen. onCreate
 * copies the intent extras into JobofferLocationMapDialogViewModel on a fresh start only, binds
 * the layout, attaches the map fragment and routes the ViewModel's LiveData events to observer
 * classes; onMapReady then asks the ViewModel to locate the address. onResume sends a page-view
 * event built from the offer, the detail arguments and intent flags. Applying goes through
 * SubscriptionDialogFragment: showApplyConfirmDialog packs a one-entry SessionData into the
 * dialog, onPositiveClick reads it back and starts a subscription sync, and
 * SubscriptionEventCallBack shows a result dialog whose confirmation returns to onPositiveClick
 * carrying a response.
 */
package jp.co.solnevan.agent.pdt.android.activity

import com.google.android.gms.maps.OnMapReadyCallback
import app.holders.SearchUtils
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import analytics.ApplicationType
import analytics.ViewTransitionType
import analytics.addSdsCheckFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import helpers.ContentStripper
import app.core.AnalyticsTracker
import app.core.JobOfferSubscriptionModel
import app.databinding.ActivityJobofferLocationMapBinding
import app.contracts.ApplicationListResponse
import app.contracts.JobofferFolder
import androidx.core.content.ContextCompat
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import app.dto.SessionData
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToSubmitDocumentDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker
import di.ApplicationComponentImpl
import app.viewmodel2.fetchResumeSubmissionData
import app.viewmodel2.GalsaNexViewModel
import app.viewmodel2.JobofferLocationMapDialogViewModel
import app.viewmodel2.LocationMapPositiveCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import helper.ActivityHelper
import app.reception.ClickListener
import app.reception.JobOfferLocationMapCallback
import app.reception.JobOfferMapDialogLambda
import app.reception.JobOfferMapMarkerHandler
import app.reception.JobOfferMapResultHandler
import app.reception.MapUriLauncher
import app.reception.MapVisibilityObserver
import app.reception.MultiClickListener
import app.reception.ViewClickHandler2
import app.text3.ApplyAction
import app.text3.ApplyDialogType
import app.text3.SearchParamFormatter
import app.text3.SubscriptionMessages
import experiment.ExperimentConfig

/**
 * Implements the dialog and map callbacks so they report back here. State that must survive
 * recreation lives in the ViewModel reached through getViewModel, while the fields below belong to
 * each activity instance.
 */
class JobOfferLocationMapActivity : BaseActivity(),
    SubscriptionDialogFragment.Listener,
    AppealToSubmitDocumentDialogFragment.AppealListener, OnMapReadyCallback {

    /**
     * Taken from the application's dependency component in onCreate; onResume uses it for the
     * page-view event.
     */
    lateinit var mSiteCatalystModel: AnalyticsTracker
    /**
     * Set by setContentView in onCreate after the ViewModel is seeded; as a lateinit property,
     * reading it earlier throws.
     */
    lateinit var mBinding: ActivityJobofferLocationMapBinding
    /**
     * Assigned only in onPositiveClick when nextStep returns 2; the three
     * SubscriptionEventCallBack methods dismiss it, so they rely on that step having run first.
     */
    lateinit var mProgressDialog: ProgressDialogFragment
    /**
     * Built on first access with a ViewModelProvider scoped to this activity, so a configuration
     * change gets the same instance back with the values copied from the intent.
     */
    val viewModelLazy = lazy { ViewModelProvider(this).get(JobofferLocationMapDialogViewModel::class.java) }
    val inProgress = AtomicBoolean(false)
    val isMapApplyProcessing = AtomicBoolean(false)
    var googleMap: GoogleMap? = null
    val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Builds the screen in a fixed sequence: seed the ViewModel, bind the layout and toolbar, add
     * the check fragment, start the optional prefetch, attach the map, then register the LiveData
     * observers, each of which receives this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is cast to ApplicationComponentImpl to reach the tracker provider.
        mSiteCatalystModel = ((application as PDTApplication).applicationComponent as ApplicationComponentImpl)
            .analyticsTrackerProvider.get()
        // Only on a fresh start; after recreation the ViewModel already holds these values, so the
        // intent is not read again.
        if (savedInstanceState == null) {
            val jobOfferResponseDto = intent.getSerializableExtra("ARG_KEY_JOBOFFER_RESPONSE_DTO") as? GalsaNex
            val bundle = intent.getBundleExtra("ARG_KEY_JOBOFFER_DETAIL_ARGUMENTS")
            val locationNumber = intent.getSerializableExtra("ARG_KEY_LOCATION_NUMBER") as? GalsaNexViewModel.GalsaNexEvent
            // All three extras are required: if any is missing or of another type, the as? casts
            // yield null and the activity closes before any layout is set.
            if (jobOfferResponseDto == null || bundle == null || locationNumber == null) {
                finish()
                return
            }
            // These three are optional and are stored in the ViewModel even when null.
            val deliveryEmployeeCode = intent.getStringExtra("ARG_KEY_DELIVERY_EMPLOYEE_CODE")
            val sectionInfo = intent.getStringExtra("ARG_KEY_SECTION_INFO")
            val jobFeedTags = intent.getStringArrayListExtra("ARG_KEY_JOB_FEED_TAGS")
            val viewModel = getViewModel()
            viewModel.jobOfferResponse.value = jobOfferResponseDto
            viewModel.arguments.value = bundle
            viewModel.locationNumber.value = locationNumber
            viewModel.sectionInfo.value = sectionInfo
            viewModel.deliveryEmployeeCode.value = deliveryEmployeeCode
            viewModel.jobFeedTags.value = jobFeedTags
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_joboffer_location_map)
        // The binding's summary variable is the ViewModel, so layout expressions read the values
        // set above.
        mBinding.setSummary(getViewModel())
        mBinding.headerLayout.setOnClickListener(MultiClickListener(1, this))
        mBinding.detailLayout.setOnClickListener(ViewClickHandler2(0, this))
        val appToolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(appToolbar)

        // Replaces the up arrow with a close icon; onOptionsItemSelected finishes the activity
        // when it is pressed.
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(
                ContextCompat.getDrawable(this, R.drawable.ic_header_close)
            )
        }
        // Looked up by tag first so a fragment restored after recreation is not added a second
        // time.
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            addSdsCheckFragment(
                supportFragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false
            )
        }
        // Maps the experiment variant string to a group; any unknown or missing variant falls to
        // Z, so only the exact B string starts the prefetch below.
        val abTestGroup = when (ExperimentConfig.getVariant("079_APPLY_CONFIRM")) {
            "079_APPLY_CONFIRM_A_ORIGINAL" -> AbTestConfig.AbTestGroup.A
            "079_APPLY_CONFIRM_B_WRITE_DOCS" -> AbTestConfig.AbTestGroup.B
            else -> AbTestConfig.AbTestGroup.Z
        }
        if (abTestGroup === AbTestConfig.AbTestGroup.B) {
            val viewModel = getViewModel()
            // Runs in the ViewModel's scope rather than the activity's, so the fetch is not
            // cancelled by a configuration change; it is launched again on each onCreate in group
            // B.
            viewModel.viewModelScope.launch(
                block = { viewModel.fetchResumeSubmissionData() }
            )
        }

        // Reuses the fragment restored into map_content if there is one, otherwise adds a new one;
        // either way getMapAsync registers this activity.
        val restoredMap = supportFragmentManager.findFragmentById(R.id.map_content) as? SupportMapFragment
        val map = restoredMap ?: SupportMapFragment()
        if (restoredMap == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.map_content, map)
                .commit()
        }
        // The map is delivered later through onMapReady, so googleMap stays null until then.
        map.getMapAsync(this)
        mBinding.divider.setOnClickListener(ClickListener(0, this))
        // Each observer is tied to this activity's lifecycle, so it stops receiving events once
        // the activity is destroyed and is registered again on recreation.
        getViewModel().mNavigationEvent.observe(this, JobOfferMapDialogLambda(this))
        getViewModel().mNotifyEvent.observe(this, JobOfferLocationMapCallback(this))
        getViewModel().mResponseEvent.observe(this, JobOfferMapResultHandler(this))
        getViewModel().mLatLngData.observe(this, JobOfferMapMarkerHandler(this))
        getViewModel().mMapUriEvent.observe(this, MapUriLauncher(this))
        getViewModel().mLocationApiFailInfo.observe(this, MapVisibilityObserver(this))
    }

    /**
     * Returns the binding root; valid only after onCreate has set mBinding.
     */
    override fun getMainView(): View = mBinding.root

    /**
     * Every other method reaches the ViewModel through here, and the first call creates it.
     */
    fun getViewModel() = viewModelLazy.value as JobofferLocationMapDialogViewModel

    /**
     * Folder label for analytics and dialogs: when section info exists it is the fixed "JF2" and
     * currentTabLayout is ignored; otherwise AppUtils maps the tab index.
     */
    fun getTabLabel(currentTabLayout: Int): String {
        return if (getViewModel().hasSectionInfo()) {
            "JF2"
        } else {
            AppUtils.getJobFeedLabel(currentTabLayout)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the close icon set in onCreate; other items go to the superclass.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Sends the map page-view event each time the screen resumes, not just once, and returns
     * without tracking if the ViewModel lacks the offer or the arguments bundle.
     */
    override fun onResume() {
        super.onResume()
        val galsaNex = getViewModel().jobOfferResponse.value ?: return
        val bundle = getViewModel().arguments.value as Bundle? ?: return
        val isJobfeedSearch = galsaNex.isJobSearchDetail
        val isDispSimilarJoboffer = bundle.getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false)
        val isRecommendedLabel = intent.getBooleanExtra("ARG_KEY_RECOMMENDED_LABEL", false)
        // getInt gives 0 when the key is missing.
        val currentTabLayout = bundle.getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT")
        val params = HashMap<String, Any>()
        // The management number fills two keys; null becomes an empty string.
        params["&&c11"] = galsaNex.jobofferManagementNo ?: ""
        params["&&v11"] = galsaNex.jobofferManagementNo ?: ""
        // Three cases for &&c23: with section info the unpaired formatter decides and may leave it
        // out by returning null; without it, recommended offers get no entry; otherwise search
        // detail uses the non-specific flags and other details the read-flag variant.
        if (getViewModel().hasSectionInfo()) {
            val unReadFlag = intent.getStringExtra("ARG_KEY_UN_READ_FLAG")
            val flagList = SearchParamFormatter.detailFlagsIfUnpaired(getViewModel().getSectionInfo(), this, unReadFlag, galsaNex)
            flagList?.let { params["&&c23"] = it }
        } else if (!galsaNex.isJobRecommendDetail) {
            val unReadFlag = intent.getStringExtra("ARG_KEY_UN_READ_FLAG")
            params["&&c23"] =
                (if (isJobfeedSearch) SearchParamFormatter.nonSpecificFlags(this, galsaNex)
                else SearchParamFormatter.detailFlags(this, unReadFlag, galsaNex))!!
        }
        // Example for &&c24: a search-detail offer without section info and without the
        // similar-offer flag gets no &&c24, while with the flag set it gets the label for
        // currentTabLayout.
        if (getViewModel().hasSectionInfo()) {
            params["&&c24"] = getTabLabel(0)
        } else if (!galsaNex.isJobRecommendDetail && (!isJobfeedSearch || isDispSimilarJoboffer)) {
            params["&&c24"] = getTabLabel(currentTabLayout)
        }
        // This block and the next may both write &&c31; an offer with section info that is neither
        // recommended nor search detail ends up with the second value.
        if (getViewModel().hasSectionInfo()) {
            val tabTitle = SearchParamFormatter.detailFeatureTagsIfUnpaired(
                getViewModel().getSectionInfo(),
                getViewModel().jobFeedTags.value,
                galsaNex,
                this
            )
            tabTitle?.let { params["&&c31"] = it }
        }
        if (!galsaNex.isJobRecommendDetail && !isJobfeedSearch) {
            params["&&c31"] = SearchParamFormatter.detailFeatureTags(this, galsaNex)
        }
        // Computed in every case, with or without section info; a non-null result goes into two
        // keys.
        val joboffersearch = SearchParamFormatter.detailBadgeTagsIfUnpaired(getViewModel().getSectionInfo(), galsaNex, this, isRecommendedLabel)
        joboffersearch?.let {
            params["&&c30"] = it
            params["&&v81"] = it
        }
        // Sent once all parameters are set; the view tracker call follows unconditionally.
        mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_DETAIL_MAP_P, params)
        KarteTracker.trackView(KarteViewEventTracker.GalsaNexMapPage)
    }

    /**
     * Stores the map, then works on its UI settings; a null uiSettings only skips the M() call,
     * and the address lookup still runs.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The map's UI settings
        val uiSettings = try {
            googleMap.uiSettings
        } catch (e: RemoteException) {
            // A RemoteException from the map is not swallowed; it is rethrown wrapped in RuntimeRemoteException.
            throw RuntimeRemoteException(e)
        }
        if (uiSettings != null) {
            try {
                uiSettings.M()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // The address lookup is requested only after the map is ready and googleMap is assigned.
        getViewModel().onAction(JobofferLocationMapDialogViewModel.MapAction.LocateAddressAction)
    }

    /**
     * Dismisses every DialogFragment currently attached to the activity's FragmentManager, the
     * progress and apply dialogs included; child fragments of those are not searched.
     */
    fun dismissDialogs() {
        val f = supportFragmentManager
        val results = f.fragments
        results
            .filter { it is DialogFragment }
            .forEach { (it as DialogFragment).dismiss() }
    }

    /**
     * Returns without showing anything when the arguments bundle is missing; otherwise builds the
     * entry from the offer and the ViewModel's values at the moment of the call.
     */
    fun showApplyConfirmDialog(galsaNex: GalsaNex) {
        val bundle = getViewModel().arguments.value as Bundle? ?: return
        val isRecommendedLabel = intent.getBooleanExtra("ARG_KEY_RECOMMENDED_LABEL", false)
        val isDispSimilarJoboffer = bundle.getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false)
        val currentTabLayout = bundle.getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT")
        // This builds a one-entry application. date and place hold the heading and the abbreviated
        // company name. label and url carry the &&c30 and &&c31 values that onPositiveClick
        // sends on confirm.
        val subscriptionResponseDto = SessionData().also { subscription ->
            subscription.session = ApplicationType.APPLICATION_SINGLE
            subscription.entries.add(
                SessionData.Entry().also {
                    it.id = galsaNex.jobofferManagementNo
                    it.date = galsaNex.jobHeading
                    it.place = galsaNex.translateCorpNameKnjAbb
                    // selected holds isJobSearchDetail and enabled holds isJobRecommendDetail;
                    // onPositiveClick reads them back with those meanings.
                    it.selected = galsaNex.isJobSearchDetail
                    it.enabled = galsaNex.isJobRecommendDetail
                    it.visible = isDispSimilarJoboffer
                    it.label = SearchParamFormatter.detailBadgeTagsIfUnpaired(getViewModel().getSectionInfo(), galsaNex, this, isRecommendedLabel)
                    it.url = SearchParamFormatter.detailFeatureTagsIfUnpaired(getViewModel().getSectionInfo(), getViewModel().jobFeedTags.value, galsaNex, this)
                    it.note = getViewModel().deliveryEmployeeCode.value
                }
            )
        }
        val builder = SubscriptionDialogFragment.Builder(this).apply {
            // Every text and type here comes from SubscriptionMessages given this session and no
            // response; the result dialogs in SubscriptionEventCallBack use the same calls with a
            // response instead.
            type = SubscriptionMessages.resolveDialogType(subscriptionResponseDto, null)
            dismissType = SubscriptionMessages.resolveStatusCode(subscriptionResponseDto, null)
            title = SubscriptionMessages.getDialogTitle(this@JobOfferLocationMapActivity, subscriptionResponseDto, null)
            message = SubscriptionMessages.getSubscriptionMessage(this@JobOfferLocationMapActivity, subscriptionResponseDto, null) ?: ""
            // The request code is the ordinal of the resolved dialog type, resolved a second time
            // rather than reused from type.
            requestCode = ContentStripper.toOrdinal(SubscriptionMessages.resolveDialogType(subscriptionResponseDto, null))
            positiveLabel = SubscriptionMessages.getOkMessage(this@JobOfferLocationMapActivity, subscriptionResponseDto, null)
            negativeLabel = SubscriptionMessages.getCancelMessage(this@JobOfferLocationMapActivity, subscriptionResponseDto, null)
            applyParams(
                Bundle().also {
                    // onPositiveClick reads the entry back under this key.
                    it.putSerializable("SUBSCRIPTION_SELECTITEM_KEY", subscriptionResponseDto)
                }
            )
            pageName = "JOBOFFER_DETAIL_MAP_APPLY_CONFIRM"
            // Not cancelable, so the user can leave it only through its buttons.
            cancelable = false
            folderName = getTabLabel(currentTabLayout)
            tag = "DISP_DIALOG_TYPE_APPLY_CONFIRM"
        }
        builder.show()
    }

    /**
     * Only records the cancel event with the ViewModel's tracking parameters; no state changes.
     */
    override fun onNegativeClick(arguments: Bundle?) {
        val viewModel = getViewModel()
        viewModel.getMapModel().trackMeasurement(AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_CANCEL, viewModel.buildTrackingParams())
    }

    /**
     * Handles both dialogs. When nextStep(buttonId) returns 2 the arguments are read as the
     * confirm dialog's SessionData; otherwise the code looks for the response bundle put there by
     * SubscriptionEventCallBack.onAdded.
     */
    override fun onPositiveClick(buttonId: Int, arguments: Bundle?) {
        if (SearchUtils.nextStep(buttonId) == 2) {
            // Shown before the sync starts; a SubscriptionEventCallBack method dismisses it once
            // the result arrives.
            mProgressDialog = ProgressDialogFragment().also {
                it.message = getString(R.string.dialog_subscription_progress_message)
            }
            mProgressDialog.showProgress(this, supportFragmentManager, "ProgressDialogFragment")
        }
        val unReadFlag = intent.getStringExtra("ARG_KEY_UN_READ_FLAG")

        val viewModel = getViewModel()
        // detailCallback is used only on the completion path and subscriptionCallback only on the
        // nextStep 2 path.
        val detailCallback = DetailDialogCallBack()
        val subscriptionCallback = SubscriptionEventCallBack()

        if (SearchUtils.nextStep(buttonId) == 2) {
            val sessionData = arguments?.getSerializable("SUBSCRIPTION_SELECTITEM_KEY") as? SessionData
            // A missing or empty session ends the method with nothing tracked.
            if (sessionData == null || sessionData.entries.size <= 0) return
            val entry = sessionData.entries[0]
            val nowTime = System.currentTimeMillis()
            val param = viewModel.buildTrackingParams()
            // The entry's tags are copied in when section info exists or the entry is neither
            // recommended nor search detail; example: a recommended entry without section info
            // keeps the parameters from buildTrackingParams unchanged.
            if (viewModel.hasSectionInfo() || !entry.enabled && !entry.selected) {
                entry.label?.let {
                    param["&&c30"] = it
                    param["&&v81"] = it
                }
                entry.url?.let {
                    param["&&c31"] = it
                }
            }

            viewModel.getMapModel().trackMeasurement(AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_CONFIRM, param)

            val doneFlag = arguments?.getString("ARG_KEY_ACITONBUTTON_EVAR12_COMPLETE")
            // Recommendation is checked before search detail, so an entry flagged as both takes
            // the recommended path. Only search-detail entries pass entry.note, the delivery
            // employee code, as requestFolderTypeCode. Only the remaining list path sets fromSearch.
            if (entry.enabled) {
                // subscribe is true only on this recommended path; the other two calls pass false.
                viewModel.startJobOfferListSubscriptionSync(
                    syncJobOfferIds = entry.id,
                    requestFolderTypeCode = null,
                    txtSegment2 = nowTime,
                    segment10 = doneFlag,
                    listener = subscriptionCallback,
                    from = ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_SEARCH_LIST,
                    subscribe = true,
                    fromSearch = false
                )
            } else if (entry.selected) {
                viewModel.startJobOfferListSubscriptionSync(
                    syncJobOfferIds = entry.id,
                    requestFolderTypeCode = entry.note,
                    txtSegment2 = nowTime,
                    segment10 = doneFlag,
                    listener = subscriptionCallback,
                    from = ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_SEARCH_LIST,
                    subscribe = false,
                    fromSearch = false
                )
            } else {
                // This list path reports VIEW_TRANSITION_TYPE_JOB_LIST; the other two report the
                // search-list transition.
                viewModel.startJobOfferListSubscriptionSync(
                    syncJobOfferIds = entry.id,
                    requestFolderTypeCode = null,
                    txtSegment2 = nowTime,
                    segment10 = doneFlag,
                    listener = subscriptionCallback,
                    from = ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST,
                    subscribe = false,
                    fromSearch = true
                )
            }
        } else if (arguments != null) {
            // Present only in the result dialog built by onAdded; a bundle without it falls to the
            // else branch below.
            val response = arguments.getSerializable("subscriptionResponseDto") as? ApplicationListResponse
            if (response != null) {
                // Example: applyCompleteFlg "1" tracks completion and starts the follow-up; "0",
                // null or any other value records the error event.
                if (app.net.StringUtils.equals(response.applyCompleteFlg, "1")) {
                    val galsaNex = viewModel.jobOfferResponse.value ?: return
                    val detailActivityArgs = viewModel.arguments.value ?: return
                    val isForJobOfferSearch = galsaNex.isJobSearchDetail
                    val isForRecommendedJobs = galsaNex.isJobRecommendDetail
                    val param = viewModel.buildTrackingParams()
                    val isDispSimilarJoboffer = detailActivityArgs.getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false)
                    if (viewModel.hasSectionInfo()) {
                        val flagList = SearchParamFormatter.detailFlagsIfUnpaired(viewModel.getSectionInfo(), viewModel.getContext(), unReadFlag, galsaNex)
                        flagList?.also { param["&&c23"] = it }
                    } else if (!(isForRecommendedJobs || (isForJobOfferSearch && !isDispSimilarJoboffer))) {
                        val sq = if (isForJobOfferSearch) SearchParamFormatter.nonSpecificFlags(viewModel.getContext(), galsaNex)
                        else SearchParamFormatter.detailFlags(viewModel.getContext(), unReadFlag, galsaNex)
                        param["&&c23"] = sq!!
                    }

                    viewModel.getMapModel().trackMeasurement(AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_COMPLETE, param)
                    KarteTracker.trackCustomEvent(KarteCustomEventTracker.ApplyComplete)

                    // Runs on the IO dispatcher in the ViewModel's scope; detailCallback is handed
                    // to it, and its onResponse shows the detail dialog.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = LocationMapPositiveCoroutine(
                            viewModel, galsaNex, isForJobOfferSearch,
                            isForRecommendedJobs, detailCallback, detailActivityArgs, null
                        )
                    )
                } else {
                    viewModel.getMapModel().trackMeasurement(
                        AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_ERROR, viewModel.buildTrackingParams()
                    )
                }
            } else {
                // Reached with neither a response nor a nextStep of 2; the error event is recorded
                // only when the session holds at least one entry.
                val sessionData = arguments.getSerializable("SUBSCRIPTION_SELECTITEM_KEY") as SessionData
                if (sessionData.entries.size > 0) {
                    viewModel.getMapModel().trackMeasurement(
                        AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_ERROR, viewModel.buildTrackingParams()
                    )
                }
            }
        } else {
            // Missing arguments outside the nextStep 2 case are recorded as an error.
            viewModel.getMapModel().trackMeasurement(
                AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_ERROR, viewModel.buildTrackingParams()
            )
        }
    }

    /**
     * Maps the clicked link to the first or second event of the map confirm dialog type; the when
     * is an exhaustive expression, so a new ApplyAction value needs its own branch.
     */
    override fun onLegalLinkClick(clickTarget: ApplyAction, arguments: Bundle?) {
        val viewModel = getViewModel()
        val tracker = viewModel.getMapModel()
        val dialogType = ApplyDialogType.JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_P
        val page: AnalyticsEvent = when (clickTarget) {
            ApplyAction.LEGAL_ADVICE -> dialogType.firstEvent
            ApplyAction.SDS_PRIVATE -> dialogType.secondEvent
        }
        tracker.trackMeasurement(page, viewModel.buildTrackingParams())
    }

    /**
     * Closes every open dialog, then opens the confirm dialog again; does nothing when the
     * ViewModel has no offer.
     */
    override fun onApplyAnyway(v: View) {
        val galsaNex = getViewModel().jobOfferResponse.value ?: return
        dismissDialogs()
        showApplyConfirmDialog(galsaNex)
    }

    override fun openProfile() {
        startActivity(Intent(applicationContext, ProfileActivity::class.java))
    }

    /**
     * Reacts to folder lookups: a detail result posts a FolderChangedEvent on the default EventBus
     * and updates the ViewModel's offer, an applied result shows the detail dialog, and a
     * not-found result does nothing.
     */
    class FolderChangeListener(val activity: JobOfferLocationMapActivity) : JobofferLocationMapDialogViewModel.JobOfferCallback {
        override fun onNotFound(jobOffer: JobofferFolder) {}
        override fun onDetailFound(jobOffer: JobofferFolder) {
            val folderTypeCode: String = jobOffer.folderTypeCode
            val jobofferManagementNo: String = jobOffer.jobofferManagementNo
            FolderChangedEvent().also {
                it.folderTypeCode = folderTypeCode
                it.jobofferManagementNo = jobofferManagementNo
                // Posted before the ViewModel update, so subscribers get the event even when the
                // ViewModel holds no offer.
                org.greenrobot.eventbus.EventBus.getDefault().post(it)
            }
            val viewModel = activity.getViewModel()
            val newFolderTypeCode = jobOffer.folderTypeCode
            val jobOfferLiveData = viewModel.jobOfferResponse
            val galsaNex = jobOfferLiveData.value
            if (galsaNex != null) {
                // Remember the folder type from before the first change
                if (galsaNex.isSavedFolderType != true) {
                    galsaNex.oldFolderTypeCode = galsaNex.folderTypeCode
                    galsaNex.isSavedFolderType = true
                }
                galsaNex.folderTypeCode = newFolderTypeCode
                // appliedFlag ("2") and closedFlag ("99999") are set to "1" when the offer reaches those codes and
                // are never cleared here. After the assignment above, both checks test the new
                // code.
                if (app.net.StringUtils.equals("2", newFolderTypeCode)) {
                    galsaNex.appliedFlag = "1"
                }
                if (app.net.StringUtils.equals("99999", galsaNex.folderTypeCode)) {
                    galsaNex.closedFlag = "1"
                }
                // The same object, already changed in place, is set back so observers are
                // notified.
                jobOfferLiveData.value = galsaNex
            }
        }
        override fun onAppliedFound(jobOffer: JobofferFolder) {
            ActivityHelper.showDetailDialog(activity, activity.supportFragmentManager, jobOffer)
        }
    }

    /**
     * Plain carrier posted on the EventBus; both fields are nullable, and onDetailFound fills
     * both.
     */
    class FolderChangedEvent {
        var folderTypeCode: String? = null
        var jobofferManagementNo: String? = null
    }

    /**
     * An inner class so it can reach supportFragmentManager; shows the detail dialog for the offer
     * it is handed.
     */
    inner class DetailDialogCallBack : JobofferLocationMapDialogViewModel.LocationCallback {
        override fun onResponse(galsaNex: GalsaNex) {
            ActivityHelper.showDetailDialog(this@JobOfferLocationMapActivity, supportFragmentManager, galsaNex)
        }
    }

    /**
     * Result handlers for the sync started in onPositiveClick. Each launches on the activity's
     * lifecycleScope, which is cancelled when the activity is destroyed, and closes the progress
     * dialog and every other dialog before showing anything new.
     */
    inner class SubscriptionEventCallBack : JobofferLocationMapDialogViewModel.SubscriptionCallback {
        override fun onAdded(entity: JobOfferSubscriptionModel.SubscriptionRequest) {
            this@JobOfferLocationMapActivity.lifecycleScope.launch {
                mProgressDialog.dismiss()
                dismissDialogs()

                val response = entity.responseDto
                // As in onPositiveClick, only "1" marks a completed application.
                val pageId: String = if (app.net.StringUtils.equals(response.applyCompleteFlg, "1")) {
                    "JOBOFFER_DETAIL_MAP_APPLY_COMPLETE"
                } else {
                    "JOBOFFER_DETAIL_MAP_APPLY_ERROR"
                }
                // If the arguments or the offer are missing, it stops here, after the dialogs have
                // already been closed, so nothing is left on screen.
                val bundle = getViewModel().arguments.value as Bundle? ?: return@launch
                val galsaNex = getViewModel().jobOfferResponse.value ?: return@launch
                val currentTabLayout = bundle.getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT")

                val isRecommendedLabel = intent.getBooleanExtra("ARG_KEY_RECOMMENDED_LABEL", false)
                // The same badge and feature tags as the confirm entry, recomputed from the
                // current ViewModel values.
                val lastLabel = SearchParamFormatter.detailBadgeTagsIfUnpaired(getViewModel().getSectionInfo(), galsaNex, this@JobOfferLocationMapActivity, isRecommendedLabel)
                val lastUrl = SearchParamFormatter.detailFeatureTagsIfUnpaired(getViewModel().getSectionInfo(), getViewModel().jobFeedTags.value, galsaNex, this@JobOfferLocationMapActivity)
                SubscriptionDialogFragment.Builder(this@JobOfferLocationMapActivity).apply {
                    type = SubscriptionMessages.resolveDialogType(null, response)
                    dismissType = SubscriptionMessages.resolveStatusCode(null, response)
                    title = SubscriptionMessages.getDialogTitle(this@JobOfferLocationMapActivity, null, response)
                    message = SubscriptionMessages.getSubscriptionMessage(this@JobOfferLocationMapActivity, null, response) ?: ""
                    requestCode = ContentStripper.toOrdinal(SubscriptionMessages.resolveDialogType(null, response))
                    positiveLabel = SubscriptionMessages.getOkMessage(this@JobOfferLocationMapActivity, null, response)
                    negativeLabel = SubscriptionMessages.getCancelMessage(this@JobOfferLocationMapActivity, null, response)
                    labels = lastLabel
                    tags = lastUrl
                    applyParams(
                        Bundle().also {
                            // onPositiveClick checks its arguments for subscriptionResponseDto
                            // to pick the completion or error branch.
                            it.putSerializable("subscriptionResponseDto", response)
                            // The request and the tab index travel with the response; the tab is
                            // read from the list-tab key and stored under
                            // ARG_KEY_CURRENT_TAB_LAYOUT.
                            it.putSerializable("subscriptionRequestDto", entity.requestDto)
                            it.putInt("ARG_KEY_CURRENT_TAB_LAYOUT", bundle.getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT"))
                        }
                    )
                    pageName = pageId
                    cancelable = false
                    folderName = getTabLabel(currentTabLayout)
                    tag = "DISP_DIALOG_TYPE_APPLY_COMP"
                    show()
                }
            }
        }

        /**
         * Shows an error dialog whose message comes from the response, falling back to the
         * internal default error text; unlike onAdded it sets no negative label, no dismiss type
         * and no arguments.
         */
        override fun onUpdated(entity: JobOfferSubscriptionModel.SubscriptionRequest) {
            this@JobOfferLocationMapActivity.lifecycleScope.launch {
                mProgressDialog.dismiss()
                dismissDialogs()

                // Only a missing arguments bundle stops here, since getInt on a present bundle
                // gives 0 for an absent key.
                val currentTabLayout = getViewModel().arguments.value?.getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT")
                    ?: return@launch

                val errorMessage = ActivityHelper.getErrorMessage(
                    this@JobOfferLocationMapActivity, entity.responseDto,
                    this@JobOfferLocationMapActivity.getString(R.string.message_api_default_error_internal)
                )
                SubscriptionDialogFragment.Builder(this@JobOfferLocationMapActivity).apply {
                    type = SubscriptionMessages.resolveDialogType(null, null)
                    title = SubscriptionMessages.getDialogTitle(this@JobOfferLocationMapActivity, null, null)
                    message = errorMessage
                    requestCode = ContentStripper.toOrdinal(SubscriptionMessages.resolveDialogType(null, null))
                    positiveLabel = SubscriptionMessages.getOkMessage(this@JobOfferLocationMapActivity, null, null)
                    pageName = "JOBOFFER_DETAIL_MAP_APPLY_ERROR"
                    cancelable = false
                    folderName = getTabLabel(currentTabLayout)
                    tag = "DISP_DIALOG_TYPE_APPLY_ERROR"
                }.show()
            }
        }

        /**
         * Passes the response straight to the detail dialog once the other dialogs are closed.
         */
        override fun onRemoved(entity: JobOfferSubscriptionModel.SubscriptionRequest) {
            this@JobOfferLocationMapActivity.lifecycleScope.launch {
                mProgressDialog.dismiss()
                dismissDialogs()

                ActivityHelper.showDetailDialog(this@JobOfferLocationMapActivity, supportFragmentManager, entity.responseDto)
            }
        }
    }
}
