/*
 * Edits one work-history sheet: the company name, a working term with a currently-employed flag,
 * an optional business description, and a list of sub-entries that each have their own term and
 * text fields. The FormRequest in sheetData is the model. Edits are copied into it and broadcast
 * through EventBus, and the fragment also subscribes to many of its own events, so clicks become
 * events that open dialogs or pickers whose callbacks write back into sheetData. A temporary save
 * runs as a timestamp-matched chain: confirmation dialog, TempSubmitRequest, login check, form
 * update, StatusResponse.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career

import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import analytics.CareerItemTypes.ItemType
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.analytics.DorderiaAction
import app.career.ui.CodeLabel
import app.career.ui.StatusComparator
import app.contracts.ReloginResponse
import app.contracts.ResumeInfo
import app.contracts.StatusResponse
import app.core.AccessTokenStore
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.WorkCareerRepository
import app.dto.BaseRequest
import app.dto.FormRequest
import app.dto.ScreenRequest
import app.joboffer.cache.ResumeFormBuilder
import app.net.StringUtils
import app.reception.OnLoginTokenExpiredEvent
import app.snackbar.ToastMessage
import app.text2.ClickableLinkMovementMethod
import app.text3.LimitLengthFilter
import app.text3.TextFormatUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import careersheet.ContentTextWatcher
import careersheet.CorpNameTextWatcher
import careersheet.ItemUpdateEvent
import careersheet.PrPlTransformFilter
import careersheet.RefreshEvent
import careersheet.RefreshJobHistoryEvent
import careersheet.SampleSelectEvent
import careersheet.TempSubmitRequest
import careersheet.TemporarySubmitResponse
import careersheet.UnenteredVisibilityEvent
import di.AppComponent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import helper.ActivityHelper
import util.isSuccess
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.WorkCareerReLoginActivity
import jp.co.solnevan.agent.pdt.android.activity.WorkCareerSampleActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.DatePickerDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.WorkCareerMessageDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.DeferredTabAction
import jp.co.solnevan.agent.pdt.android.view.career.JobHistoryDescrArrayAdapter
import jp.co.solnevan.agent.pdt.android.view.career.JobHistoryListLinearLayout
import jp.co.solnevan.agent.pdt.android.view.career.WorkCareerCurrentCheckBox
import jp.co.solnevan.agent.pdt.android.view.career.WorkCareerFrameLayout
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is itself the listener for link clicks, global layout, check changes,
 * message-dialog and date-picker callbacks, the current-job check box's perform click and the
 * frame's measure pass. Each callback below dispatches by view id, request code or term type. The
 * class is open and its bound views are protected, so subclasses can reach them.
 */
open class WorkCareerSheetDetailFragment : Fragment(), View.OnClickListener, ClickableLinkMovementMethod.OnLinkClickListener, ViewTreeObserver.OnGlobalLayoutListener, CompoundButton.OnCheckedChangeListener, WorkCareerMessageDialogFragment.MessageDialogListener, DatePickerDialogFragment.OnDateSelectedListener, WorkCareerCurrentCheckBox.OnPerformClickListener, WorkCareerFrameLayout.OnMeasureListener {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView calls unbind on it.
     */
    lateinit var unbinder: Unbinder

    /**
     * Model of the sheet. It is set from arguments in onCreateView, replaced by the saved copy
     * after recreation, and changed in place by the handlers. buildSheetData refreshes its
     * jobHistoryDescrList from the adapter before it is posted or saved.
     */
    lateinit var sheetData: FormRequest

    /**
     * Mirrors the expand toggle; onCheckedChanged sets it and it is written to and read from saved
     * state under EXTRA_TOGGLE_IS_OPEN.
     */
    var isToggleOpen: Boolean = false

    /**
     * Read from arguments. In SaveClickListener, true selects the NEW save analytics events and
     * false selects the EDIT ones.
     */
    var isClickedNew: Boolean = false

    /**
     * Reports each measure pass through onMeasured, which hides the footer while the keyboard is
     * shown. It is also made focusable when the toggle clears focus.
     */
    @BindView(R.id.work_career_sheet_detail_frame_container) protected lateinit var mFrameContainer: WorkCareerFrameLayout
    /**
     * Scroll view whose child heights scrollToFocusedItem adds up to compute scroll offsets;
     * onResume registers the global layout listener on it.
     */
    @BindView(R.id.work_career_sheet_detail_top_scroll) protected lateinit var mDetailTopScroll: NestedScrollView

    /**
     * Holds the sub-entry list. buildSheetData checks whether this view is bound to decide whether
     * the views exist yet.
     */
    @BindView(R.id.work_career_sheet_job_history_container) protected lateinit var mJobHistoryItemContainer: LinearLayout
    @BindView(R.id.work_career_job_history_button_bar) protected lateinit var mFooterButtonBarContainer: RelativeLayout
    @BindView(R.id.work_career_job_history_footer_divider) protected lateinit var mFooterDivider: View
    @BindView(R.id.job_history_submit_image_toggle) protected lateinit var mToggleButton: ToggleButton
    @BindView(R.id.job_history_detail_add_button) protected lateinit var mAddDetailButton: Button
    @BindView(R.id.work_career_sheet_detail_output_image) protected lateinit var mJobCareerSheetOutPutImage: ImageView
    @BindView(R.id.work_career_job_history_divider) protected lateinit var mJobHistoryDivider: View
    @BindView(R.id.work_career_detail_unentered_container) protected lateinit var mDetailUnenteredContainer: RelativeLayout

    @BindView(R.id.job_history_working_term_check) protected lateinit var mWorkingCheckBox: WorkCareerCurrentCheckBox
    @BindView(R.id.job_history_working_term_start_edit) protected lateinit var mWorkingStartText: TextView
    @BindView(R.id.job_history_working_term_end_edit) protected lateinit var mWorkingEndText: TextView

    @BindView(R.id.work_career_job_history_content_container) protected lateinit var mJobHistoryContentContainer: RelativeLayout
    @BindView(R.id.job_history_content_edit) protected lateinit var mContentEdit: EditText

    @BindView(R.id.job_history_corp_name_edit) protected lateinit var mCorpNameEdit: EditText

    @BindView(R.id.work_career_sheet_detail_prpl_link) protected lateinit var mWorkCareerPrPlText: TextView
    @BindView(R.id.work_career_sheet_detail_tmp_send) protected lateinit var mTempButton: Button
    /**
     * Section that the toggle expands to WRAP_CONTENT or shrinks to a fixed dimension height.
     */
    @BindView(R.id.job_history_variable_height_linear) protected lateinit var mWorkCareerDetailToggleLinear: LinearLayout

    /**
     * Sub-entry list view, assigned in setupJobHistoryList. Handlers that cast its adapter depend
     * on that method having run.
     */
    lateinit var jobHistoryList: JobHistoryListLinearLayout

    /**
     * Main-looper handler created in onAttach; the click listeners use it to release clickLock 500
     * ms after a click.
     */
    var handler: Handler? = null
    /**
     * One lock shared by the add, sample, save and term click listeners. The first click sets it,
     * and any click on any of them within the next 500 ms is dropped.
     */
    val clickLock = AtomicBoolean(false)

