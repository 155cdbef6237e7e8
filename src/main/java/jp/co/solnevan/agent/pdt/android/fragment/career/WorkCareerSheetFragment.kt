/*
 * Drives an editable career sheet: a summary field, a self-PR field and four lists (skills, job
 * experiences, qualifications, languages), each backed by an adapter on a
 * JobHistoryListLinearLayout. Nearly all interaction goes through the default EventBus: click
 * listeners post events such as ItemTapEvent, RefreshEvent, SubmitDialogEvent and
 * LanguageEditEvent, and the fragment's own subscribers turn them into dialogs, new rows or screen
 * launches. onAttach injects the services, onCreateView binds views and reads the sheet data, and
 * onResume builds the adapters. Saving runs confirmation dialog, onOtherSelected, checkLogin,
 * ReloginResponse, updateWorkCareer, StatusResponse, with lastRequestTime matching each reply to
 * the latest request.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career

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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import helper.ActivityHelper
import util.isSuccess

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import app.joboffer.cache.ResumeFormBuilder

import events.ApiErrorEvent
import careersheet.PrPlTransformFilter
import careersheet.SampleSelectEvent
import careersheet.TempSubmitRequest
import careersheet.RefreshEvent

import analytics.AnalyticsEvent
import analytics.CareerItemTypes

import app.contracts.ReloginResponse
import app.contracts.ResumeInfo
import app.contracts.StatusResponse

import app.core.AccessTokenStore
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.WorkCareerRepository

import di.AppComponent

import app.dto.BaseRequest
import app.dto.CodeRequest
import app.dto.FormRequest
import app.dto.OptionRequest
import app.dto.TypeRequest

import app.text2.ClickableLinkMovementMethod

import app.analytics.DorderiaAction

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.reception.OnLoginTokenExpiredEvent

import app.snackbar.ToastMessage

import app.net.StringUtils

import app.text3.LimitLengthFilter
import app.text3.TextFormatUtils

import app.career.ui.CodeLabel
import app.career.ui.GroupStatusComparator

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.WorkCareerReLoginActivity
import jp.co.solnevan.agent.pdt.android.activity.WorkCareerSampleActivity
import jp.co.solnevan.agent.pdt.android.activity.WorkCareerSheetDetailActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.DatePickerDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.WorkCareerCategoryDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.WorkCareerMessageDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.DeferredTabAction
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.view.career.JobHistoryExperienceArrayAdapter
import jp.co.solnevan.agent.pdt.android.view.career.JobHistoryLanguageArrayAdapter
import jp.co.solnevan.agent.pdt.android.view.career.JobHistoryListLinearLayout
import jp.co.solnevan.agent.pdt.android.view.career.JobHistoryQualificationArrayAdapter
import jp.co.solnevan.agent.pdt.android.view.career.JobHistorySkillArrayAdapter
import jp.co.solnevan.agent.pdt.android.view.career.WorkCareerFrameLayout

/**
 * Acts as the listener for its own message dialogs, date picker, category chooser, link clicks,
 * keyboard measurement and scroll-view layout, so every dialog result comes back into methods of
 * this class. It stays registered on the bus from onCreate to onDestroy, longer than its views
 * exist, so several handlers check isInitialized or activity before touching the layout.
 */
