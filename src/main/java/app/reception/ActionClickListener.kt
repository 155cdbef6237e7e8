/*
 * Sends a view click to one of twelve screen-specific handlers, chosen by the integer action given
 * at construction, with target cast to the screen type that handler expects. Each branch reads
 * state from that screen or its view model and then does its work: a login API call, an activity
 * launch, a coroutine in a view model scope or analytics tracking, often followed by dismissing
 * the dialog. The listener keeps no state between clicks, and all data lives on target. Each
 * branch's cast throws ClassCastException when action and target do not match, so the two must be
 * paired when the listener is built.
 */
package app.reception

import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import analytics.JobSearchTransform
import bookmark.InterviewInputData
import app.core.BookmarkUpdateCallback
import hc.LoginRequest
import app.contracts.LoginResult
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassLoginActivity
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsActivity
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsSelectActivity
import jp.co.solnevan.agent.pdt.android.data.KarteIdentifyEventData
import jp.co.solnevan.agent.pdt.android.fragment.JobOfferCompareDetailFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToApplyDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ExtraApplyAppealDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.JobOfferCardConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.LoginEntryAppealFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.VariableDatePickerDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexTabPagerFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.viewModel.LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel2.ApplicationFlowViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.JobOfferCompareViewModel
import app.viewmodel2.GalsaNexViewModel
import appeal.log.SendTermsOfServiceLinkLogContinuation
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

// Shared click listener; action selects which screen's handler runs on target.
class ActionClickListener(val action: Int, val target: Any) : View.OnClickListener {