    /**
     * Timestamp of the newest request. Each response handler drops events whose time differs, and
     * each stage of the save chain restamps it. For example, once the update call has been
     * stamped, a late ReloginResponse from the earlier login check no longer matches and is
     * ignored.
     */
    var lastRequestTime: Long = 0
    /**
     * Set to "1" when the login check starts and passed as the tag to ResumeFormBuilder.buildForm;
     * cleared when the StatusResponse arrives.
     */
    var pendingTag: String? = null
    /**
     * Progress dialog for a temporary save; the response handlers dismiss it on their terminal
     * branches.
     */
    var progressDialog: ProgressDialogFragment? = null
    /**
     * True on a fresh creation so the first onResume sorts the rows once with StatusComparator,
     * after which it is cleared. Its value is kept across recreation under ARG_KEY_SORT.
     */
    var shouldSort: Boolean = false

    /**
     * Created in each onResume and null before the first one. The Snapshot handler attaches it to
     * the temp-save button only when saving is allowed.
     */
    var saveClickListener: SaveClickListener? = null
    lateinit var dataService: AccessTokenStore
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var sheetStore: AnalyticsManager
    lateinit var sheetCache: WorkCareerRepository

    var isAddButtonClick: Boolean = false

    /**
     * Posts the current model wrapped in CareerFormHolder.ValueHolder. buildSheetData returns null
     * before the views are bound, and then nothing is posted.
     */
    fun postSheetState() {
        val data = this.buildSheetData()
        if(data == null){
            return
        }else{
            EventBus.getDefault().post(CareerFormHolder.ValueHolder().also {
                it.value = data
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment stays registered from onCreate to onDestroy, which is longer than the view
        // lifetime, so several subscribers first check that their view is initialized.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on every resume. It pushes sheetData into the views, attaches listeners and posts the
     * initial completion state of each field.
     */
    override fun onResume() {
        super.onResume()
        saveClickListener = SaveClickListener()
        val prplPattern = Pattern.compile(resources.getString(R.string.label_work_career_sheet_detail_prpl_pattern))
        val linkId = CareerItemTypes.ConfirmationPageType.PDT_WORK_CAREER_POLICY.getUri(requireActivity().applicationContext).toString()
        val matchFilter = PrPlTransformFilter(linkId)
        // Linkify's fourth argument is the match filter (none here) and its fifth is the transform
        // filter, so PrPlTransformFilter rewrites each pattern match and linkId is used as the
        // link scheme.
        Linkify.addLinks(mWorkCareerPrPlText, prplPattern, linkId, null, matchFilter)

        // ClickableLinkMovementMethod routes taps on those links to this fragment's onLinkClick.
        val movementMethod = ClickableLinkMovementMethod()
        movementMethod.setLinkClickListener(this, false)
        mWorkCareerPrPlText.movementMethod = movementMethod

        // 在籍フラグ
        mWorkingCheckBox.setOnCheckedChangeListener(this)
        mWorkingCheckBox.setOnPerformClick(this)
        // Term types 10 and 20 mean the sheet's start and end fields. The same number travels
        // through DatePickEvent and the picker's request_code back to onDateSelected.
        mWorkingStartText.setOnClickListener(TermClickListener(10))
        mWorkingEndText.setOnClickListener(TermClickListener(20))
        val currentFlag: Boolean
        // A stored start period is rewritten with slashToYearMonth, so the model and the view hold
        // the same display text. DatePickEvent later parses that text by the year and month
        // labels.
        if (StringUtils.isNotEmpty(sheetData.form.workingTermStartPeriod)) {
            sheetData.form.workingTermStartPeriod = TextFormatUtils.slashToYearMonth(activity, sheetData.form.workingTermStartPeriod)
            mWorkingStartText.text = sheetData.form.workingTermStartPeriod
        } else {
            sheetData.form.workingTermStartPeriod = ""
            mWorkingStartText.text = ""
        }

        // There are three cases. Flag "1" clears and locks the end field. A missing end date
        // leaves the field empty and editable. Otherwise the stored end is converted and shown.
        // currentFlag is true in the first and third cases, so the end and current-job items count
        // as filled when the job is current or an end date exists.
        if (StringUtils.isEqual(sheetData.form.currentJobFlag, "1")) {
            mWorkingCheckBox.isChecked = true
            sheetData.form.workingTermEndPeriod = ""
            setEditableText(mWorkingEndText, "", false)
            currentFlag = true
        } else if (!StringUtils.isNotEmpty(sheetData.form.workingTermEndPeriod)) {
            mWorkingCheckBox.isChecked = false
            sheetData.form.workingTermEndPeriod = ""
            setEditableText(mWorkingEndText, "", true)
            currentFlag = false
        } else {
            mWorkingCheckBox.isChecked = false
            sheetData.form.workingTermEndPeriod = TextFormatUtils.slashToYearMonth(activity, sheetData.form.workingTermEndPeriod)
            setEditableText(mWorkingEndText, sheetData.form.workingTermEndPeriod, true)
            currentFlag = true
        }

        // Each postItemUpdate also posts a RefreshEvent, so these three calls produce three
        // refreshes after the holder event.
        postSheetState()
        postItemUpdate(ItemType.ITEM_WORKING_TERM_START, StringUtils.isNotEmpty(mWorkingStartText.text.toString()))
        postItemUpdate(ItemType.ITEM_WORKING_TERM_END, currentFlag || StringUtils.isNotEmpty(mWorkingEndText.text.toString()))
        postItemUpdate(ItemType.ITEM_CURRENT_JOB, currentFlag || StringUtils.isNotEmpty(mWorkingEndText.text.toString()))

        // 事業内容
        if (StringUtils.isEqual(sheetData.value, "3")) {
            mJobHistoryContentContainer.visibility = View.VISIBLE
            mContentEdit.setText(sheetData.form.businessContent)
            val mContentCountText = mJobHistoryContentContainer.findViewById<TextView>(R.id.job_history_counter_text)
            mContentEdit.addTextChangedListener(ContentTextWatcher(this, mContentCountText))
            // LimitLengthFilter caps input at 1000 and receives the error title and over-length
            // message to show. The counter text is filled once here with getHalfWidthCount, and
            // ContentTextWatcher is given the counter view.
            mContentEdit.filters = arrayOf<InputFilter>(LimitLengthFilter(resources.getString(R.string.work_career_dialog_validation_error), resources.getString(R.string.work_career_dialog_length_over, 1000), 1000))
            mContentCountText.text = TextFormatUtils.getHalfWidthCount(sheetData.form.businessContent)
            postSheetState()
            postItemUpdate(ItemType.ITEM_BUSINESS_CONTENT, StringUtils.isNotEmpty(sheetData.form.businessContent))
        } else {
            mJobHistoryContentContainer.visibility = View.GONE
        }

        // 職歴内容項目
        setupJobHistoryList()
        // The sort runs after setupJobHistoryList so the adapter exists. Clearing the flag keeps
        // later resumes from reordering the rows.
        if (shouldSort) {
            (jobHistoryList.adapter as JobHistoryDescrArrayAdapter).sort(StatusComparator())
            shouldSort = false
        }

        // 職務経歴追加ボタン
        mAddDetailButton.setOnClickListener(AddDetailClickListener())

        // Every layout pass then calls onGlobalLayout, which re-runs scrollToFocusedItem in layout
        // mode.
        mDetailTopScroll.viewTreeObserver.addOnGlobalLayoutListener(this)
        // Keeps the keyboard hidden when the window gains focus, and resizes the window when the
        // keyboard does show.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        EventBus.getDefault().post(RefreshEvent("JOB_HISTORY_CURRENT_DETAIL"))
    }

    /**
     * Saves the rebuilt model, the sort flag and the toggle state for onCreateView to restore.
     * buildSheetData returns null when the views are unbound, and onCreateView then keeps the
     * arguments copy.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_LIST_DATA, buildSheetData())
        outState.putBoolean(ARG_KEY_SORT, shouldSort)
        outState.putBoolean(EXTRA_TOGGLE_IS_OPEN, isToggleOpen)
    }

    /**
     * Copies each adapter row's screen fields into a fresh SalesExperience list and sets it on
     * sheetData.form, then returns sheetData itself rather than a copy. It returns null only when
     * the container view is not bound. With no adapter, the existing list is left unchanged.
     */
    fun buildSheetData(): FormRequest? {
        if (!::mJobHistoryItemContainer.isInitialized) return null
        // findViewById also matches the view it is called on, and this id is the container's own,
        // so the lookup yields the container typed as JobHistoryListLinearLayout.
        val adapter = mJobHistoryItemContainer.findViewById<JobHistoryListLinearLayout>(R.id.work_career_sheet_job_history_container).adapter as JobHistoryDescrArrayAdapter?
        if (adapter != null) {
            val form = sheetData.form
            val items = ArrayList<ResumeInfo.SalesExperience>()
            // Null rows are skipped, so the resulting list can be shorter than adapter.count.
            for (i in 0 until adapter.count) {
                val item = adapter.getItem(i)
                if (item != null) {
                    val inputData = ResumeInfo.SalesExperience()
                    inputData.repTermStartPeriod = item.screen.repTermStartPeriod
                    inputData.repTermEndPeriod = item.screen.repTermEndPeriod
                    inputData.currentPostFlag = item.screen.currentPostFlag
                    inputData.numMember = item.screen.numMember
                    inputData.affiliationName = item.screen.affiliationName
                    inputData.envTool = item.screen.envTool
                    inputData.commodity = item.screen.commodity
                    inputData.salesStyle = item.screen.salesStyle
                    inputData.repArea = item.screen.repArea
                    inputData.transactionClient = item.screen.transactionClient
                    inputData.postName = item.screen.postName
                    inputData.repWork = item.screen.repWork
                    inputData.achievement = item.screen.achievement
                    items.add(inputData)
                }
            }
            form.jobHistoryDescrList = items
        }
        return sheetData
    }

    /**
     * Builds the adapter only once per list view; later calls reuse it. In both cases the add
     * button is greyed out when the adapter reports isPastEnd(10), and the validation state is
     * refreshed.
     */
    fun setupJobHistoryList() {
        val adapter: JobHistoryDescrArrayAdapter
        jobHistoryList = mJobHistoryItemContainer.findViewById(R.id.work_career_sheet_job_history_container)
        if (jobHistoryList.adapter == null) {
            // The adapter receives the row callbacks: remove, two sample pickers tagged for rep
            // work and achievement with sheetData.value as template type, term pickers 30 and 40
            // for each row's start and end, and this fragment as its last listener.
            adapter = JobHistoryDescrArrayAdapter(activity, RemoveItemClickListener(), SampleClickListener(WORK_CATEGORY_REP_WORK_SAMPLE_TAG, sheetData.value), SampleClickListener(WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG, sheetData.value), TermClickListener(30), TermClickListener(40), this)

            val items = sheetData.form.jobHistoryDescrList
            // With no stored rows, one empty SalesExperience is added, so a new sheet opens with
            // one blank row.
            if (items != null && items.size > 0) {
                items.forEach {
                    adapter.add(ScreenRequest(it, sheetData.value))
                }
            } else {
                val salesExperience = ResumeInfo.SalesExperience()
                adapter.add(ScreenRequest(salesExperience, sheetData.value))
            }

            jobHistoryList.adapter = adapter
        } else {
            adapter = jobHistoryList.adapter as JobHistoryDescrArrayAdapter
        }

        if (adapter.isPastEnd(10)) {
            updateAddButton(mAddDetailButton, false)
        }
        adapter.updateValidationState()
    }

    /**
     * True when a dialog tagged MESSAGE_FRAGMENT_TAG is in this fragment's child manager or the
     * activity's manager. The remove, sample, date and add handlers return early in that case.
     * Date pickers use the same tag, so an open picker counts too.
     */
    fun isMessageDialogShown(): Boolean {
        return childFragmentManager.findFragmentByTag(MESSAGE_FRAGMENT_TAG) != null || activity?.supportFragmentManager?.findFragmentByTag(MESSAGE_FRAGMENT_TAG) != null
    }

    /**
     * Only the view binding is released here; EventBus stays registered until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    /**
     * Handles the positive answer from a message dialog, dispatched by request code. A negative
     * index ends the call. The remove dialog stores -1 under ARG_KEY_REMOVE_INDEX when its row was
     * not found, and the temp-save dialog stores 0.
     */
    override fun onOtherSelected(requestCode: Int, index: Int) {
        if(index < 0){
            return
        }
        when (requestCode) {
            TAG_REMOVE_DIALOG -> {
                val adapter = jobHistoryList.adapter as JobHistoryDescrArrayAdapter
                adapter.removeItem(adapter.getItem(index))
                if (adapter.count == 0) {
                    mJobHistoryDivider.visibility = View.GONE
                }
                // Removing a row drops the count below the cap, so the add button is re-enabled
                // without a check.
                updateAddButton(mAddDetailButton, true)
                // The RefreshJobHistoryEvent subscriber rebuilds sheetData from the shortened
                // adapter and rebroadcasts it.
                postRefreshJobHistory()

                adapter.updateValidationState()
            }
            TAG_TEMP_DIALOG -> {
                // The request time is the token that this fragment's own TempSubmitRequest
                // subscriber matches, so a request from an earlier confirmation is ignored.
                lastRequestTime = System.currentTimeMillis()
                val event = TempSubmitRequest()
                event.requestTime = lastRequestTime
                EventBus.getDefault().post(event)

                // Kept in progressDialog so the response handlers can dismiss it.
                val dialog = ProgressDialogFragment()
                progressDialog = dialog
                dialog.message = resources.getString(R.string.work_career_temp_progress_message)

                dialog.showProgress(requireActivity(), parentFragmentManager, FTAG_PROGRESS_DIALOG)
            }
            else -> {
            }
        }
    }

    /**
     * Cancelling a message dialog changes nothing.
     */
    override fun onCancelSelected() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only results from the sample picker are used. setupJobHistoryList runs first because an
        // activity result can arrive before onResume has assigned jobHistoryList, for example
        // after the fragment was recreated.
        if (requestCode != REQUEST_SAMPLE || intent == null) {
            return
        }
        setupJobHistoryList()
        // These keys match the extras sent by the SampleSelectEvent handler. The returned text
        // replaces repWork or achievement on the row at the sent index, and a missing index (-1)
        // ends the call.
        val categoryTag = intent.getStringExtra("ARG_KEY_CATEGORY_TAG")
        val sampleContent = intent.getStringExtra("ARG_KEY_SAMPLE_CONTENT")
        val inputIndex = intent.getIntExtra(ARG_KEY_ITEM_INDEX, -1)
        val adapter = jobHistoryList.adapter as JobHistoryDescrArrayAdapter
        if (StringUtils.isEqual(categoryTag, WORK_CATEGORY_REP_WORK_SAMPLE_TAG)) {
            if(inputIndex < 0){
                return
            }else{
                val item = adapter.getItem(inputIndex)
                if (item != null) {
                    item.screen.repWork = sampleContent
                    adapter.notifyDataSetChanged()
                }
            }
        } else if (StringUtils.isEqual(categoryTag, WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG)) {
            if(inputIndex < 0){
                return
            }else{
                val item = adapter.getItem(inputIndex)
                if (item != null) {
                    item.screen.achievement = sampleContent
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the token store, analytics objects and repository from the application's
        // AppComponent. The click listeners and response handlers use them, along with the
        // main-looper handler created here.
        val appComponent = (requireActivity().application as PDTApplication).applicationComponent as AppComponent

        dataService = appComponent.accessTokenStoreProvider.get()
        analyticsTracker = appComponent.analyticsTrackerProvider.get()
        sheetCache = appComponent.workCareerRepositoryProvider.get()
        sheetStore = appComponent.analyticsManagerProvider.get()
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Handles both the expand toggle and the current-job check box. It does nothing when the
     * fragment is detached.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val activity = this.activity ?: return

        if (buttonView?.id == R.id.job_history_submit_image_toggle) {
            if (isChecked) {
                // 開きます
                var workCareerDetailToggleLinearParam: LinearLayout.LayoutParams = mWorkCareerDetailToggleLinear.layoutParams as LinearLayout.LayoutParams
                // Expanding switches the height to WRAP_CONTENT. Collapsing restores the fixed
                // dimension, converted to whole pixels, and the arrow icon flips to match.
                workCareerDetailToggleLinearParam.height = LinearLayout.LayoutParams.WRAP_CONTENT
                mWorkCareerDetailToggleLinear.layoutParams = workCareerDetailToggleLinearParam
                mToggleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_h2_arrow_up, 0)
            } else {
                // 閉じます
                var workCareerDetailToggleLinearParam: LinearLayout.LayoutParams = mWorkCareerDetailToggleLinear.layoutParams as LinearLayout.LayoutParams
                workCareerDetailToggleLinearParam.height = activity.resources.getDimension(R.dimen.work_career_detail_variable_linear_height).toInt()
                mWorkCareerDetailToggleLinear.layoutParams = workCareerDetailToggleLinearParam
                mToggleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_h2_arrow_down, 0)
            }
            isToggleOpen = isChecked

            // Hides the keyboard and drops focus from the field that had it, then makes the frame
            // focusable, including in touch mode.
            val focusedView = activity.currentFocus
            if (focusedView != null) {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
                focusedView.clearFocus()
            }
            mFrameContainer.isFocusable = true
            mFrameContainer.isFocusableInTouchMode = true
        } else if (buttonView?.id == R.id.job_history_working_term_check) {
            if (isChecked) {
                // 現在在籍中
                sheetData.form.workingTermEndPeriod = ""
                setEditableText(mWorkingEndText, "", false)
                sheetData.form.currentJobFlag = "1"
            } else {
                // 過去に在籍していた
                setEditableText(mWorkingEndText, mWorkingEndText.text.toString(), true)
                sheetData.form.currentJobFlag = "0"
            }
            postSheetState()
            // Both items count as filled when the box is checked or an end period exists. For
            // example, unchecked with an empty end reports false for both.
            postItemUpdate(ItemType.ITEM_CURRENT_JOB, isChecked || StringUtils.isNotEmpty(sheetData.form.workingTermEndPeriod))
            postItemUpdate(ItemType.ITEM_WORKING_TERM_END, isChecked || StringUtils.isNotEmpty(sheetData.form.workingTermEndPeriod))
            postRefreshJobHistory()
        }
    }

    /**
     * On every measure pass of the frame, hides the footer button bar and divider while the
     * keyboard is shown and restores them otherwise.
     */
    override fun onMeasured(layout: FrameLayout) {
        if (WorkCareerFrameLayout.isKeyboardShown(layout)) {
            mFooterButtonBarContainer.visibility = View.GONE
            mFooterDivider.visibility = View.GONE
        } else {
            mFooterButtonBarContainer.visibility = View.VISIBLE
            mFooterDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the link with any app that handles ACTION_VIEW. When no such app exists, a
     * ToastMessage is posted on the bus instead.
     */
    override fun onLinkClick(view: TextView?, uri: Uri?) {
        if (view == null || uri == null) return
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            val context = requireContext()
            val toast = ToastMessage()
            toast.message = context.resources.getString(R.string.message_browser_not_fonund)
            toast.duration = 0
            EventBus.getDefault().post(toast)
        }
    }

    /**
     * Binds the views, loads sheetData from arguments and then from saved state if present, and
     * fills the company-name field; onResume does the rest. The toggle's listeners are set here
     * once, not on each resume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_work_career_sheet_detail, container, false) as ViewGroup
        unbinder = ButterKnife.bind(this, view)
        view.tag = TAG_FRAGMENT

        if (arguments != null) {
            sheetData = arguments!!.getSerializable(DTO_ARG_KEY) as FormRequest
            isAddButtonClick = arguments!!.getBoolean(ARG_KEY_IS_ADD_BUTTON_CLICK, false)
            isClickedNew = arguments!!.getBoolean(ARG_KEY_IS_CLICKED_NEW, false)
        }
        mToggleButton.setOnCheckedChangeListener(this)
        mToggleButton.setOnClickListener(this)
        // A saved model replaces the arguments copy, and a missing saved model keeps it. Without
        // saved state, the list is marked for sorting.
        if (savedInstanceState != null) {
            val temp = savedInstanceState.getSerializable(EXTRA_LIST_DATA) as FormRequest?
            if (temp != null) {
                sheetData = temp
            }
            shouldSort = savedInstanceState.getBoolean(ARG_KEY_SORT, false)
            isToggleOpen = savedInstanceState.getBoolean(EXTRA_TOGGLE_IS_OPEN, false)
        } else {
            shouldSort = true
        }
        mFrameContainer.setListener(this)

        // The output image depends on sheetData.value; "3" selects the _salary drawable.
        if (StringUtils.isEqual(sheetData.value, "3")) {
            mJobCareerSheetOutPutImage.setImageResource(R.drawable.ic_job_history_output_img_salary)
        } else {
            mJobCareerSheetOutPutImage.setImageResource(R.drawable.ic_job_history_output_img)
        }
        // 経歴会社名
        mCorpNameEdit.filters = arrayOf<InputFilter>(LimitLengthFilter(resources.getString(R.string.work_career_dialog_validation_error), resources.getString(R.string.work_career_dialog_length_over, 31), 31))
        // The filter caps the company name at 31. An empty name is normalised to "" in the model
        // before the watcher is attached, so the initial setText does not reach
        // CorpNameTextWatcher.
        if (StringUtils.isNotEmpty(sheetData.form.companyName)) {
            mCorpNameEdit.setText(sheetData.form.companyName)
        } else {
            sheetData.form.companyName = ""
            mCorpNameEdit.setText("")
        }
        mCorpNameEdit.addTextChangedListener(CorpNameTextWatcher(this))
        // Posts the model and the company-name completion state once the view exists.
        postSheetState()
        postItemUpdate(ItemType.ITEM_COMPANY_NAME, StringUtils.isNotEmpty(sheetData.form.companyName))

        return view
    }


    /**
     * Opens the sample picker for one row. Events flagged true are ignored, and so are events
     * arriving while a message dialog is open. SampleClickListener always posts false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SampleSelectEvent) {
        if (event.flag || isMessageDialogShown()) {
            return
        }
        val adapter = jobHistoryList.adapter as JobHistoryDescrArrayAdapter
        // Tells the sample screen whether the target field already has text. It stays true if the
        // row is missing or the tag matches neither category.
        var currentText = true
        var index = event.index
        val item = adapter.getItem(index)
        val categoryTag = event.tag
        if (item != null) {
            if (StringUtils.isEqual(categoryTag, WORK_CATEGORY_REP_WORK_SAMPLE_TAG)) {
                currentText = StringUtils.isNotEmpty(item.screen.repWork)
            } else if (StringUtils.isEqual(categoryTag, WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG)) {
                currentText = StringUtils.isNotEmpty(item.screen.achievement)
            }
        }
        val docTempType = event.docTempType
        val intent = Intent(activity, WorkCareerSampleActivity::class.java)
        intent.putExtra("ARG_KEY_CATEGORY_TAG", categoryTag)
        intent.putExtra("ARG_KEY_DOC_TEMP_TYPE", docTempType)
        intent.putExtra(ARG_KEY_ITEM_INDEX, index)
        intent.putExtra("ARG_KEY_SAMPLE_INPUT_EXIST", currentText)
        // The result comes back to onActivityResult under REQUEST_SAMPLE.
        startActivityForResult(intent, REQUEST_SAMPLE)
    }

    /**
     * Asks for confirmation before a temporary save. The positive answer reaches onOtherSelected
     * with TAG_TEMP_DIALOG, and the params carry index 0 so it passes the negative-index check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TempSubmitEvent) {
        val messageBody = resources.getString(R.string.work_career_temp_dialog_message_body)
        val text = resources.getString(R.string.work_career_temp_dialog_positive)
        val label = resources.getString(R.string.work_career_temp_submit_dialog_negative)
        val busArgs = Bundle()
        busArgs.putInt(ARG_KEY_REMOVE_INDEX, 0)
        val dialog = WorkCareerMessageDialogFragment.Builder(this@WorkCareerSheetDetailFragment)
        dialog.title = ""
        dialog.message = messageBody
        dialog.positiveLabel = text
        dialog.negativeLabel = label
        dialog.cancelable = true
        dialog.gravity = Gravity.CENTER
        dialog.tag = MESSAGE_FRAGMENT_TAG
        dialog.requestCode = TAG_TEMP_DIALOG
        dialog.setParams(busArgs)
        dialog.show()
    }

    /**
     * For category "20", appends a blank row only while fewer than ten exist, greys out the add
     * button at the cap and shows the divider. For example, 9 rows become 10 and then
     * isPastEnd(10) is checked. The model is rebroadcast for every category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AddItemEvent) {
        if (StringUtils.isEqual(event.category, "20")) {
            val adapter = jobHistoryList.adapter as JobHistoryDescrArrayAdapter
            if (10 > adapter.count) {
                val salesExperience = ResumeInfo.SalesExperience()
                adapter.add(ScreenRequest(salesExperience, sheetData.value))
            }
            if (adapter.isPastEnd(10)) {
                updateAddButton(mAddDetailButton, false)
            }
            if (adapter.count > 0) {
                mJobHistoryDivider.visibility = View.VISIBLE
            }
            adapter.updateValidationState()
        }
        postSheetState()
        postRefreshJobHistory()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshSheetEvent) {
        // Lets other code ask for the model to be rebroadcast as a holder event.
        postSheetState()
    }

    // 職歴詳細記入項目の「職歴内容（自己PR長文）」の入力中の項目に合わせてスクロールする
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScrollToFocusEvent) {
        // Focus events call this with layout mode off, so the second field always scrolls.
        scrollToFocusedItem(false)
    }

    /**
     * Shows the delete confirmation for the row whose delete view was tapped, after hiding the
     * keyboard. It is ignored without an activity or while a message dialog is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RemoveItemEvent) {
        if (activity == null) {
            return
        }
        if (isMessageDialogShown()) {
            return
        }
        val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(event.view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        var name: String? = null
        var requestCode: Int = 0
        var activeIndex = -1

        // Only requests with code "20" are treated as rows: their title goes into the message and
        // their adapter position goes into the params. Other codes keep request code 0 and index
        // -1, which onOtherSelected ignores.
        if (StringUtils.isEqual(event.tag.code, "20")) {
            val screen = event.tag as ScreenRequest
            name = screen.title
            activeIndex = (jobHistoryList.adapter as JobHistoryDescrArrayAdapter).getPosition(screen)
            requestCode = TAG_REMOVE_DIALOG
        }
        // An empty title switches to the message that has no name.
        val isNamePresent = StringUtils.isNotEmpty(name)
        val msg: String
        if (isNamePresent) {
            msg = resources.getString(R.string.work_career_remove_dialog_message, name)
        } else {
            msg = resources.getString(R.string.work_career_remove_dialog_null_message)
        }
        val params = Bundle()
        params.putInt(ARG_KEY_REMOVE_INDEX, activeIndex)
        val dialog = WorkCareerMessageDialogFragment.Builder(this@WorkCareerSheetDetailFragment)
        dialog.title = ""
        dialog.message = msg
        dialog.negativeLabel = activity!!.getResources().getString(R.string.work_career_remove_dialog_negative_message)
        dialog.positiveLabel = activity!!.getResources().getString(R.string.work_career_remove_dialog_positive_message)
        dialog.cancelable = true
        dialog.gravity = Gravity.CENTER
        dialog.tag = MESSAGE_FRAGMENT_TAG
        dialog.requestCode = requestCode
        dialog.setParams(params)
        dialog.show()
    }

    /**
     * Enables or disables the temp-save button from the snapshot flag, changing its background and
     * listener together. It is ignored until the button is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(state: WorkCareerState.Snapshot) {
        if (!::mTempButton.isInitialized) {
            return
        }

        mTempButton.isClickable = state.flag
        if(state.flag){
            mTempButton.setBackgroundResource(R.drawable.shape_bt_startexplain_cancel)
            mTempButton.setOnClickListener(saveClickListener)
        } else {
            mTempButton.setBackgroundResource(R.drawable.bt_gray)
            mTempButton.setOnClickListener(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UnenteredVisibilityEvent) {
        // Shows or hides the unentered-items container; ignored until the container is bound.
        if (!::mDetailUnenteredContainer.isInitialized) {
            return
        }

        if (event.hidden) {
            mDetailUnenteredContainer.visibility = View.GONE
        } else {
            mDetailUnenteredContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the month picker for a term field. Types 10 and 20 read the sheet's start and end
     * text. Types 30 and 40 read a row's period from event.item, which must be present, and add
     * the row's position to the params.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DatePickEvent) {
        if (isMessageDialogShown()) {
            return
        }
        val args = Bundle()
        var input = ""
        val adapter = jobHistoryList.adapter as JobHistoryDescrArrayAdapter
        when (event.termType) {
            10 -> input = mWorkingStartText.text.toString()
            20 -> input = mWorkingEndText.text.toString()
            30 -> {
                val item = event.item!!
                input = if (StringUtils.isEmpty(item.screen.repTermStartPeriod)) "" else item.screen.repTermStartPeriod
                args.putInt(ARG_KEY_ITEM_INDEX, adapter.getPosition(item))
            }
            40 -> {
                val item = event.item!!
                input = if (StringUtils.isEmpty(item.screen.repTermEndPeriod)) "" else item.screen.repTermEndPeriod
                args.putInt(ARG_KEY_ITEM_INDEX, adapter.getPosition(item))
            }
        }
        // Splits the shown text on the year label. The first part is the year; the second part,
        // with the month label removed, is a 1-based month stored 0-based, so month 4 becomes 3.
        // Empty input yields one element, so no initial values are sent.
        val elements = Pattern.compile(resources.getString(R.string.year)).split(input)
        if (elements.size > 1) {
            args.putInt(ARG_KEY_INPUT_YYYY, Integer.parseInt(elements[0]))
            args.putInt(ARG_KEY_INPUT_MM, Integer.parseInt(elements[1].replace(resources.getString(R.string.month), "")) - 1)
        }

        val params = Bundle(args)
        val negativeLabel = resources.getString(R.string.work_career_create_dialog_cancel)
        val positiveLabel = resources.getString(R.string.work_career_category_dialog_other_str)

        // The picker's request_code is the term type, which comes back as the type argument of
        // onDateSelected, and params carries the initial year, month and row index. The picker is
        // shown under MESSAGE_FRAGMENT_TAG, so isMessageDialogShown blocks other dialogs while it
        // is open.
        val dialogArgs = Bundle()
        dialogArgs.putString("sitecatalyst_pagename", null)
        dialogArgs.putInt("request_code", event.termType)
        dialogArgs.putString("negativeLabel", negativeLabel)
        dialogArgs.putString("positiveLabel", positiveLabel)
        dialogArgs.putBundle("params", params)
        val fragment = DatePickerDialogFragment()
        fragment.arguments = dialogArgs
        fragment.show(childFragmentManager, MESSAGE_FRAGMENT_TAG)
    }

    /**
     * Writes the picked month back according to term type. Types 10 and 20 update the sheet text,
     * the model period and the slash date; 30 and 40 update the row at itemIndex. Each branch
     * posts a refresh and a completion event, and the model is rebroadcast at the end even when
     * the fragment is detached.
     */
    override fun onDateSelected(year: Int, month: Int, dayOfMonth: Int, itemIndex: Int, type: Int) {
        if (activity != null) {
            val adapter = jobHistoryList.adapter as JobHistoryDescrArrayAdapter
            when (type) {
                10 -> {
                    mWorkingStartText.text = TextFormatUtils.formatYearMonth(year, month, activity)
                    sheetData.form.workingTermStartPeriod = mWorkingStartText.text.toString()
                    // startDate and endDate keep the toSlashDate form alongside the display text
                    // in the form fields.
                    sheetData.startDate = TextFormatUtils.toSlashDate(activity, sheetData.form.workingTermStartPeriod)
                    adapter.postRefreshEvent()
                    JobHistoryDescrArrayAdapter.postItemEvent(ItemType.ITEM_WORKING_TERM_START, StringUtils.isNotEmpty(sheetData.form.workingTermStartPeriod))
                }
                20 -> {
                    mWorkingEndText.text = TextFormatUtils.formatYearMonth(year, month, activity)
                    sheetData.form.workingTermEndPeriod = mWorkingEndText.text.toString()
                    sheetData.endDate = TextFormatUtils.toSlashDate(activity, sheetData.form.workingTermEndPeriod)
                    adapter.postRefreshEvent()
                    JobHistoryDescrArrayAdapter.postItemEvent(ItemType.ITEM_WORKING_TERM_END, StringUtils.isNotEmpty(sheetData.form.workingTermEndPeriod))
                    // The current-job item uses the same non-empty end-period test as the end
                    // item.
                    JobHistoryDescrArrayAdapter.postItemEvent(ItemType.ITEM_CURRENT_JOB, StringUtils.isNotEmpty(sheetData.form.workingTermEndPeriod))
                }
                30 -> {
                    val elements = TextFormatUtils.formatYearMonth(year, month, activity)
                    if (itemIndex >= 0) {
                        val item = adapter.getItem(itemIndex)
                        if (item != null) {
                            item.screen.repTermStartPeriod = elements
                            item.startDate = TextFormatUtils.toSlashDate(adapter.context, elements)
                            adapter.postRefreshEvent()
                            JobHistoryDescrArrayAdapter.postItemEvent(ItemType.ITEM_REP_TERM_START, StringUtils.isNotEmpty(item.screen.repTermStartPeriod))
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                40 -> {
                    var elements = TextFormatUtils.formatYearMonth(year, month, activity)
                    if (itemIndex >= 0) {
                        val item = adapter.getItem(itemIndex)
                        if (item != null) {
                            item.screen.repTermEndPeriod = elements
                            item.endDate = TextFormatUtils.toSlashDate(adapter.context, elements)
                            adapter.postRefreshEvent()
                            // A row flagged as current post reports its end item as filled,
                            // whatever date was picked.
                            var isCurrentPost = StringUtils.isEqual(item.screen.currentPostFlag, "1")
                            JobHistoryDescrArrayAdapter.postItemEvent(ItemType.ITEM_REP_TERM_END, if(!isCurrentPost) StringUtils.isNotEmpty(item.screen.repTermEndPeriod) else isCurrentPost)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        postRefreshJobHistory()
    }

    /**
     * Scrolls so the focused field of a row is in view. The focused view's parent must carry a
     * CodeLabel tag: code is the row position and label "21" or "22" picks the field. The offset
     * adds the header height, one row height per earlier row (taken from the first row found), and
     * the heights above the field.
     */
    fun scrollToFocusedItem(calledOnGlobalLayout: Boolean) {
        if (activity == null) {
            return
        }
        val focusedView = activity!!.currentFocus
        if (focusedView != null) {
            val currentFocus = focusedView.parent as View
            if (currentFocus.tag == null) {
                return
            }
            if (currentFocus.tag !is CodeLabel) {
                return
            }
            val position = (currentFocus.tag as CodeLabel).code
            val jobHistoryTypeLabel = (currentFocus.getTag() as CodeLabel).label
            var offsetTop = mDetailTopScroll.findViewById<View>(R.id.work_career_sheet_common_header_container).measuredHeight
            if (StringUtils.isEqual(jobHistoryTypeLabel, "21")) {
                if (position > 0) {
                    offsetTop += mDetailTopScroll.findViewById<View>(R.id.work_career_sheet_detail_item_container).measuredHeight * position
                }
                offsetTop += mDetailTopScroll.findViewById<View>(R.id.under_layer_rep_work_before_container).measuredHeight
                val view: View? = mDetailTopScroll.findViewById(R.id.under_layer_rep_work_title_container)
                offsetTop += if (view == null) 0 else (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                // Example for "21": header 100, row 400, position 2, before block 50, title margin
                // 10 and title height 40 give 100 + 800 + 50 + 10 + 20 = 980.
                val diff = offsetTop + view!!.measuredHeight / 2
                mDetailTopScroll.scrollTo(0, diff)
            } else if (StringUtils.isEqual(jobHistoryTypeLabel, "22")) {
                if (position > 0) {
                    offsetTop += mDetailTopScroll.findViewById<View>(R.id.work_career_sheet_detail_item_container).measuredHeight * position
                }
                offsetTop += mDetailTopScroll.findViewById<View>(R.id.under_layer_rep_work_before_container).measuredHeight
                offsetTop += mDetailTopScroll.findViewById<View>(R.id.under_layer_rep_work_title_container).measuredHeight
                offsetTop += mDetailTopScroll.findViewById<View>(R.id.under_layer_rep_work_edit_container).measuredHeight
                offsetTop += mDetailTopScroll.findViewById<View>(R.id.work_career_detail_achievement_title).measuredHeight
                val view: View? = mDetailTopScroll.findViewById(R.id.under_layer_rep_work_title_container)
                offsetTop += if (view == null) 0 else (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                // In layout mode, the "22" field scrolls only when it is in the last row (position
                // + 1 equals the row count). A focus event always scrolls.
                val diff = position + 1
                if (diff == jobHistoryList.adapter.count && calledOnGlobalLayout) {
                    mDetailTopScroll.scrollTo(0, offsetTop)
                } else if (!calledOnGlobalLayout) {
                    mDetailTopScroll.scrollTo(0, offsetTop)
                }
            }
        }
    }

    override fun onGlobalLayout() {
        // Runs on every layout pass of the scroll view.
        scrollToFocusedItem(true)
    }

    /**
     * Logs an analytics event for a tap on the toggle, chosen by the value in the arguments copy
     * of the model. "1", "2" and "3" map to the COMMON, IT and SALES events; other values log
     * nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.job_history_submit_image_toggle) {
            var showLabel = ""
            val dto: FormRequest? = if (arguments != null) arguments!!.getSerializable(DTO_ARG_KEY) as FormRequest? else null
            if (dto != null) {
                showLabel = dto.value
                if (StringUtils.isEqual(showLabel, "1")) {
                    analyticsTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_COMMON_DETAIL_SUBMIT_IMAGE, null)
                } else if (StringUtils.isEqual(showLabel, "3")) {
                    analyticsTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_SALES_DETAIL_SUBMIT_IMAGE, null)
                } else if (StringUtils.isEqual(showLabel, "2")) {
                    analyticsTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_IT_DETAIL_SUBMIT_IMAGE, null)
                }
            }
        }
    }

    /**
     * Styles the add button as active or inactive and sets its clickability to match.
     */
    fun updateAddButton(addJobHistoryButton: Button, activeJobHistory: Boolean) {
        if (activeJobHistory) {
            addJobHistoryButton.setBackgroundResource(R.drawable.bt_work_career_add_item_active)
            addJobHistoryButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_work_career_add_button_active))
            addJobHistoryButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_job_history_item_add), null, null, null)
        } else {
            addJobHistoryButton.setBackgroundResource(R.drawable.bt_work_career_add_item_inactive)
            addJobHistoryButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_work_career_add_button_inactive))
            addJobHistoryButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_job_history_item_add_off), null, null, null)
        }
        addJobHistoryButton.isClickable = activeJobHistory
    }

    companion object {

        /**
         * Request codes for the sample picker and the re-login screen.
         */
        val REQUEST_SAMPLE = 700
        private val REQUEST_RELOGIN = 800

        /**
         * Shared tag for message dialogs and date pickers; isMessageDialogShown looks it up.
         */
        val MESSAGE_FRAGMENT_TAG = "MESSAGE_FRAGMENT_TAG"
        val DTO_ARG_KEY = "DTO_ARG_KEY"
        private val ARG_KEY_SORT = "ARG_KEY_SORT"
        private val ARG_KEY_REMOVE_INDEX = "ARG_KEY_REMOVE_INDEX"
        val ARG_KEY_IS_ADD_BUTTON_CLICK = "ARG_KEY_IS_ADD_BUTTON_CLICK"
        val ARG_KEY_IS_CLICKED_NEW = "ARG_KEY_IS_CLICKED_NEW"
        private val ARG_KEY_INPUT_YYYY = "ARG_KEY_INPUT_YYYY"
        private val ARG_KEY_INPUT_MM = "ARG_KEY_INPUT_MM"
        private val ARG_KEY_ITEM_INDEX = "ARG_KEY_ITEM_INDEX"

        /**
         * Sample categories. They travel in the sample event, its intent extras and the returned
         * result, and select repWork or achievement.
         */
        val WORK_CATEGORY_REP_WORK_SAMPLE_TAG = "WORK_CATEGORY_REP_WORK_SAMPLE_TAG"
        val WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG = "WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG"

        private val TAG_FRAGMENT = "WorkCareerSheetDetailFragment"
        private val FTAG_PROGRESS_DIALOG = "ProgressDialogFragment"
        private val EXTRA_LIST_DATA = "EXTRA_LIST_DATA"
        private val EXTRA_TOGGLE_IS_OPEN = "EXTRA_TOGGLE_IS_OPEN"
        /**
         * Request codes that the remove and temp-save message dialogs carry back to
         * onOtherSelected.
         */
        private val TAG_REMOVE_DIALOG = 100
        private val TAG_TEMP_DIALOG = 610

        /**
         * The RefreshJobHistoryEvent subscriber in this fragment rebuilds sheetData and posts it
         * as a SheetDataEvent.
         */
        fun postRefreshJobHistory() {
            EventBus.getDefault().post(RefreshJobHistoryEvent())
        }

        /**
         * Sets a term field's text and locks or unlocks it, with clickability and background
         * changed together.
         */
        fun setEditableText(editView: TextView, text: String, clickable: Boolean) {
            editView.isClickable = clickable
            editView.text = text
            if (clickable) {
                editView.setBackgroundResource(R.drawable.shape_work_career_sheet_edit_active)
            } else {
                editView.setBackgroundResource(R.drawable.shape_work_career_sheet_edit_inactive)
            }
        }

        /**
         * Each completion update is followed by a RefreshEvent for "JOB_HISTORY_CURRENT_DETAIL",
         * so callers do not post one themselves.
         */
        fun postItemUpdate(type: ItemType, isValued: Boolean) {

            EventBus.getDefault().post(ItemUpdateEvent(type, isValued))
            EventBus.getDefault().post(RefreshEvent("JOB_HISTORY_CURRENT_DETAIL"))
        }
    }

    /**
     * Add-row button. After the click lock and dialog check, it hides the keyboard and posts an
     * AddItemEvent with category "20", which this fragment handles. The lock is taken before the
     * dialog check, so even a dropped click blocks the other listeners for 500 ms.
     */
    inner class AddDetailClickListener : View.OnClickListener {

        override fun onClick(v: View) {

            if (!clickLock.compareAndSet(false, true)) {
                return
            }
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    clickLock.set(false)
                }
            }, 500L)

            if (isMessageDialogShown()) {
                return
            }
            TextFormatUtils.hideKeyboard(activity)
            val event = AddItemEvent()
            event.category = "20"
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Event for adding a row; only category "20" adds one.
     */
    class AddItemEvent {
        var category: String? = null
    }

    /**
     * Carries the tapped row's request as tag and the view whose window token is used to hide the
     * keyboard.
     */
    class RemoveItemEvent {
        lateinit var tag: BaseRequest
        lateinit var view : View
    }

    /**
     * Sample button for one category. The clicked view's tag must be the row index as an Int. The
     * button is made focusable and takes focus before the event is posted.
     */
    inner class SampleClickListener : View.OnClickListener {
        private val categoryTag: String
        private val docTempType: String

        constructor(categoryTag: String, docTempType: String) {
            this.categoryTag = categoryTag
            this.docTempType = docTempType
        }

        override fun onClick(v: View) {
            if (!clickLock.compareAndSet(false, true)) {
                return
            }
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    clickLock.set(false)
                }
            }, 500L)
            TextFormatUtils.hideKeyboard(activity)

            v.isFocusable = true
            v.isFocusableInTouchMode = true
            v.requestFocus()
            EventBus.getDefault().post(SampleSelectEvent(v.tag as Int, categoryTag, docTempType, false))
        }
    }

    /**
     * Posts a RemoveItemEvent for the tapped delete view. The view's tag must be a BaseRequest or
     * the cast throws.
     */
    class RemoveItemClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            EventBus.getDefault().post(RemoveItemEvent().also { it.tag = v.tag as BaseRequest; it.view = v})
        }
    }

    /**
     * Posted with the rebuilt model each time a RefreshJobHistoryEvent is handled.
     */
    class SheetDataEvent{
        lateinit var sheetData: FormRequest
    }

    /**
     * Temp-save button. It posts TempSubmitEvent, which opens the confirmation dialog, then logs a
     * save event chosen by isClickedNew and by the value "1", "2" or "3" in the arguments copy.
     */
    inner class SaveClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            if (!clickLock.compareAndSet(false, true)) {
                return
            }
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    clickLock.set(false)
                }
            }, 500L)
            EventBus.getDefault().post(TempSubmitEvent())
            if (isClickedNew) {
                val dto: FormRequest? = if (arguments != null) arguments!!.getSerializable(DTO_ARG_KEY) as FormRequest? else null
                if (dto != null) {
                    var showLabel = dto.value
                    if (StringUtils.isEqual(showLabel, "1")) {
                        analyticsTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_COMMON_DETAIL_SAVE, null)
                    } else if (StringUtils.isEqual(showLabel, "3")) {
                        analyticsTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_SALES_DETAIL_SAVE, null)
                    } else if (StringUtils.isEqual(showLabel, "2")) {
                        analyticsTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_IT_DETAIL_SAVE, null)
                    }
                }
            } else {
                val dto: FormRequest? = if (arguments != null) arguments!!.getSerializable(DTO_ARG_KEY) as FormRequest? else null
                if (dto != null) {
                    var showLabel = dto.value
                    if (StringUtils.isEqual(showLabel, "1")) {
                        analyticsTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_EDIT_COMMON_DETAIL_SAVE, null)
                    } else if (StringUtils.isEqual(showLabel, "3")) {
                        analyticsTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_EDIT_SALES_DETAIL_SAVE, null)
                    } else if (StringUtils.isEqual(showLabel, "2")) {
                        analyticsTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_EDIT_IT_DETAIL_SAVE, null)
                    }
                }
            }
        }
    }

    /**
     * Term field click. It posts a DatePickEvent with this listener's term type and the view's
     * tag, cast to ScreenRequest?, as the row; types 30 and 40 need that row.
     */
    inner class TermClickListener(private val termType: Int) : View.OnClickListener {

        override fun onClick(v: View) {
            if (!clickLock.compareAndSet(false, true)) {
                return
            }
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    clickLock.set(false)
                }
            }, 500L)
            EventBus.getDefault().post(DatePickEvent().also { it.termType = termType; it.item = v.tag as ScreenRequest? })
        }
    }

    /**
     * termType is 10, 20, 30 or 40; item is the row for 30 and 40.
     */
    class DatePickEvent{
        var termType = 0
        var item: ScreenRequest? = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshJobHistoryEvent) {
        val jobHistoryDetailList = buildSheetData()
        jobHistoryDetailList ?: return
        EventBus.getDefault().post(SheetDataEvent().also { it.sheetData = jobHistoryDetailList })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TempSubmitRequest) {
        if (lastRequestTime != event.requestTime) {
            return
        }

        pendingTag = "1"
        lastRequestTime = System.currentTimeMillis()
        sheetCache.checkLogin(lastRequestTime, dataService.getAccessToken())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(response: ReloginResponse) {
        if(lastRequestTime != response.timestamp){
            return
        }
        if (ActivityHelper.isSessionError(response)) {
            progressDialog?.dismissAfterStart()
            EventBus.getDefault().post(OnLoginTokenExpiredEvent(response))
        } else if (!isSuccess(response)) {
            val message = ActivityHelper.buildErrorMessage(requireContext(), response, getString(R.string.message_api_default_error_internal))
            // The error toast is posted only when the built message is non-empty; the progress
            // dialog is dismissed either way.
            if (message != null && StringUtils.isNotEmpty(message)) {
                EventBus.getDefault().post(ToastMessage().also { it.message = message; it.duration = 0 })
            }
            if (progressDialog != null) {
                progressDialog!!.dismissAfterStart()
            }
        } else if (StringUtils.isEqual("1", response.reloginFlag)) {
            progressDialog?.dismissAfterStart()
            val message = ActivityHelper.buildErrorMessage(requireContext(), response, getString(R.string.message_api_default_error_internal))
            // The DeferredTabAction with the message runs 1.5 s later on the main looper, while
            // WorkCareerReLoginActivity starts under REQUEST_RELOGIN.
            Handler(Looper.getMainLooper()).postDelayed(DeferredTabAction(0, 1, message), 1500L)
            startActivityForResult(WorkCareerReLoginActivity.createIntent(activity, response.jobseekerName), REQUEST_RELOGIN)
        } else {

            // Builds the request from the token, the pending tag and sheetData.value, restamps,
            // and sends the update; its StatusResponse must carry this new time. Without an
            // activity, only the dialog is dismissed.
            val tag = pendingTag
            if (activity == null) {
                progressDialog?.dismissAfterStart()
            } else {
                val builder = ResumeFormBuilder.DEFAULT
                val token = dataService.getAccessToken()
                val dto = sheetData.value
                val form = builder.buildForm(activity!!.applicationContext, token, tag, dto)
                lastRequestTime = System.currentTimeMillis()
                sheetCache.updateWorkCareer(form, lastRequestTime)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(response: StatusResponse) {

        if(lastRequestTime != response.timestamp){
            return
        }

        pendingTag = null
        if (ActivityHelper.isSessionError(response)) {
            EventBus.getDefault().post(OnLoginTokenExpiredEvent(response))
        } else {
            EventBus.getDefault().post(TemporarySubmitResponse(response, resources.getString(R.string.message_api_default_error_internal)))
        }
        progressDialog?.dismissAfterStart()

        if (isSuccess(response)) {
            if (StringUtils.isEqual(response.resultCode, "1")
                    && ResumeFormBuilder.DEFAULT.trackingEnabled) {
                // The tracker is set on the shared state before track is called with an empty
                // parameter map.
                sheetStore.state.tracker = DorderiaAction.ResumeSaveAction()
                sheetStore.track(HashMap())
            }
        }
    }

    class SheetDataHolder(val sheetData : FormRequest?){

    }

    /**
     * Focus listener for row fields. Gaining focus posts ScrollToFocusEvent, which scrolls the
     * field into view.
     */
    class JobHistoryFocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                EventBus.getDefault().post(ScrollToFocusEvent())
            }
        }
    }

    /**
     * Posted by JobHistoryFocusListener; its subscriber calls scrollToFocusedItem.
     */
    class ScrollToFocusEvent

    /**
     * Asks this fragment to rebroadcast sheetData through postSheetState.
     */
    class RefreshSheetEvent

    /**
     * Posted by SaveClickListener; its subscriber opens the temp-save confirmation.
     */
    class TempSubmitEvent
}