class WorkCareerSheetFragment : Fragment(),
    View.OnClickListener,
    WorkCareerMessageDialogFragment.MessageDialogListener, DatePickerDialogFragment.OnDateSelectedListener,
    ClickableLinkMovementMethod.OnLinkClickListener,
    WorkCareerCategoryDialogFragment.CategoryDialogListener, WorkCareerFrameLayout.OnMeasureListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Shared click debounce. Every click listener in this class calls compareAndSet(false, true)
     * and posts a reset 500 ms later on mainHandler. A second tap on any guarded view inside that
     * window is dropped, even on a different view.
     */
    val clickGuard = AtomicBoolean(false)

    companion object {

        // Lower bound for removal indexes in onOtherSelected, and the index stored on the self-PR
        // sample link and field label.
        const val zero = 0

        /**
         * イベントを発信してタブのリフレッシュ
         */
        @JvmStatic
        fun postHistoryUpdate() {
            EventBus.getDefault().post(WorkCareerSheetDetailFragment.SheetDataHolder(null))
            EventBus.getDefault().post(RefreshEvent("JOB_HISTORY_CURRENT_CREATE"))
        }

        @JvmStatic
        fun postListRefresh() {
            EventBus.getDefault().post(CareerFormHolder())
        }
    }

    /**
     * These four are filled from the application component in onAttach, and any access before that
     * throws. careerRepository supplies the access token for checkLogin and buildForm, and
     * apiRequester sends the login check and the sheet update.
     */
    lateinit var careerRepository: AccessTokenStore

    lateinit var eventTracker: AnalyticsTracker

    lateinit var apiRequester: WorkCareerRepository

    lateinit var formPresenter: AnalyticsManager

	/**
	 * Re-fetched with findViewById in onCreateView, onResume and the refresh methods. Their
	 * adapters are attached lazily, so adapter is null until onResume or the refresh methods
	 * create one.
	 */
	lateinit var skillList: JobHistoryListLinearLayout

	lateinit var languageList: JobHistoryListLinearLayout

	lateinit var qualificationList: JobHistoryListLinearLayout

	lateinit var experienceList: JobHistoryListLinearLayout

	/**
	 * Looked up in onResume, so they are null before the first resume. setAddButtonEnabled
	 * silently ignores a null button.
	 */
	var skillAddButton: Button? = null

	var qualificationAddButton: Button? = null

	var languageAddButton: Button? = null

	var experienceAddButton: Button? = null

	/**
	 * Bound by ButterKnife in onCreateView and released through unbinder in onDestroyView.
	 */
	@BindView(R.id.button_work_career_sheet_temp)
	protected lateinit var mTempButton: Button

	@BindView(R.id.button_work_career_sheet_submit)
	protected lateinit var mSubmitButton: Button

	@BindView(R.id.button_work_career_sheet_layout_outer)
	protected lateinit var mWorkCareerButtonBarContainer: RelativeLayout

	@BindView(R.id.work_career_title_linearlayout)
	protected lateinit var mTitleContainer: LinearLayout

	@BindView(R.id.work_career_skill_container_inclued)
	protected lateinit var mWorkCareerSkillContainer: LinearLayout

	@BindView(R.id.work_career_lang_container_include)
	protected lateinit var mWorkCareerLangContainer: LinearLayout

	@BindView(R.id.work_career_qualification_container_include)
	protected lateinit var mWorkCareerQualificationContainer: LinearLayout

	@BindView(R.id.work_career_job_history_container_include)
	protected lateinit var mWorkCareerJobHistoryContainer: LinearLayout

	@BindView(R.id.work_career_summary_container_include)
	protected lateinit var mWorkCareerSummaryContainer: LinearLayout

	@BindView(R.id.work_career_self_pr_container_include)
	protected lateinit var mWorkCareerSelfPrContaier: LinearLayout

	@BindView(R.id.work_career_scrollview)
	protected lateinit var mScrollView: NestedScrollView

	@BindView(R.id.work_career_sheet_resize_layout)
	protected lateinit var mFrameContainer: WorkCareerFrameLayout

	@BindView(R.id.work_career_prpl_text)
	protected lateinit var mWorkCareerPrPlText: TextView

	@BindView(R.id.under_layer_experience_detail_divider)
	protected lateinit var mDetailDivider: View

	@BindView(R.id.under_layer_lang_divider)
	protected lateinit var mLangDivider: View

	@BindView(R.id.under_layer_qualification_divider)
	protected lateinit var mQualificationDivider: View

	@BindView(R.id.common_user_name)
	protected lateinit var mCommonUserName: TextView

	@BindView(R.id.common_create_date)
	protected lateinit var mCommonCreateDate: TextView

	/**
	 * Sheet data taken from the ARG_KEY_RESPONSE_DTO argument. It must be present, because almost
	 * every method reads it. Its jobHistoryDocTemplate ("1", "2" or "3") selects which of the
	 * three job-history lists is read and written.
	 */
	lateinit var responseDto: ResumeInfo

	/**
	 * Snapshot read back from saved state. It is merged into responseDto in onCreateView and again
	 * in each onResume. It is cleared when state is saved and after a self-PR sample is applied.
	 */
	var restoredData: ResumeInfo? = null

    /**
     * Read from the ARG_KEY_IS_CLICKED_NEW argument. It is forwarded to the detail screen and
     * chooses between the "new" and "edit" analytics events when saving or submitting.
     */
    var clickedNew: Boolean = false

    /**
     * Created in onCreateView. It is shown when a save or submit starts and dismissed by the
     * relogin and status handlers.
     */
    var progressDialog: ProgressDialogFragment? = null

    lateinit var unbinder: Unbinder

    /**
     * Main-looper handler created in onCreateView. It runs the debounce resets and the delayed
     * ExperienceAddRunnable.
     */
    lateinit var mainHandler: Handler

    /**
     * Set in onAttach only when the host context implements SheetChangeListener. It is notified
     * after a successful submit whose resultCode is "2".
     */
    var callback: SheetChangeListener? = null

    interface SheetChangeListener {
        fun onFormUpdated()
    }

    /**
     * True while the experience detail screen is open, whether from the add button or a row tap.
     * While it is true, refreshExperienceList skips sorting. It is reset when request 200 returns
     * and survives recreation through IS_ADD_BUTTON_CLICK.
     */
    var addButtonClicked: Boolean = false

    /**
     * Opens the sample screen (request 700) unless a message dialog is already up or showSample is
     * false. ARG_KEY_SAMPLE_INPUT_EXIST tells that screen whether the target already has text. For
     * example, a skill row at itemIndex 2 with a non-empty title sends true, and an empty self-PR
     * sends false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SampleSelectEvent?) {
        if (event != null && !isMessageDialogShowing() && event.showSample) {
            val categoryTag = event.categoryTag
            val itemIndex = event.itemIndex
            var sampleInputExist = false
            if (StringUtils.isEqual(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
                val item = (skillList.adapter as JobHistorySkillArrayAdapter).getItem(itemIndex)
                if (item != null) {
                    val skill = item.code2
                    if (StringUtils.isNotEmpty(skill.experienceAndSkillTitle) || StringUtils.isNotEmpty(skill.experienceAndSkillDetail)) {
                        sampleInputExist = true
                    }
                }
            } else if (StringUtils.isEqual(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
                sampleInputExist = StringUtils.isNotEmpty(responseDto.selfPr)
            }
            val intent = Intent(activity, WorkCareerSampleActivity::class.java)
            intent.putExtra("ARG_KEY_CATEGORY_TAG", categoryTag)
            intent.putExtra("ARG_KEY_DOC_TEMP_TYPE", event.docTemplate)
            intent.putExtra("ARG_KEY_ITEM_INDEX", itemIndex)
            intent.putExtra("ARG_KEY_SAMPLE_INPUT_EXIST", sampleInputExist)
            startActivityForResult(intent, 700)
        }
    }

    /**
     * Asks for confirmation before deleting a row. item.code picks the list and the dialog request
     * code: "10" is skill (100), "11" is experience (200), "12" is qualification (300), "13" is
     * language (400). The row position travels in ARG_KEY_REMOVE_INDEX and returns through
     * onOtherSelected. Dialog code 200 is separate from activity-result code 200, which
     * onActivityResult handles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ItemTapEvent?) {
        if (activity == null) {
            return
        }

        if (isMessageDialogShowing()) {
            return
        }

        // Hides the keyboard so it does not stay up behind the dialog.
        TextFormatUtils.hideKeyboard(activity!!)

        val item = event!!.item
        var message: String?
        if (StringUtils.isEqual(item.code, "10")) {

            val castSkill = item as CodeRequest
            val experienceSkill = castSkill.code2
            message = experienceSkill.experienceAndSkillTitle

            val cateIndex = (skillList.adapter as JobHistorySkillArrayAdapter).getPosition(castSkill)

            // A row no longer held by the adapter gives -1. No dialog is shown then, so a stale
            // index can never be removed.
            if (cateIndex < 0) {
                return
            }

            // Uses the row's title in the message when it has text, and otherwise the generic
            // message, so blank rows still get a readable prompt.
            val msg = if (StringUtils.hasText(message))
                resources.getString(R.string.work_career_remove_dialog_message, message)
            else
                resources.getString(R.string.work_career_remove_dialog_null_message)

            val bundle = Bundle()
            bundle.putInt("ARG_KEY_REMOVE_INDEX", cateIndex)
            val builder = WorkCareerMessageDialogFragment.Builder(this)
            builder.title = ""
            builder.message = msg
            builder.negativeLabel = activity!!.resources.getString(R.string.work_career_remove_dialog_negative_message)
            builder.positiveLabel = activity!!.resources.getString(R.string.work_career_remove_dialog_positive_message)
            builder.cancelable = true
            builder.gravity = Gravity.CENTER
            builder.tag = "MESSAGE_FRAGMENT_TAG"
            builder.requestCode = 100
            builder.setParams(bundle)
            builder.show()
        } else if (StringUtils.isEqual(item.code, "11")) {

            // Experience rows are identified by their company name in the prompt.
            val castExperience = item as FormRequest
            val formDetail = castExperience.form
            message = formDetail.companyName

            val position = (experienceList.adapter as JobHistoryExperienceArrayAdapter).getPosition(castExperience)

            if (position < 0) {
                return
            }

            val msg = if (StringUtils.hasText(message))
                resources.getString(R.string.work_career_remove_dialog_message, message)
            else
                resources.getString(R.string.work_career_remove_dialog_null_message)

            val bundle = Bundle()
            bundle.putInt("ARG_KEY_REMOVE_INDEX", position)
            val builder = WorkCareerMessageDialogFragment.Builder(this)
            builder.title = ""
            builder.message = msg
            builder.negativeLabel = activity!!.resources.getString(R.string.work_career_remove_dialog_negative_message)
            builder.positiveLabel = activity!!.resources.getString(R.string.work_career_remove_dialog_positive_message)
            builder.cancelable = true
            builder.gravity = Gravity.CENTER
            builder.tag = "MESSAGE_FRAGMENT_TAG"
            builder.requestCode = 200
            builder.setParams(bundle)
            builder.show()
        } else if (StringUtils.isEqual(item.code, "12")) {
            // Qualification rows are identified by their qualification name in the prompt.
            val castQualification = item as TypeRequest
            val qualification = castQualification.type
            message = qualification.qualificationName

            val position = (qualificationList.adapter as JobHistoryQualificationArrayAdapter).getPosition(castQualification)

            if (position < 0) {
                return
            }

            val msg = if (StringUtils.hasText(message))
                resources.getString(R.string.work_career_remove_dialog_message, message)
            else
                resources.getString(R.string.work_career_remove_dialog_null_message)

            val bundle = Bundle()
            bundle.putInt("ARG_KEY_REMOVE_INDEX", position)
            val builder = WorkCareerMessageDialogFragment.Builder(this)
            builder.title = ""
            builder.message = msg
            builder.negativeLabel = activity!!.resources.getString(R.string.work_career_remove_dialog_negative_message)
            builder.positiveLabel = activity!!.resources.getString(R.string.work_career_remove_dialog_positive_message)
            builder.cancelable = true
            builder.gravity = Gravity.CENTER
            builder.tag = "MESSAGE_FRAGMENT_TAG"
            builder.requestCode = 300
            builder.setParams(bundle)
            builder.show()
        } else if (StringUtils.isEqual(item.code, "13")) {
            // Language rows are identified by their language name in the prompt.
            val castLanguage = item as OptionRequest
            val languageStudy = castLanguage.option
            message = languageStudy.languageName

            val position = (languageList.adapter as JobHistoryLanguageArrayAdapter).getPosition(castLanguage)

            if (position < 0) {
                return
            }

            val msg = if (StringUtils.hasText(message))
                resources.getString(R.string.work_career_remove_dialog_message, message)
            else
                resources.getString(R.string.work_career_remove_dialog_null_message)

            val bundle = Bundle()
            bundle.putInt("ARG_KEY_REMOVE_INDEX", position)
            val builder = WorkCareerMessageDialogFragment.Builder(this)
            builder.title = ""
            builder.message = msg
            builder.negativeLabel = activity!!.resources.getString(R.string.work_career_remove_dialog_negative_message)
            builder.positiveLabel = activity!!.resources.getString(R.string.work_career_remove_dialog_positive_message)
            builder.cancelable = true
            builder.gravity = Gravity.CENTER
            builder.tag = "MESSAGE_FRAGMENT_TAG"
            builder.requestCode = 400
            builder.setParams(bundle)
            builder.show()
        }
    }

    /**
     * Handles an add-button tap for the list named by category. The row limits are 5 skills, 20
     * experiences, 15 qualifications and 5 languages. Below the limit a blank row is appended, and
     * once isPastEnd reports the limit the matching add button is greyed out. Every path ends with
     * postHistoryUpdate, so the parent sees the new row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        if (activity == null) {
            return
        }

        when {
            StringUtils.isEqual(event!!.category, "10") -> {
                val adapter = skillList.adapter as JobHistorySkillArrayAdapter
                // The count is checked before adding, so at 5 rows nothing is appended and only
                // the button state is updated.
                if (5 > adapter.count) {
                    val skill = ResumeInfo.ExperienceSkill()
                    adapter.add(CodeRequest(skill))
                }
                if (adapter.isPastEnd(5)) {
                    setAddButtonEnabled(skillAddButton, false)
                }
                adapter.postWorkCareerEvent()
            }
            StringUtils.isEqual(event.category, "11") -> {
                val adapter = experienceList.adapter as JobHistoryExperienceArrayAdapter
                if (20 > adapter.count) {

                    val ji = ResumeInfo.JobHistory()
                    val form = FormRequest(ji, responseDto.jobHistoryDocTemplate)
                    // mode records the index the new row is meant to take, the current count (3
                    // existing rows give mode 3). updateItem later uses it to place the form
                    // edited on the detail screen.
                    form.mode = adapter.count

                    // Set before building the intent so the detail screen receives true, and so
                    // refreshExperienceList does not re-sort while the row is pending.
                    addButtonClicked = true

                    // The blank row is added 500 ms later by ExperienceAddRunnable, after the
                    // detail screen has been started with the same form object.
                    mainHandler.postDelayed(ExperienceAddRunnable(adapter, form), 500)

                    val intent = Intent(activity, WorkCareerSheetDetailActivity::class.java)
                    intent.putExtra("ARG_KEY_DTO", form)
                    intent.putExtra("ARG_KEY_IS_ADD_BUTTON_CLICK", addButtonClicked)
                    intent.putExtra("ARG_KEY_IS_CLICKED_NEW", clickedNew)

                    startActivityForResult(intent, 200)
                }
            }
            StringUtils.isEqual(event.category, "12") -> {
                val adapter = qualificationList.adapter as JobHistoryQualificationArrayAdapter
                if (15 > adapter.count) {

                    val qualification = ResumeInfo.Qualification()

                    qualification.qualificationName = ""
                    qualification.acquisitionPeriod = ""

                    adapter.add(TypeRequest(qualification))
                }
                if (adapter.isPastEnd(15)) {
                    setAddButtonEnabled(qualificationAddButton, false)
                }
                // The divider is shown once at least one qualification exists. onOtherSelected
                // hides it again at zero rows.
                if (adapter.count > 0) {
                    mQualificationDivider.visibility = View.VISIBLE
                }
                postListRefresh()
            }
            StringUtils.isEqual(event.category, "13") -> {
                val adapter = languageList.adapter as JobHistoryLanguageArrayAdapter
                if (5 > adapter.count) {
                    val language = ResumeInfo.LanguageStudy()
                    val optionStringArray = activity!!.resources.getStringArray(R.array.work_career_lang_level_array)
                    adapter.add(OptionRequest(language, optionStringArray))
                }
                if (adapter.isPastEnd(5)) {
                    setAddButtonEnabled(languageAddButton, false)
                }
                if (adapter.count > 0) {
                    mLangDivider.visibility = View.VISIBLE
                }
                adapter.postRefreshEvent()
            }
        }

        // タブのリフレッシュイベント発信
        postHistoryUpdate()
    }

    /**
     * Toggles the save and submit buttons. isEnabled controls the temporary-save button and
     * isVisible controls the submit button; each gets clickability plus a matching background. It
     * returns early because the bus can deliver this event before ButterKnife has bound the
     * buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WorkCareerState?) {
        if (!this::mTempButton.isInitialized || !this::mSubmitButton.isInitialized) {
            return
        }
        mTempButton.isClickable = event!!.isEnabled
        mSubmitButton.isClickable = event.isVisible

        if (event.isEnabled) {
            mTempButton.setBackgroundResource(R.drawable.shape_bt_startexplain_cancel)
        } else {
            mTempButton.setBackgroundResource(R.drawable.bt_gray)
        }
        if (event.isVisible) {
            mSubmitButton.setBackgroundResource(R.drawable.bt_red)
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.bt_gray)
        }
    }

    /**
     * Opens the save confirmation. requestType "2" selects the submit wording and request code
     * 600, and anything else selects the temporary-save wording and code 500. The index 0 in the
     * bundle only lets onOtherSelected pass its removeIndex check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SubmitDialogEvent?) {
        if (isMessageDialogShowing()) {
            return
        }

        val message: String
        val positiveLabel: String
        val negativeLabel: String
        val request: Int

        if (StringUtils.isEqual(event!!.requestType, "2")) {
            message = resources.getString(R.string.work_career_submit_dialog_message_body)
            positiveLabel = resources.getString(R.string.work_career_submit_dialog_positive)
            negativeLabel = resources.getString(R.string.work_career_temp_submit_dialog_negative)
            request = 600
        } else {
            message = resources.getString(R.string.work_career_temp_dialog_message_body)
            positiveLabel = resources.getString(R.string.work_career_temp_dialog_positive)
            negativeLabel = resources.getString(R.string.work_career_temp_submit_dialog_negative)
            request = 500
        }
        val bundle = Bundle()
        bundle.putInt("ARG_KEY_REMOVE_INDEX", 0)
        val builder = WorkCareerMessageDialogFragment.Builder(this)
        builder.title = ""
        builder.message = message
        builder.positiveLabel = positiveLabel
        builder.negativeLabel = negativeLabel
        builder.cancelable = true
        builder.gravity = Gravity.CENTER
        builder.tag = "MESSAGE_FRAGMENT_TAG"
        builder.requestCode = request
        builder.setParams(bundle)
        builder.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(response: ReloginResponse?) {
        // Replies whose timestamp is not the latest lastRequestTime are dropped, so a slow answer
        // to an older request cannot trigger a save.
        if (lastRequestTime != response!!.timestamp) {
            return
        }

        // A session error closes the progress dialog and hands the expired response to whoever
        // handles OnLoginTokenExpiredEvent.
        if (ActivityHelper.isSessionError(response)) {
            progressDialog?.dismissAfterStart()
            EventBus.getDefault().post(OnLoginTokenExpiredEvent(response))
        } else if (isSuccess(response)) {

            // reloginFlag "1" means the user must log in again. The error message is shown through
            // DeferredTabAction after 1.5 s, and the relogin screen starts with request 800.
            val logicalErrMsg = "1" == response.reloginFlag
            if (logicalErrMsg) {
                progressDialog?.dismissAfterStart()

                val message = ActivityHelper.buildErrorMessage(requireContext(), response, getString(R.string.message_api_default_error_internal))
                val mainThread = Handler(Looper.getMainLooper())
                mainThread.postDelayed(DeferredTabAction(0, 1, message), 1500L)

                val intent = WorkCareerReLoginActivity.createIntent(activity!!, response.jobseekerName)
                startActivityForResult(intent, 800)
            } else {
                // requestType ("1" temporary save, "2" submit, set in onOtherSelected) decides the
                // form that ResumeFormBuilder builds.
                val type = requestType
                // Without an activity there is no context to build the form, so the request is
                // abandoned and only the progress dialog is closed.
                if (activity == null) {
                    progressDialog?.dismissAfterStart()
                } else {
                    val form = ResumeFormBuilder.DEFAULT.buildForm(activity!!.applicationContext, careerRepository.getAccessToken(), type, responseDto.jobHistoryDocTemplate)

                    // A fresh timestamp is taken before the update call, so the StatusResponse
                    // handler accepts only this update's reply.
                    lastRequestTime = System.currentTimeMillis()

                    apiRequester.updateWorkCareer(form, lastRequestTime)
                }
            }
        } else {
            // Any other failure shows a toast with duration 0, but only when an error message
            // could be built, and then closes the progress dialog.
            val message = ActivityHelper.buildErrorMessage(requireContext(), response, getString(R.string.message_api_default_error_internal))
            if (message != null && StringUtils.isNotEmpty(message)) {
                val toast = ToastMessage()
                toast.message = message
                toast.duration = 0
                EventBus.getDefault().post(toast)
            }
            progressDialog?.dismissAfterStart()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(response: StatusResponse?) {
        // Same staleness check as the relogin handler: only the reply to the latest request is
        // processed.
        if (lastRequestTime != response!!.timestamp) {
            return
        }

        // Cleared first so a later relogin reply cannot reuse this save type.
        requestType = null

        var reset = false

        when {
            ActivityHelper.isSessionError(response) -> {
                EventBus.getDefault().post(OnLoginTokenExpiredEvent(response))
            }
            isSuccess(response) -> {
                when {
                    // resultCode "2" notifies the host and asks ApiErrorEvent to reset. reset
                    // stays false when no host listener exists.
                    StringUtils.isEqual(response.resultCode, "2") -> {
                        if (callback != null) {
                            callback!!.onFormUpdated()
                            reset = true
                        }

                        // Analytics fire only when ResumeFormBuilder.DEFAULT has tracking turned
                        // on. Submit and save each record their own action.
                        if (ResumeFormBuilder.DEFAULT.trackingEnabled) {
                            formPresenter.state.tracker = DorderiaAction.ResumeSubmitAction()
                            formPresenter.track(HashMap())
                        }
                    }
                    StringUtils.isEqual(response.resultCode, "1") -> {
                        if (ResumeFormBuilder.DEFAULT.trackingEnabled) {
                            formPresenter.state.tracker = DorderiaAction.ResumeSaveAction()
                            formPresenter.track(HashMap())
                        }
                    }
                }
                // ApiErrorEvent is posted on success too, carrying the reset flag, so its
                // subscriber handles both outcomes in one place.
                EventBus.getDefault().post(ApiErrorEvent(response, resources.getString(R.string.message_api_default_error_internal), reset))
            }
            else -> {
                EventBus.getDefault().post(ApiErrorEvent(response, resources.getString(R.string.message_api_default_error_internal)))
            }
        }
        // The progress dialog is closed on every path that passes the timestamp check.
        progressDialog?.dismissAfterStart()
    }

    /**
     * Save type of the request in flight: "1" temporary save, "2" submit. It is read when the
     * login check succeeds and cleared when the status arrives.
     */
    var requestType: String? = null

    /**
     * Correlation token. Each new request sets it to the current time, and every response handler
     * drops replies whose timestamp differs. It starts at 0.
     */
    var lastRequestTime : Long = 0

    /**
     * Starts a temporary save only when requestTime matches lastRequestTime. The match check runs
     * before lastRequestTime is overwritten with a new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TempSubmitRequest) {
        if (lastRequestTime != event.requestTime) {
            return
        }

        requestType = "1"
        lastRequestTime = System.currentTimeMillis()
        apiRequester.checkLogin(lastRequestTime, careerRepository.getAccessToken())
    }

    /**
     * Copies each experience row's form into a new list. It returns an empty list while
     * experienceList has not been looked up.
     */
    val experienceItems: ArrayList<ResumeInfo.JobHistory>
        get() {
            val jobList = ArrayList<ResumeInfo.JobHistory>()
            if (!this::experienceList.isInitialized) {
                return jobList
            }

            for (formRequest in (experienceList.adapter as JobHistoryExperienceArrayAdapter).items) {
                jobList.add(formRequest.form)
            }
            return jobList
        }

    /**
     * Opens the level chooser for a language row. It passes the level strings, the currently
     * selected level and the row position under LANGUAGE_LEVEL_ITEM_ARG_KEY. This fragment is the
     * dialog's CategoryDialogListener, so the choice comes back in onCategoryChosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LanguageEditEvent?) {
        if (activity == null) {
            return
        }
        if (isMessageDialogShowing()) {
            return
        }
        val language = event!!.language

        val selectedIndex = language.selectedIndex

        val adapter = languageList.adapter as JobHistoryLanguageArrayAdapter
        val bundle = Bundle()
        bundle.putStringArray("CATEGORY_ITEMS_ARG_KEY",
                activity!!.resources.getStringArray(R.array.work_career_lang_level_array))
        bundle.putInt("CATEGORY_DEFAULT_ITEM_ARG_KEY", selectedIndex)
        bundle.putString("CATEGORY_POSITIVE_ARG_KEY",
                activity!!.resources.getString(R.string.work_career_category_dialog_other_str))
        bundle.putString("CATEGORY_NEGATIVE_ARG_KEY",
                activity!!.resources.getString(R.string.work_career_category_dialog_cancel_str))
        bundle.putInt("LANGUAGE_LEVEL_ITEM_ARG_KEY",
                adapter.getPosition(language))
        val paramsBundle = Bundle(bundle)

        val args = Bundle()
        args.putInt("request_code", -1)
        args.putBundle("params", paramsBundle)
        val dialog = WorkCareerCategoryDialogFragment()
        dialog.arguments = args
        dialog.show(childFragmentManager, "MESSAGE_FRAGMENT_TAG")
    }

    /**
     * Replaces the experience row at form.mode with the form carried by the event, passing false
     * as updateItem's flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CareerFormHolder.ValueHolder) {
        val adapter = mWorkCareerJobHistoryContainer.findViewById<JobHistoryListLinearLayout>(R.id.work_career_history_inner_container_include).adapter as JobHistoryExperienceArrayAdapter
        val form = event.value
        adapter.updateItem(form, form.mode, false)
    }

    /**
     * True when a fragment tagged MESSAGE_FRAGMENT_TAG exists in this fragment's or the activity's
     * manager. The message and category dialogs both use that tag, so handlers use this check to
     * avoid stacking a second dialog.
     */
    fun isMessageDialogShowing(): Boolean =
            childFragmentManager.findFragmentByTag("MESSAGE_FRAGMENT_TAG") != null ||
            activity != null && activity!!.supportFragmentManager.findFragmentByTag("MESSAGE_FRAGMENT_TAG") != null

    /*
    入力フォームの再作成処理
     */
    fun restoreFormData(data: ResumeInfo?) {
        if (data == null) {
            return
        }

        if (null != data.jobHistorySummary) {
            responseDto.jobHistorySummary = data.jobHistorySummary
        }

        if (null != data.experienceAndSkillList) {
            responseDto.experienceAndSkillList = data.experienceAndSkillList
        }

        if (data.jobHistoryCommonFmtList != null && StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "1")) {
            responseDto.jobHistoryCommonFmtList = data.jobHistoryCommonFmtList
        } else if (data.jobHistoryItFmtList != null && StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "2")) {
            responseDto.jobHistoryItFmtList = data.jobHistoryItFmtList
        } else if (data.jobHistorySalesFmtList != null && StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "3")) {
            responseDto.jobHistorySalesFmtList = data.jobHistorySalesFmtList
        }

        if (null != data.qualificationList) {
            responseDto.qualificationList = data.qualificationList
        }

        if (null != data.languageStudyList) {
            responseDto.languageStudyList = data.languageStudyList
        }

        if (null != data.selfPr) {
            responseDto.selfPr = data.selfPr
        }
    }

    /**
     * Stores the picked date on the qualification row as year, the year label string, month and
     * the month label string. For example, 2020 and 4 give "2020" + year label + "4" + month
     * label. The list is then redrawn and refresh events are posted.
     */
    override fun onDateSelected(year: Int, month: Int, day: Int, position: Int, extra: Int) {
        val adapter = qualificationList.adapter as JobHistoryQualificationArrayAdapter
        val formRequest = adapter.getItem(position)
        if (formRequest != null) {
            val date = Integer.toString(year) + resources.getString(R.string.year) +
                    Integer.toString(month) + resources.getString(R.string.month)
            formRequest.type.acquisitionPeriod = date

            adapter.notifyDataSetChanged()
            adapter.postRefreshEvent()

            postListRefresh()
        }
    }

    override fun onDismissed() {}

    /**
     * Only level indexes 0 to 4 are applied, and any other index is ignored. The index picks the
     * level string and is kept as selectedIndex; for example, 2 stores the third entry of the
     * level array on the row at itemIndex.
     */
    override fun onCategoryChosen(categoryIndex: Int, itemIndex: Int) {
        if (categoryIndex == 0 || categoryIndex == 1 || categoryIndex == 2 || categoryIndex == 3 || categoryIndex == 4) {
            val adapter = languageList.adapter as JobHistoryLanguageArrayAdapter
            val formRequest = adapter.getItem(itemIndex)
            if (formRequest != null) {
                val optionStringArray = adapter.resources.getStringArray(R.array.work_career_lang_level_array)
                formRequest.option.languageLevel = optionStringArray[categoryIndex]
                formRequest.selectedIndex = categoryIndex
                adapter.notifyDataSetChanged()
                adapter.postRefreshEvent()
                adapter.postRefreshEvent()
            }
        }
    }

    /**
     * Creates the experience adapter once, filled from the list that matches the template, and
     * reuses it afterwards. The rows are sorted with GroupStatusComparator unless a detail screen
     * is pending (addButtonClicked). The add button is disabled once isPastEnd(20) holds.
     */
    fun refreshExperienceList() {
        experienceList = mWorkCareerJobHistoryContainer.findViewById(R.id.work_career_history_inner_container_include)
        val adapter : JobHistoryExperienceArrayAdapter
        if (experienceList.adapter == null) {
            adapter = JobHistoryExperienceArrayAdapter(activity!!, ItemClickListener(), this)
            val template = responseDto.jobHistoryDocTemplate

            if (StringUtils.isEqual(template, "1")) {
                loadExperienceItems(adapter, responseDto.jobHistoryCommonFmtList)
            } else if (StringUtils.isEqual(template, "2")) {
                loadExperienceItems(adapter, responseDto.jobHistoryItFmtList)
            } else if (StringUtils.isEqual(template, "3")) {
                loadExperienceItems(adapter, responseDto.jobHistorySalesFmtList)
            }
        } else {
            adapter = experienceList.adapter as JobHistoryExperienceArrayAdapter
        }
        //リスト呼び出しソート
        if (!addButtonClicked) {
            adapter.sort(GroupStatusComparator())
            adapter.postRefreshEvent()

            postListRefresh()
        }

        postListRefresh()

        if (adapter.isPastEnd(20)) {
            setAddButtonEnabled(experienceAddButton, false)
        }
    }

    /**
     * Adds one row per job history, or a single blank row when the list is null or empty, so the
     * section is never shown with zero rows. It attaches the adapter to experienceList, which must
     * already be looked up.
     */
    fun loadExperienceItems(adapter: JobHistoryExperienceArrayAdapter, items: List<ResumeInfo.JobHistory>?) {
        if (items != null && items.isNotEmpty()) {
            for (jobHistory in items) {
                adapter.add(FormRequest(jobHistory, responseDto.jobHistoryDocTemplate))
            }
        } else {
            val jobHistory = ResumeInfo.JobHistory()
            adapter.add(FormRequest(jobHistory, responseDto.jobHistoryDocTemplate))
        }
        experienceList.adapter = adapter
    }

    /**
     * Creates the skill adapter once from experienceAndSkillList, or with a single blank row, and
     * reuses it afterwards. The add button is disabled once isPastEnd(5) holds.
     */
    fun refreshSkillList() {
        skillList = mWorkCareerSkillContainer.findViewById(R.id.work_career_skill_inner_container_include)
        val adapter: JobHistorySkillArrayAdapter
        if (skillList.adapter == null) {
            // The second argument of SampleClickListener here is the document template, which the
            // listener forwards in SampleSelectEvent.
            adapter = JobHistorySkillArrayAdapter(activity!!, ItemClickListener(), SampleClickListener("WORK_CATEGORY_SKILL_SAMPLE_TAG", responseDto.jobHistoryDocTemplate))
            if (responseDto.experienceAndSkillList != null && responseDto.experienceAndSkillList.size > 0) {
                for (skill in responseDto.experienceAndSkillList) {
                    adapter.add(CodeRequest(skill))
                }
            } else {
                val skill = ResumeInfo.ExperienceSkill()
                adapter.add(CodeRequest(skill))
            }
            skillList.adapter = adapter
        } else {
            adapter = skillList.adapter as JobHistorySkillArrayAdapter
        }
        if (adapter.isPastEnd(5)) {
            setAddButtonEnabled(skillAddButton, false)
        }

        adapter.postWorkCareerEvent()
    }

    /**
     * Swaps the background, text colour and left icon between the active and inactive resources,
     * and sets clickability to match. A null button is ignored. requireContext means this must run
     * while attached.
     */
    fun setAddButtonEnabled(button: Button?, enabled: Boolean) {
        if (button == null) {
            return
        }
        if (enabled) {
            button.setBackgroundResource(R.drawable.bt_work_career_add_item_active)
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_work_career_add_button_active))
            button.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_job_history_item_add), null, null, null)
        } else {
            button.setBackgroundResource(R.drawable.bt_work_career_add_item_inactive)
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_work_career_add_button_inactive))
            button.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_job_history_item_add_off), null, null, null)
        }
        button.isClickable = enabled
    }

    /**
     * Opens the tapped link with ACTION_VIEW. It does nothing while a message dialog is up or the
     * fragment is detached.
     */
    override fun onLinkClick(textView: TextView?, uri: Uri?) {
        if (textView == null || uri == null) return
        if (isMessageDialogShowing()) {
            return
        }
        if (activity == null) {
            return
        }
        try {
            textView.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // App can't launch browser as no browser installed
            val appContext = activity!!.applicationContext
            val toast = ToastMessage()
            toast.message = ""
            toast.message = appContext.resources.getString(R.string.message_browser_not_fonund)
            toast.duration = 0
            EventBus.getDefault().post(toast)
        }
    }

    /**
     * Hides the bottom button bar while the soft keyboard is up and shows it again when it closes.
     */
    override fun onMeasured(view: FrameLayout) {
        if (WorkCareerFrameLayout.isKeyboardShown(mFrameContainer)) {
            mWorkCareerButtonBarContainer.visibility = View.GONE
        } else {
            mWorkCareerButtonBarContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Row delete taps. The view's tag must be the row's BaseRequest, and the ItemTapEvent it posts
     * leads to the confirmation dialog above.
     */
    inner class ItemClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            if (!clickGuard.compareAndSet(false, true)) return
            mainHandler.postDelayed(object : Runnable {
                override fun run() {
                    clickGuard.set(false)
                }
            }, 500)

            val event = ItemTapEvent()
            event.item = view!!.tag as BaseRequest
            event.view = view
            EventBus.getDefault().post(event)
        }
    }

    /**
     * The tapped view's tag is read as the item index (Int?) and sent with the two tags in a
     * SampleSelectEvent.
     */
    inner class SampleClickListener(val sampleTag: String, val categoryTag: String) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (!clickGuard.compareAndSet(false, true)) return
            mainHandler.postDelayed(object : Runnable {
                override fun run() {
                    clickGuard.set(false)
                }
            }, 500)
            EventBus.getDefault().post(SampleSelectEvent(view!!.tag as Int?, sampleTag, categoryTag, true))
        }
    }

    /**
     * action is the save type: "1" for the temporary-save button, "2" for submit. The confirmation
     * dialog is requested through SubmitDialogEvent. The analytics below fire at tap time, before
     * the user confirms, and are chosen by template and by clickedNew.
     */
    inner class SubmitButtonClickListener(val action: String) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!clickGuard.compareAndSet(false, true)) return
            mainHandler.postDelayed(object : Runnable {
                override fun run() {
                    clickGuard.set(false)
                }
            }, 500)

            val dialogEvent = SubmitDialogEvent()
            dialogEvent.requestType = action
            EventBus.getDefault().post(dialogEvent)

            if (v.id == R.id.button_work_career_sheet_submit) {
                val events: List<String>
                // A submit from a new sheet records two events, and an edited sheet records one.
                if (clickedNew) {
                    events = Arrays.asList("event16", "event17")
                } else {
                    events = Arrays.asList("event17")
                }
                if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "1")) {
                    if (clickedNew) {
                        eventTracker.trackWithEvents(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_COMMON_SUBMIT, HashMap(), events)
                    } else {
                        eventTracker.trackWithEvents(AnalyticsEvent.JOB_HISTORY_MAKING_EDIT_COMMON_SUBMIT, HashMap(), events)
                    }
                    val tag = KarteTracker.TAG
                    KarteTracker.trackCustomEvent(KarteCustomEventTracker.CommonKarteEvent.value)
                } else if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "3")) {
                    if (clickedNew) {
                        eventTracker.trackWithEvents(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_SALES_SUBMIT, HashMap(), events)
                    } else {
                        eventTracker.trackWithEvents(AnalyticsEvent.JOB_HISTORY_MAKING_EDIT_SALES_SUBMIT, HashMap(), events)
                    }
                    val tag = KarteTracker.TAG
                    KarteTracker.trackCustomEvent(KarteCustomEventTracker.SalesKarteEvent.value)
                } else if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "2")) {
                    if (clickedNew) {
                        eventTracker.trackWithEvents(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_IT_SUBMIT, HashMap(), events)
                    } else {
                        eventTracker.trackWithEvents(AnalyticsEvent.JOB_HISTORY_MAKING_EDIT_IT_SUBMIT, HashMap(), events)
                    }
                    val tag = KarteTracker.TAG
                    KarteTracker.trackCustomEvent(KarteCustomEventTracker.ItKarteEvent.value)
                }
            } else if (v.id == R.id.button_work_career_sheet_temp) {
                if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "1")) {
                    if (clickedNew) {
                        eventTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_COMMON_SAVE, null)
                    } else {
                        eventTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_EDIT_COMMON_SAVE, null)
                    }
                } else if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "3")) {
                    if (clickedNew) {
                        eventTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_SALES_SAVE, null)
                    } else {
                        eventTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_EDIT_SALES_SAVE, null)
                    }
                } else if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "2")) {
                    if (clickedNew) {
                        eventTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_NEW_IT_SAVE, null)
                    } else {
                        eventTracker.track(AnalyticsEvent.JOB_HISTORY_MAKING_EDIT_IT_SAVE, null)
                    }
                }
            }
        }
    }

    /**
     * tag is the list category ("10" to "13") matched by the RefreshEvent handler. Focus moves to
     * the tapped button and the keyboard is hidden, so no text field keeps focus while a row is
     * added.
     */
    inner class AddButtonClickListener(val tag: String) : View.OnClickListener {

        override fun onClick(view: View) {
            if (!clickGuard.compareAndSet(false, true)) return
            mainHandler.postDelayed(object : Runnable {
                override fun run() {
                    clickGuard.set(false)
                }
            }, 500)
            if (isMessageDialogShowing()) {
                return
            }
            if (activity != null) {
                val currentFocus = activity!!.currentFocus
                if (currentFocus != null) {
                    val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.requestFocus()

            val event = RefreshEvent()
            event.category = tag
            EventBus.getDefault().post(event)
        }

    }

    /**
     * Hides the keyboard, parks focus on the language add button, then posts the tapped row (its
     * OptionRequest tag) for the level chooser.
     */
    inner class LanguageEditClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            if (!clickGuard.compareAndSet(false, true)) return
            mainHandler.postDelayed(object : Runnable {
                override fun run() {
                    clickGuard.set(false)
                }
            }, 500)
            TextFormatUtils.hideKeyboard(activity)
            val addButton: View = languageAddButton!!
            addButton.isFocusable = true
            addButton.isFocusableInTouchMode = true
            addButton.requestFocus()
            val event = LanguageEditEvent()
            event.language = view!!.tag as OptionRequest
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Plain bus messages. The lateinit fields must be set before posting, or the subscriber throws
     * on access.
     */
    class ItemTapEvent {
        lateinit var view : View
        lateinit var item : BaseRequest
    }

    class RefreshEvent {
        lateinit var category : String
    }

    class SubmitDialogEvent {
        var requestType: String? = null
    }

    class LanguageEditEvent {
        lateinit var language: OptionRequest
    }

    /**
     * Carries a draft flag and the temporary-save timestamp text.
     */
    class FlagTextEvent(isDraft: Boolean, jobHistoryTmpSaveTstamp: String?) {
        val flag: Boolean
        val text: String?

        init {
            flag = isDraft
            text = jobHistoryTmpSaveTstamp
        }
    }

    /**
     * Full snapshot of the sheet, built by the SheetDataHolder handler.
     */
    class SaveFormEvent {
        lateinit var formData: ResumeInfo
    }

    class ScrollToFocusEvent

    /**
     * Attached to the summary and self-PR fields. Gaining focus posts ScrollToFocusEvent, which
     * scrolls the field into place.
     */
    class FocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                EventBus.getDefault().post(ScrollToFocusEvent())
            }
        }
    }

    /**
     * The services are pulled from the PDTApplication component here, so they exist before any
     * view or bus callback that uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity().application as PDTApplication).applicationComponent as AppComponent
        careerRepository = component.accessTokenStoreProvider.get()
        eventTracker = component.analyticsTrackerProvider.get()
        apiRequester = component.workCareerRepositoryProvider.get()
        formPresenter = component.analyticsManagerProvider.get()

        if (context is SheetChangeListener) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = requireActivity().window
        // Keeps the keyboard hidden when the screen opens and resizes the window for it.
        // onMeasured relies on the resize to detect the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Registering here, before the views exist, is why the handlers guard against unbound
        // views.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Positive-button callback of every message dialog. Codes 100 to 400 delete the row at
     * removeIndex and re-enable that list's add button, since a slot is free again. Codes 500 and
     * 600 start the save flow. Any other code only posts a history update.
     */
    override fun onOtherSelected(requestCode: Int, removeIndex: Int) {
        // Rejects the -1 position a delete prompt could carry. Save dialogs always pass 0.
        if (removeIndex < zero) {
            return
        }
        var message = resources.getString(R.string.work_career_submit_progress_message)
        var type = ""
        if (100 == requestCode) {
            val adapter = skillList.adapter as JobHistorySkillArrayAdapter
            val discardedSkill = adapter.getItem(removeIndex)
            adapter.removeItem(discardedSkill)

            setAddButtonEnabled(skillAddButton, true)
            adapter.postWorkCareerEvent()
        } else if (200 == requestCode) {
            val adapter = experienceList.adapter as JobHistoryExperienceArrayAdapter
            val discarderdItem = adapter.getItem(removeIndex)
            adapter.removeItem(discarderdItem)

            setAddButtonEnabled(experienceAddButton, true)
            if (adapter.count == 0) {
                mDetailDivider.visibility = View.GONE
            }
        } else if (300 == requestCode) {
            val sd = qualificationList.adapter as JobHistoryQualificationArrayAdapter
            val qualificationRequest = sd.getItem(removeIndex)
            sd.removeItem(qualificationRequest)

            setAddButtonEnabled(qualificationAddButton, true)
            postListRefresh()
            if (sd.count == 0) {
                mQualificationDivider.visibility = View.GONE
            }
        } else if (400 == requestCode) {
            val adapter = languageList.adapter as JobHistoryLanguageArrayAdapter
            val discardedLang = adapter.getItem(removeIndex)
            adapter.removeItem(discardedLang)

            setAddButtonEnabled(languageAddButton, true)
            adapter.postRefreshEvent()
            if (adapter.count == 0) {
                mLangDivider.visibility = View.GONE
            }
        }
        // 500 selects a temporary save ("1") with its own progress text. Every other code selects
        // submit ("2"), but only 500 and 600 go on to send anything.
        if (500 == requestCode) {
            type = "1"
            message = resources.getString(R.string.work_career_temp_progress_message)
        } else {
            type = "2"
        }
        // The login check is sent first; the actual update happens in the ReloginResponse handler.
        // progressDialog is non-null here because onCreateView creates it.
        if (500 == requestCode || 600 == requestCode) {
            requestType = type
            lastRequestTime = System.currentTimeMillis()
            apiRequester.checkLogin(lastRequestTime, careerRepository.getAccessToken())
            val progress = progressDialog!!
            progress.message = message
            progress.showProgress(requireActivity(), parentFragmentManager, "ProgressDialogFragment")
        }

        // Posted after every confirmation so the parent snapshot reflects removals immediately.
        postHistoryUpdate()
    }

    override fun onCancelSelected() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // 職務経歴詳細画面からの戻り
            200 -> {
                // Only a result carrying RESULT_DATA_DETAIL changes the list. Cancelling the
                // detail screen skips straight to clearing addButtonClicked.
                if (data != null && data.getSerializableExtra("RESULT_DATA_DETAIL") != null) {
                    // refreshExperienceList runs while addButtonClicked is still true, so it does
                    // not sort. The single sort happens below, after updateItem has put the
                    // returned form at its mode index.
                    refreshExperienceList()

                    //今回追加した項目を捕捉 して リストに追加する
                    val newFormRequest = data.getSerializableExtra("RESULT_DATA_DETAIL") as FormRequest?
                    experienceList = mWorkCareerJobHistoryContainer.findViewById(R.id.work_career_history_inner_container_include)
                    val adapter = experienceList.adapter as JobHistoryExperienceArrayAdapter?
                    if (adapter != null) {
                        if (newFormRequest != null) {
                            adapter.updateItem(newFormRequest, newFormRequest.mode, true)
                            // リスト内をソート
                            adapter.sort(GroupStatusComparator())
                            adapter.postRefreshEvent()
                            EventBus.getDefault().post(CareerFormHolder())
                        }

                        // 最大数を越えたら追加ボタンを非アクティブに
                        if (adapter.isPastEnd(20)) {
                            setAddButtonEnabled(experienceAddButton, false)
                        }
                        if (adapter.count > 0) {
                            mDetailDivider.visibility = View.VISIBLE
                        }
                    }
                    postListRefresh()
                }
                // Cleared on every return from the detail screen, including cancel, so later
                // refreshes sort again.
                addButtonClicked = false
            }
            // Sample screen result. Skill samples fill the title and detail of the row at
            // ARG_KEY_ITEM_INDEX, and self-PR samples replace the self-PR text. Focus then moves
            // to the section title.
            700 -> {
                if (data != null) {
                    refreshSkillList()
                    val categoryTag = data.getStringExtra("ARG_KEY_CATEGORY_TAG")
                    val sampleTitle = data.getStringExtra("ARG_KEY_SAMPLE_TITLE")
                    val sampleContent = data.getStringExtra("ARG_KEY_SAMPLE_CONTENT")
                    val index = data.getIntExtra("ARG_KEY_ITEM_INDEX", -1)

                    if (StringUtils.isEqual(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
                        val adapter = skillList.adapter as JobHistorySkillArrayAdapter
                        val itemRequest = adapter.getItem(index)
                        // A missing index gives -1 and a null item, so nothing is written.
                        if (index >= 0 && itemRequest != null) {
                            itemRequest.code2.experienceAndSkillTitle = sampleTitle
                            itemRequest.code2.experienceAndSkillDetail = sampleContent
                            adapter.notifyDataSetChanged()
                        }

                        val editTargetView = mWorkCareerSkillContainer.findViewById<View>(R.id.work_career_skill_title)
                        editTargetView.isFocusable = true
                        editTargetView.isFocusableInTouchMode = true
                        editTargetView.requestFocus()
                    } else if (StringUtils.isEqual(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
                        responseDto.selfPr = sampleContent
                        val edit = mWorkCareerSelfPrContaier.findViewById<EditText>(R.id.work_career_self_pr_edit)
                        edit.setText(responseDto.selfPr)

                        val editTargetView = mWorkCareerSelfPrContaier.findViewById<View>(R.id.work_career_self_pr_title)
                        editTargetView.isFocusable = true
                        editTargetView.isFocusableInTouchMode = true
                        editTargetView.requestFocus()

                        // Clearing the snapshot stops the next onResume from restoring the old
                        // self-PR over the sample.
                        restoredData = null
                    }
                }
            }
        }

        postHistoryUpdate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // ButterKnife must bind before any annotated view is touched.
        val view = inflater.inflate(R.layout.fragment_work_career_sheet, container, false) as ViewGroup
        unbinder = ButterKnife.bind(this, view)
        view.setTag("WorkCareerSheetFragment")
        mainHandler = Handler(Looper.getMainLooper())
        mScrollView.setFillViewport(true)
        if (arguments != null) {

            val builder = ResumeFormBuilder.DEFAULT

            // The cast assumes the argument is a ResumeInfo. The headline is set to
            // JOB_HISTORY_CURRENT_CREATE for as long as the view exists and cleared in
            // onDestroyView.
            responseDto = arguments!!.getSerializable("ARG_KEY_RESPONSE_DTO") as ResumeInfo
            builder.headline = "JOB_HISTORY_CURRENT_CREATE"

            clickedNew = arguments!!.getBoolean("ARG_KEY_IS_CLICKED_NEW", false)
        }

        // On recreation the pending-detail flag and the saved sheet are restored. The saved scroll
        // position is applied here and the saved form data is merged into responseDto.
        if (savedInstanceState != null) {
            addButtonClicked = savedInstanceState.getBoolean("IS_ADD_BUTTON_CLICK", false)

            restoredData = savedInstanceState.getSerializable("EXTRA_LIST_DATA") as ResumeInfo?
            restoreFormData(restoredData)

            if (this::mScrollView.isInitialized) {
                mScrollView.scrollTo(0, savedInstanceState.getInt("EXTRA_LIST_SCROLL_POSITION"))
            }
        } else {
            restoredData = null
        }

        skillList = mWorkCareerSkillContainer.findViewById(R.id.work_career_skill_inner_container_include)
        experienceList = mWorkCareerJobHistoryContainer.findViewById(R.id.work_career_history_inner_container_include)
        languageList = mWorkCareerLangContainer.findViewById(R.id.work_career_lang_inner_container_include)
        qualificationList = mWorkCareerQualificationContainer.findViewById(R.id.work_career_qualification_inner_container_include)

        val summaryEdit = mWorkCareerSummaryContainer.findViewById<EditText>(R.id.work_career_summary_edit)
        val summaryCounter = mWorkCareerSummaryContainer.findViewById<TextView>(R.id.work_career_summary_counter)
        // The summary is limited to 400 characters by LimitLengthFilter, which gets the validation
        // and length-over messages. A watcher receives the counter view.
        summaryEdit.filters = arrayOf<InputFilter>(LimitLengthFilter(resources.getString(R.string.work_career_dialog_validation_error), resources.getString(R.string.work_career_dialog_length_over, 400), 400))
        summaryEdit.addTextChangedListener(FirstFieldTextWatcher(this, summaryCounter))
        summaryEdit.setText(responseDto.jobHistorySummary)
        postListRefresh()
        (summaryEdit.parent as View).tag = CodeLabel(0, "14")
        summaryEdit.onFocusChangeListener = FocusChangeListener()

        val prEdit = mWorkCareerSelfPrContaier.findViewById<EditText>(R.id.work_career_self_pr_edit)
        val prCounter = mWorkCareerSelfPrContaier.findViewById<TextView>(R.id.work_career_self_pr_counter)
        val prSample = mWorkCareerSelfPrContaier.findViewById<TextView>(R.id.work_career_self_pr_sample)
        // The self-PR field follows the same pattern with a 2000-character limit, and its parent
        // is labelled "15".
        prEdit.filters = arrayOf<InputFilter>(LimitLengthFilter(resources.getString(R.string.work_career_dialog_validation_error), resources.getString(R.string.work_career_dialog_length_over, 2000), 2000))
        prEdit.addTextChangedListener(SecondFieldTextWatcher(this, prCounter))
        prEdit.setText(responseDto.selfPr)
        prSample.setOnClickListener(SampleClickListener("WORK_CAEGORY_SELF_PR_SAMPLE_TAG", responseDto.jobHistoryDocTemplate))
        // The sample link's tag is read as the item index by SampleClickListener, so it is 0.
        prSample.tag = zero
        postListRefresh()
        (prEdit.parent as View).tag = CodeLabel(zero, "15")
        prEdit.onFocusChangeListener = FocusChangeListener()

        mFrameContainer.setListener(this)

        progressDialog = ProgressDialogFragment()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ResumeFormBuilder.DEFAULT.headline = ""
        unbinder.unbind()
    }

    /**
     * Runs on every resume. It refreshes the bus listeners, date and name, rewires the add and
     * save buttons, and builds each adapter the first time it finds none. Existing adapters are
     * reused, so rows edited in memory survive returning from other screens.
     */
    override fun onResume() {
        super.onResume()

        EventBus.getDefault().post(RefreshEvent("JOB_HISTORY_CURRENT_CREATE"))
        postHistoryUpdate()

        restoreFormData(restoredData)

        // Shows today's date, not the sheet's creation time, formatted with this year-month-day
        // pattern.
        val sdf = SimpleDateFormat("yyyy年MM月dd日")
        val date = Date(System.currentTimeMillis())
        mCommonCreateDate.text = sdf.format(date)

        mCommonUserName.text = resources.getString(R.string.label_work_career_sheet_user_name, responseDto.jobseekerName)

        skillAddButton = mWorkCareerSkillContainer.findViewById(R.id.work_career_skill_add_button)
        skillAddButton!!.setOnClickListener(AddButtonClickListener("10"))

        experienceAddButton = mWorkCareerJobHistoryContainer.findViewById(R.id.work_career_exp_corp_add_button)
        experienceAddButton!!.setOnClickListener(AddButtonClickListener("11"))

        qualificationAddButton = mWorkCareerQualificationContainer.findViewById(R.id.work_career_qualification_add_button)
        qualificationAddButton!!.setOnClickListener(AddButtonClickListener("12"))

        languageAddButton = mWorkCareerLangContainer.findViewById(R.id.work_career_lang_add_button)
        languageAddButton!!.setOnClickListener(AddButtonClickListener("13"))

        mTempButton.setOnClickListener(SubmitButtonClickListener("1"))
        mSubmitButton.setOnClickListener(SubmitButtonClickListener("2"))

        refreshSkillList()
        if (activity != null) {

            languageList = mWorkCareerLangContainer.findViewById(R.id.work_career_lang_inner_container_include)
            val adapter: JobHistoryLanguageArrayAdapter
            // The language adapter is created once, with one row per saved language or a single
            // blank row, and disabled for adding at 5 rows.
            if (languageList.adapter == null) {
                adapter = JobHistoryLanguageArrayAdapter(activity!!, ItemClickListener(), LanguageEditClickListener())

                val optionStringArray = activity!!.resources.getStringArray(R.array.work_career_lang_level_array)
                if (responseDto.languageStudyList != null && responseDto.languageStudyList.size > 0) {
                    for (language in responseDto.languageStudyList) {
                        adapter.add(OptionRequest(language, optionStringArray))
                    }
                } else {
                    val language = ResumeInfo.LanguageStudy()
                    adapter.add(OptionRequest(language, optionStringArray))
                }
                languageList.adapter = adapter
            } else {
                adapter = languageList.adapter as JobHistoryLanguageArrayAdapter
            }
            if (adapter.isPastEnd(5)) {
                setAddButtonEnabled(languageAddButton, false)
            }
            adapter.postRefreshEvent()
        }

        // The qualification adapter follows the same build-once rule, with a limit of 15 rows.
        qualificationList = mWorkCareerQualificationContainer.findViewById(R.id.work_career_qualification_inner_container_include)
        val adapter: JobHistoryQualificationArrayAdapter
        if (qualificationList.adapter == null) {
            adapter = JobHistoryQualificationArrayAdapter(activity!!, ItemClickListener(), this)

            if (responseDto.qualificationList != null && responseDto.qualificationList.size > 0) {
                for (qualification in responseDto.qualificationList) {
                    adapter.add(TypeRequest(qualification))
                }
            } else {
                val qualification = ResumeInfo.Qualification()
                adapter.add(TypeRequest(qualification))
            }

            qualificationList.adapter = adapter
        } else {
            adapter = qualificationList.adapter as JobHistoryQualificationArrayAdapter
        }
        if (adapter.isPastEnd(15)) {
            setAddButtonEnabled(qualificationAddButton, false)
        }

        postListRefresh()

        refreshExperienceList()

        // Text matching the resource pattern becomes links with the policy URI as scheme,
        // rewritten by PrPlTransformFilter. ClickableLinkMovementMethod sends taps to onLinkClick.
        val pattern = Pattern.compile(resources.getString(R.string.label_work_career_sheet_detail_prpl_pattern))

        val application = requireActivity().getApplicationContext()

        val scheme = CareerItemTypes.ConfirmationPageType.PDT_WORK_CAREER_POLICY.getUri(application).toString()

        val filter = PrPlTransformFilter(scheme)

        Linkify.addLinks(mWorkCareerPrPlText, pattern, scheme, null, filter)
        val linkMovementMethod = ClickableLinkMovementMethod()
        linkMovementMethod.setLinkClickListener(this, true)
        mWorkCareerPrPlText.setMovementMethod(linkMovementMethod)

        //タブのリフレッシュイベント発信
        postHistoryUpdate()

        // Added on every resume and removed in onPause, so layout passes only drive scrolling
        // while the screen is visible.
        mScrollView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onPause() {
        super.onPause()
        mScrollView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    /**
     * Rebuilds a ResumeInfo from the live views and adapters rather than from responseDto, so
     * unsaved edits survive recreation. Unbound parts become empty strings or empty lists. The
     * experience rows go into the list for the current template, next to the pending-detail flag
     * and scroll position.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        restoredData = null
        val dto = ResumeInfo()
        dto.jobHistorySummary = if (!this::mWorkCareerSummaryContainer.isInitialized)
            ""
        else
            mWorkCareerSummaryContainer.findViewById<EditText>(R.id.work_career_summary_edit).text.toString()
        dto.selfPr = if (!this::mWorkCareerSelfPrContaier.isInitialized)
            ""
        else
            mWorkCareerSelfPrContaier.findViewById<EditText>(R.id.work_career_self_pr_edit).text.toString()

        val skills = ArrayList<ResumeInfo.ExperienceSkill>()
        if (this::skillList.isInitialized) {
            for (skillRequest in (skillList.adapter as JobHistorySkillArrayAdapter).items) {
                skills.add(skillRequest.code2)
            }
        }
        dto.experienceAndSkillList = skills

        val qs = ArrayList<ResumeInfo.Qualification>()
        if (this::qualificationList.isInitialized) {
            for (qRequest in (qualificationList.adapter as JobHistoryQualificationArrayAdapter).items) {
                qs.add(qRequest.type)
            }
        }
        dto.qualificationList = qs

        val l = ArrayList<ResumeInfo.LanguageStudy>()
        if (this::languageList.isInitialized) {
            for (lRequest in (languageList.adapter as JobHistoryLanguageArrayAdapter).items) {
                l.add(lRequest.option)
            }
        }
        dto.languageStudyList = l

        if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "1")) {
            dto.jobHistoryCommonFmtList = experienceItems
        } else if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "2")) {
            dto.jobHistoryItFmtList = experienceItems
        } else if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "3")) {
            dto.jobHistorySalesFmtList = experienceItems
        }

        outState.putSerializable("EXTRA_LIST_DATA", dto)
        outState.putBoolean("IS_ADD_BUTTON_CLICK", addButtonClicked)

        if (this::mScrollView.isInitialized) {
            outState.putInt("EXTRA_LIST_SCROLL_POSITION", mScrollView.scrollY)
        }
    }

    /**
     * Click target for views given to the qualification and experience adapters as this fragment.
     * A qualification date opens the date picker, and an experience row opens its detail screen.
     */
    override fun onClick(view: View?) {
        if (!clickGuard.compareAndSet(false, true)) return
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                clickGuard.set(false)
            }
        }, 500)
        if (view!!.id == R.id.under_layer_qualification_ym_text) {

            val bundle = Bundle()
            val castRequest = view.tag as TypeRequest

            if (StringUtils.isNotEmpty(castRequest.type.acquisitionPeriod)) {
                // The stored period is split on the year label to prefill the picker. For example,
                // "2019" + year label + "5" + month label gives 2019 and 5 - 1 = 4. A value
                // without the year label yields one piece and leaves the picker without a preset.
                val dates = Pattern.compile(resources.getString(R.string.year)).split(castRequest.type.acquisitionPeriod)
                if (dates.size > 1) {
                    bundle.putInt("ARG_KEY_INPUT_YYYY", Integer.parseInt(dates[0]))
                    bundle.putInt("ARG_KEY_INPUT_MM", Integer.parseInt(dates[1].replace(resources.getString(R.string.month), "")) - 1)
                }
            }

            bundle.putInt("ARG_KEY_ITEM_INDEX",
                    (qualificationList.adapter as JobHistoryQualificationArrayAdapter).getPosition(castRequest))

            val paramsBundle = Bundle(bundle)

            val negativeLabel = resources.getString(R.string.work_career_create_dialog_cancel)
            val positiveLabel = resources.getString(R.string.work_career_category_dialog_other_str)

            val arguments = Bundle()
            arguments.putString("sitecatalyst_pagename", null)
            arguments.putInt("request_code", -1)
            arguments.putString("negativeLabel", negativeLabel)
            arguments.putString("positiveLabel", positiveLabel)
            arguments.putBundle("params", paramsBundle)

            val dialog = DatePickerDialogFragment()
            dialog.arguments = arguments
            dialog.show(childFragmentManager, "WorkCareerSheetFragment")
        } else if (view.id == R.id.under_layer_experience_relative_container) {

            val adapter = experienceList.adapter as JobHistoryExperienceArrayAdapter

            val castForm = view.getTag() as FormRequest
            // mode is set to the row's current position so the returned form replaces this same
            // row.
            castForm.mode = adapter.getPosition(castForm)

            val intent = Intent(activity, WorkCareerSheetDetailActivity::class.java)
            intent.putExtra("ARG_KEY_DTO", castForm)
            intent.putExtra("ARG_KEY_IS_ADD_BUTTON_CLICK", false)
            intent.putExtra("ARG_KEY_IS_CLICKED_NEW", clickedNew)

            startActivityForResult(intent, 200)
            // Set after launching, so the detail screen receives false but the list skips
            // re-sorting until the result returns.
            addButtonClicked = true
        }
    }

    /**
     * イベントを発信してデータの親へ渡す
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(holder: WorkCareerSheetDetailFragment.SheetDataHolder) {
        if (!this::mWorkCareerSummaryContainer.isInitialized
                || !this::mWorkCareerSelfPrContaier.isInitialized
                || !this::mWorkCareerSkillContainer.isInitialized
                || !this::mWorkCareerQualificationContainer.isInitialized
                || !this::mWorkCareerJobHistoryContainer.isInitialized)
            return
        val summaryEdit = mWorkCareerSummaryContainer.findViewById<EditText>(R.id.work_career_summary_edit)
        val selfPrEdit = mWorkCareerSelfPrContaier.findViewById<EditText>(R.id.work_career_self_pr_edit)

        val skillList = mWorkCareerSkillContainer.findViewById<JobHistoryListLinearLayout>(R.id.work_career_skill_inner_container_include).adapter as JobHistorySkillArrayAdapter?
        val languageList = mWorkCareerLangContainer.findViewById<JobHistoryListLinearLayout>(R.id.work_career_lang_inner_container_include).adapter as JobHistoryLanguageArrayAdapter?
        val qualificationList = mWorkCareerQualificationContainer.findViewById<JobHistoryListLinearLayout>(R.id.work_career_qualification_inner_container_include).adapter as JobHistoryQualificationArrayAdapter?
        val experienceList = mWorkCareerJobHistoryContainer.findViewById<JobHistoryListLinearLayout>(R.id.work_career_history_inner_container_include).adapter as JobHistoryExperienceArrayAdapter?

        val innerSheetData = holder.sheetData
        if (innerSheetData != null) {
            experienceList!!.updateItem(innerSheetData, innerSheetData.mode, true)
        }

        val sheetData = ResumeInfo()
        // Header and status fields are copied unchanged from responseDto. Only the text fields and
        // the lists come from the screen.
        sheetData.reloginFlag = responseDto.reloginFlag
        sheetData.jobseekerName = responseDto.jobseekerName
        sheetData.jobHistoryTmpSaveTstamp = responseDto.jobHistoryTmpSaveTstamp
        sheetData.jobHistoryExistFlag = responseDto.jobHistoryExistFlag
        sheetData.jobHistorySubmitTstamp = responseDto.jobHistorySubmitTstamp
        sheetData.jobHistoryDocTemplate = responseDto.jobHistoryDocTemplate

        sheetData.jobHistorySummary = summaryEdit.text.toString()
        sheetData.selfPr = selfPrEdit.text.toString()
        sheetData.authHeader = responseDto.authHeader
        sheetData.errorType = responseDto.errorType
        sheetData.messageCode = responseDto.messageCode
        sheetData.message = responseDto.message
        sheetData.timestamp = responseDto.timestamp
        sheetData.messageList = responseDto.messageList

        if (skillList != null) {
            for (i in 0 until skillList.count) {
                val item = skillList.getItem(i)
                if (item != null) {
                    sheetData.experienceAndSkillList.add(item.code2)
                }
            }
        }

        if (qualificationList != null) {
            for (i in 0 until qualificationList.count) {
                val item = qualificationList.getItem(i)
                if (item != null) {
                    sheetData.qualificationList.add(item.type)
                }
            }
        }

        if (languageList != null) {
            for (i in 0 until languageList.count) {
                val item = languageList.getItem(i)
                if (item != null) {
                    sheetData.languageStudyList.add(item.option)
                }
            }
        }

        // Each experience form is added to the job-history list that matches the template. For any
        // template other than "1" to "3", none is filled.
        if (experienceList != null) {
            for (i in 0 until experienceList.count) {
                val item = experienceList.getItem(i)
                if (item != null) {
                    val form = item.form
                    if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "1")) {
                        sheetData.jobHistoryCommonFmtList.add(form)
                    } else if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "2")) {
                        sheetData.jobHistoryItFmtList.add(form)
                    } else if (StringUtils.isEqual(responseDto.jobHistoryDocTemplate, "3")) {
                        sheetData.jobHistorySalesFmtList.add(form)
                    }
                }
            }
        }

        val event = SaveFormEvent()
        event.formData = sheetData

        EventBus.getDefault().post(event)

        postListRefresh()
    }

    /**
     * Posted on focus gain; passes false, so a self-PR focus does not scroll here, only on layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScrollToFocusEvent) {
        scrollToFocusedField(false)
    }

    /**
     * Fires on every layout pass while resumed, for example when the keyboard resizes the window,
     * and re-pins the focused field.
     */
    override fun onGlobalLayout() {
        if (activity == null) return
        scrollToFocusedField(true)
    }

    /**
     * Scrolls so the focused field's section sits at the top, using the CodeLabel tag on the
     * field's parent. Focus without such a tag does nothing.
     */
    fun scrollToFocusedField(isGlobalLayout: Boolean){
        if (activity == null) return
        val view = activity!!.currentFocus
        if (view != null) {
            val holderView = view.parent as View
            if (holderView.tag == null) return
            if (holderView.tag !is CodeLabel) return
            val tag = holderView.tag as CodeLabel
            // "14" (summary) scrolls to just below the title block.
            if (StringUtils.isEqual(tag.label, "14")) {
                val pinPoint = mTitleContainer.measuredHeight
                mScrollView.scrollTo(0, pinPoint)
            } else if (StringUtils.isEqual(tag.label, "10")) {
                var pinPoint = mTitleContainer.measuredHeight
                val skillTitle = mScrollView.findViewById<View>(R.id.work_career_skill_title)
                val underLay = mScrollView.findViewById<View>(R.id.under_layer_skill_linear)
                if (underLay != null) {
                    // For "10" the target offset adds one row height per preceding row. For
                    // example, title 200, rows 300 each, code 2, skill title 50 and summary 400
                    // give 200 + 600 + 50 + 400 = 1250.
                    if (tag.code > 0) {
                        pinPoint += underLay.measuredHeight * tag.code
                    }
                }

                pinPoint += skillTitle.measuredHeight
                val message = mScrollView.findViewById<View>(R.id.work_career_summary_container_include)
                pinPoint += message.measuredHeight
                mScrollView.scrollTo(0, pinPoint)
            } else if (isGlobalLayout && StringUtils.isEqual(tag.label, "15")) {
                var pinPoint: Int
                var measureH: Int
                pinPoint = mTitleContainer.measuredHeight
                measureH = mScrollView.findViewById<View>(R.id.work_career_summary_container_include).measuredHeight
                pinPoint += measureH
                measureH = mScrollView.findViewById<View>(R.id.work_career_skill_container_inclued).measuredHeight
                pinPoint += measureH
                measureH = mScrollView.findViewById<View>(R.id.work_career_job_history_container_include).measuredHeight
                pinPoint += measureH
                measureH = mScrollView.findViewById<View>(R.id.work_career_qualification_container_include).measuredHeight
                pinPoint += measureH
                measureH = mScrollView.findViewById<View>(R.id.work_career_lang_container_include).measuredHeight
                pinPoint += measureH
                mScrollView.scrollTo(0, pinPoint)
            }
        }
    }
}