    /**
     * The clicked view v is never read; only action and target decide what happens.
     */
    override fun onClick(v: View) {
        // Any action outside 0 through 10, including negative values, falls to the else branch and
        // expects a JobSearchJobOfferCorpListFragment.
        when (action) {
            0 -> {
                // The bare cast smart-casts target for the rest of the branch and throws if target
                // is another type.
                target as LoginActivity
                target.viewModel.onLinkClicked(LoginViewModel.LinkType.SPSite)
            }
            1 -> {
                target as OneTimePassLoginActivity
                // Nothing happens, not even tracking, unless the entered code passes
                // isPasswordValid and startLogin returns true.
                if (target.isPasswordValid()) {
                    val viewModel = target.viewModel
                    // mail comes from the launching intent; when it is absent no request is sent,
                    // but the temp-password login event is still tracked below.
                    val mail = target.intent.getStringExtra("ARG_KEY_MAIL")
                    val password = target.binding.codeInput.text.toString()
                    if (viewModel.startLogin()) {
                        // loginDisabled is set to true before any request is enqueued, and nothing
                        // in this branch resets it.
                        viewModel.loginDisabled.set(true)
                        viewModel.onLoginButtonClicked()
                        // The timestamp is stored on the view model, and that same value is given
                        // to BookmarkUpdateCallback, which receives the API response.
                        viewModel.timestamp = System.currentTimeMillis()
                        val authModel = viewModel.authModel
                        val timestamp = viewModel.timestamp
                        if (mail != null) {
                            // LoginRequest only holds the values; its fields are passed one by one
                            // to callLoginApi.
                            val request = LoginRequest(0)
                            // The device id is hashed with AppUtils.hash before it is sent.
                            request.deviceId = AppUtils.hash(AppUtils.getDeviceId(authModel.context))
                            request.mail = mail
                            request.password = password
                            // "1" when auto login is enabled, otherwise "0"
                            request.autoLogin = if (authModel.isAutoLoginEnabled) "1" else "0"
                            request.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(authModel.context))
                            request.loginType = "2"
                            val callback = BookmarkUpdateCallback(timestamp, authModel, LoginResult())
                            // enqueue runs the call asynchronously through Retrofit, so onClick
                            // returns before the login result arrives.
                            authModel.apiClient.retrofit.create(AuthRestService::class.java)
                                    .callLoginApi(request.appVersion, request.mail, request.password,
                                            request.deviceId, request.loginType, request.autoLogin)
                                    .enqueue(callback)
                        }
                        viewModel.siteCatalystModel.track(AnalyticsEvent.TEMP_PASSWORD_LOGIN, null)
                    }
                }
            }
            2 -> {
                target as OpinionDemandsSelectActivity
                // When acquireClickLock returns false, the click starts no activity and sends no
                // tracking.
                if (target.acquireClickLock()) {
                    val intent = Intent().setClass(target, OpinionDemandsActivity::class.java)
                    target.startActivity(intent)
                    target.getSiteCatalystModel().track(AnalyticsEvent.OPINION_CATEGORY_SELECT_COLLECTION, null)
                }
            }
            3 -> {
                target as JobOfferCompareDetailFragment
                target.viewModel.value.handleAction(JobOfferCompareViewModel.Action.BookmarkAddLeft)
            }
            4 -> {
                target as AppealToApplyDialogFragment
                // If the fragment has no activity, nothing runs, including the log.
                target.activity?.run {
                    // The terms-of-service URI is opened first; the log is sent afterwards, and
                    // only when galsaNex is non-null.
                    AppUtils.openUri(this, CareerItemTypes.ConfirmationPageType.PDT_APPLICATION_CONFIRMATION_TERMS_OF_SERVICE.buildUri(this))
                    val appealViewModel = target.viewModelLazy
                    val jobOffer = appealViewModel.galsaNex
                    if (jobOffer != null) {
                        // The log continuation runs on Dispatchers.Default inside the view model's
                        // scope, so it is cancelled when that view model is cleared.
                        appealViewModel.viewModelScope.launch(Dispatchers.Default) {
                                SendTermsOfServiceLinkLogContinuation(appealViewModel, jobOffer).invokeSuspend() }
                    }
                }
            }
            5 -> {
                target as BookmarkFeedbackRatingDialog
                target.viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.CancelRating)
            }
            6 -> {
                target as ExtraApplyAppealDialogFragment
                // With no listener set, the dialog stays open; dismiss runs only after
                // onApplyRequested.
                target.listener?.let {
                    it.onApplyRequested()
                    target.dismiss()
                }
            }
            7 -> {
                target as JobOfferCardConfirmDialogFragment
                target.viewModel.run {
                    // Tracking runs before the host is told to open the cards, and the dialog is
                    // dismissed in every case.
                    siteCatalystModel.track(AnalyticsEvent.JOBOFFER_CARD_START_CHECK_JOB_NOW, null)
                    // ViewModelProvider keyed on the activity returns the ApplicationFlowViewModel
                    // shared with the host, not one scoped to this dialog.
                    val hostFlow = ViewModelProvider(target.requireActivity())[ApplicationFlowViewModel::class.java]
                    // emit suspends, so it is launched in the host view model's scope, which is
                    // not tied to this dialog and outlives the dismiss below.
                    hostFlow.viewModelScope.launch { hostFlow.actionFlow.emit(ApplicationFlowViewModel.UiEvent()) }
                }
                target.dismiss()
            }
            8 -> {
                target as LoginEntryAppealFragment
                // Unlike action 6, dismiss runs here even when listener is null.
                target.listener?.onNextClick()
                target.dismiss()
            }
            9 -> {
                target as VariableDatePickerDialogFragment
                // When dialog is null the click is ignored.
                target.dialog?.run {
                    // The index type must be stored in the arguments as a Serializable; a missing
                    // key makes the cast throw.
                    val indexType = target.requireArguments().getSerializable(
                            "arg_key_index_type"
                    ) as InterviewInputData.IndexType
                    val picker = findViewById<NumberPicker>(R.id.picker_date)
                    // The picker value is used as an index into displayedValues, so the parsed
                    // text is the visible label, not the number.
                    val dateStr: String = picker.displayedValues[picker.value]
                    // Labels must hold year/month/day with an ideographic space on each side; M
                    // and d accept one or two digits.
                    val dateFormat = SimpleDateFormat(
                            "\u3000yyyy/M/d\u3000",
                            Locale.JAPANESE
                    )

                    // A label that does not parse gives null, and the branch then does nothing and
                    // leaves the dialog open.
                    val cal: Calendar? = try {
                        val date = dateFormat.parse(dateStr)
                        Calendar.getInstance().apply {
                            time = date
                        }
                    } catch (e: ParseException) {
                        null
                    }
                    if (cal != null) {
                        val viewModel = target.viewModel.value
                        val year = cal[Calendar.YEAR]
                        // Calendar.MONTH counts from zero, so one is added: MONTH 0 becomes month
                        // 1 and is written as "01".
                        val month = cal[Calendar.MONTH] + 1
                        val day = cal[Calendar.DAY_OF_MONTH]
                        // requestCode is -1 when the argument was never set.
                        val requestCode = target.requireArguments().getInt(
                                "arg_key_request_code",
                                -1
                        )
                        // The year is written as is, and month and day are zero-padded to two
                        // digits, joined by the delimeter_slash string; month 3 and day 7 become
                        // "03" and "07".
                        val dateText = viewModel.getApplication<PDTApplication>().applicationContext.run {
                            "$year${getString(R.string.delimeter_slash)}${String.format("%02d", month)}${getString(R.string.delimeter_slash)}${String.format("%02d", day)}"
                        }
                        // onDateSelected is launched in the view model's scope, and the dialog is
                        // dismissed at once without waiting for it.
                        viewModel.viewModelScope.launch { viewModel.onDateSelected(indexType, dateText, requestCode) }
                        target.dismiss()
                    }
                }
            }
            10 -> {
                target as GalsaNexTabPagerFragment
                // The only effect of this branch is to set an Event carrying TabType.ONE on
                // tabEvent.
                target.viewModel.tabEvent.setValue(
                        GalsaNexViewModel.Event(GalsaNexViewModel.TabType.ONE)
                )
            }
            else -> {
                target as JobSearchJobOfferCorpListFragment
                // Runs only while saveDialog is set; saveDialog is cleared right after dismiss, so
                // a second click finds null and does nothing.
                target.saveDialog?.run {
                    target.corpSaveRequester.save(target.corpSelection, 3)
                    this.dismiss()
                    target.saveDialog = null

                    // Analytics variables sent with the save confirmation
                    val properties = HashMap<String, Any>()
                    // The page number is sent plus one, so pageNumber 0 is reported as 1.
                    properties["&&v62"] =
                            target.pageNumber + 1
                    // Both keys carry the same flag: "1" when corpSelection.enabled is true,
                    // otherwise "0".
                    if (target.corpSelection.enabled) {
                        properties["&&c57"] = "1"
                        properties["&&v63"] = "1"
                    } else {
                        properties["&&c57"] = "0"
                        properties["&&v63"] = "0"
                    }

                    // The Karte identify call and custom event are sent before the analytics
                    // track.
                    val data = KarteIdentifyEventData()
                    data.joboffer_search_save_use = true
                    KarteTracker.identify(data, null)
                    // Similar-search results use their own confirm event, and every other
                    // searchType uses the plain job-search one.
                    val event = if (target.searchType == JobSearchTransform.TransformType.TYPE_SIMILAR_SEARCH) AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM_OK else AnalyticsEvent.JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM_OK
                    KarteTracker.trackCustomEvent(KarteCustomEventTracker.JobofferSearchCorpResultSave)
                    // Only this tracker call receives the properties map.
                    target.tracker.track(event, properties)
                }
            }
        }
    }
}
