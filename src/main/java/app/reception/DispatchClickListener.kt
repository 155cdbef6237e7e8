/*
 * Routes a click to one of several screens according to the integer type given at construction,
 * casting target to the activity, fragment, dialog or adapter that branch expects. Each branch
 * reads state from that target's view model or listeners, then queues a dialog request, launches
 * coroutines in viewModelScope, enqueues a network call or dismisses a dialog, and returns.
 * Several branches also send analytics events whose "&&"-prefixed keys are built from the same
 * data they act on. The caller must pair type and target correctly, since nothing links them
 * except the cast.
 */
package app.reception

import android.util.Log
import android.view.View
import android.widget.ToggleButton
import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.joboffer.cache.ScreenFlags
import app.net.AesCipher
import app.net.StringUtils
import app.contracts.SessionInfo
import app.core.ItemUpdateCallback
import app.error.SdsException
import org.greenrobot.eventbus.EventBus
import app.error.CryptoException
import app.text3.SearchParamFormatter
import app.interview.onClickNegativeButton
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import jp.co.solnevan.agent.pdt.android.activity.MailDetailActivity
import jp.co.solnevan.agent.pdt.android.activity.PasswordSettingActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToSubmitDocumentDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.InterviewRegisterConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailDetailJobOfferURLDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PushDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.retriever.DetailRetrieveFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionSaveFragment
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.viewModel.JobOfferSeparationViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.PasswordCommitCollector
import kotlinx.coroutines.launch
import app.mail.viewmodel.UpdateBookmarkEmitter
import request.PasswordSettingRequest
import app.snackbar.ToastMessage
import app.viewmodel2.AppealToSubmitDocumentViewModel
import app.viewmodel2.PasswordSettingRunReset
import app.chart.JobOfferNonApplyListAdapter

/**
 * 각종OnClickEventListener 구현클래스
 */
class DispatchClickListener(
    @JvmField val type: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    /**
     * Picks the action by type, and target must be the class that branch casts to or the cast
     * throws ClassCastException. Any type outside 0..9 treats target as a JobOfferNonApplyListAdapter.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as JobOfferSeparationActivity
                val model = activity.viewModel
                val eventType = JobOfferSeparationViewModel.DialogType.SEPARATION_TEXT_CLOSE_DIALOG
                val params = HashMap<String, Any>()
                // Type 0: the request is pushed onto the deque held by dialogQueue, and the deque
                // is written back so the holder's value is set again after the push. When the
                // holder's value is null, no dialog request is queued.
                val eventQueue = model.dialogQueue
                val deque = eventQueue.value
                if (deque != null) {
                    deque.push(JobOfferSeparationViewModel.DialogRequest(eventType, params))
                    eventQueue.value = deque
                }
                // The close event is emitted in a launched coroutine, so the tracking below runs
                // without waiting for it.
                model.viewModelScope.launch { model.closeEvents.emit(Unit) }
                // Only the first job offer is tracked. With an empty list no analytics event is
                // sent.
                val jobOffer = model.jobOffers.firstOrNull()
                if (jobOffer != null) {
                    val trackingParams = HashMap<String, Any>()
                    // A missing management number is reported as an empty string under both c11
                    // and v11.
                    trackingParams["&&c11"] = jobOffer.jobofferManagementNo ?: ""
                    trackingParams["&&v11"] = jobOffer.jobofferManagementNo ?: ""
                    // c24 is added only when folderTypeCode is non-null, and the label comes from
                    // its integer value.
                    val offerType = jobOffer.folderTypeCode
                    if (offerType != null) {
                        trackingParams["&&c24"] = AppUtils.getJobFeedLabel(offerType.toInt())
                    }
                    trackingParams["&&c30"] = SearchParamFormatter.savedBadgeTags(jobOffer, model.context)
                    trackingParams["&&c31"] = SearchParamFormatter.savedFeatureTags(jobOffer, model.context)
                    // The badge tags are sent under two keys, c30 and v81.
                    trackingParams["&&v81"] = SearchParamFormatter.savedBadgeTags(jobOffer, model.context)
                    model.tracker.track(AnalyticsEvent.JOBOFFER_CARD_BACK, trackingParams)
                }
                return
            }
            1 -> {
                val activity = target as MailDetailActivity
                // Type 1 acts only when the clicked view is a ToggleButton and the mail detail is
                // loaded; otherwise the click does nothing.
                if (view is ToggleButton) {
                    val mailDetail = activity.viewModel.mailDetail
                    if (mailDetail != null) {
                        val viewModel = activity.viewModel
                        val checked = view.isChecked
                        // A missing message id becomes an empty string. The update is still
                        // emitted with it, but c33 is then omitted from tracking.
                        val mailId: String = activity.messageId.orEmpty()
                        val bookmarkFlag = if (checked) "1" else "0"
                        // The bookmark update runs asynchronously, so the event tracked below
                        // reports the toggle's requested state rather than a confirmed result.
                        viewModel.viewModelScope.launch { UpdateBookmarkEmitter(viewModel, activity, mailId, bookmarkFlag).emit() }
                        // LinkedHashMap keeps the keys in insertion order: c26, c28, then c33.
                        val params: MutableMap<String, Any> = LinkedHashMap()
                        params["&&c26"] = SearchParamFormatter.getMailReceivedTimeString(activity, mailDetail.messageProcessDay, mailDetail.messageProcessTime)
                        // c28 is "1" only for a priority code equal to "1". Any other value reports "0".
                        if (StringUtils.equals("1", mailDetail.inAppPriorityDisplayCode)) {
                            params["&&c28"] = "1"
                        } else {
                            params["&&c28"] = "0"
                        }
                        if (StringUtils.isNotEmpty(mailId)) {
                            params["&&c33"] = mailId
                        }
                        // The toggle state picks the event: checked sends ADD and unchecked sends
                        // REMOVE.
                        if (checked) {
                            viewModel.siteCatalystModel.track(AnalyticsEvent.MAIL_DETAIL_BOOKMARK_ADD, params)
                        } else {
                            viewModel.siteCatalystModel.track(AnalyticsEvent.MAIL_DETAIL_BOOKMARK_REMOVE, params)
                        }
                    }
                }
                return
            }
            2 -> {
                val activity = target as PasswordSettingActivity
                // Type 2 does nothing unless the activity reports valid input.
                if (activity.isInputValid()) {
                    val model = activity.viewModel
                    val password = activity.binding.searchInput.text.toString()
                    val passwordConfirm = activity.binding.secondInput.text.toString()
                    val isLoading = model.saveInFlight
                    // A click is rejected while saveInFlight is set. compareAndSet lets only one
                    // click flip saveInProgress from false to true, so concurrent taps cannot both
                    // pass.
                    if (!isLoading.get() && model.saveInProgress.compareAndSet(false, true)) {
                        model.viewModelScope.launch { PasswordSettingRunReset(model)() }
                        // When the two inputs differ, only a mismatch toast is posted and no
                        // request is sent.
                        if (!StringUtils.equals(password, passwordConfirm)) {
                            val applicationContext = activity.applicationContext
                            val messageBus = EventBus.getDefault()
                            val toastMessage = ToastMessage()
                            toastMessage.message = applicationContext.resources
                                .getString(R.string.message_api_password_setting_not_equal)
                            toastMessage.duration = 0
                            messageBus.post(toastMessage)
                        } else {
                            // The password must be non-empty and match both letterPattern and
                            // digitPattern as whole strings, because Regex.matches tests the
                            // entire input.
                            if (StringUtils.isNotEmpty(password)
                                && model.letterPattern.matches(password)
                                && model.digitPattern.matches(password)
                            ) {
                                // saveInFlight is set before the request so later clicks fail the
                                // check above.
                                isLoading.set(true)
                                // This timestamp is passed to ItemUpdateCallback below as the
                                // request start time.
                                model.timestamp = System.currentTimeMillis()
                                model.viewModelScope.launch { PasswordCommitCollector(model)() }
                                val authModel = model.authModel
                                val loginStateModel = model.sessionModel
                                var accessToken = ""
                                try {
                                    // The one-time token comes from the "access_token_one_time"
                                    // preference. When it is missing or blank, an empty token is
                                    // sent.
                                    val token = loginStateModel.pdtAuthAccessTokenPreferenceHelper.preferences
                                        .getString("access_token_one_time", null)
                                    if (token != null && !token.isBlank()) {
                                        accessToken = AesCipher.decrypt(token)
                                    }
                                } catch (e: SdsException) {
                                    // A decryption failure is rethrown as CryptoException with the
                                    // original as its cause, so the exception leaves onClick.
                                    throw CryptoException(
                                        "\u30a2\u30af\u30bb\u30b9\u30c8\u30fc\u30af\u30f3\u5fa9\u53f7\u5316\u51e6\u7406\u3067\u4f8b\u5916\u767a\u751f",
                                        e
                                    )
                                }
                                val requestStartTime = model.timestamp
                                val request = PasswordSettingRequest()
                                request.appInfo = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(authModel.context))
                                request.accessToken = accessToken
                                request.password = password
                                request.passwordConfirm = passwordConfirm
                                val response = SessionInfo()
                                val callback = ItemUpdateCallback(requestStartTime, authModel, response)
                                // The request is enqueued and runs asynchronously. Its result goes
                                // to the callback built from the start time, authModel and a fresh
                                // SessionInfo.
                                authModel.apiClient.retrofit.create(AuthRestService::class.java)
                                    .callPasswordSettiongApi(
                                        request.appInfo,
                                        request.accessToken,
                                        request.password,
                                        request.passwordConfirm
                                    )
                                    .enqueue(callback)
                                // Tracking fires right after the enqueue, before any response
                                // arrives. The return skips the alphanumeric-rule toast below.
                                model.siteCatalystModel.track(AnalyticsEvent.PASSWORD_SETTING, null)
                                return
                            }
                            // Reached when the password is empty or fails either pattern.
                            val applicationContext = activity.applicationContext
                            val messageBus = EventBus.getDefault()
                            val toastMessage = ToastMessage()
                            toastMessage.message = applicationContext.resources
                                .getString(R.string.message_api_password_setting_not_alpha_numeric)
                            toastMessage.duration = 0
                            messageBus.post(toastMessage)
                        }
                    }
                }
                return
            }
            3 -> {
                val fragment = target as AppealToSubmitDocumentDialogFragment
                // Type 3: the ApplyAnyway event reaches the view model even when the fragment is
                // detached.
                fragment.viewModel.onEvent(AppealToSubmitDocumentViewModel.Event.ApplyAnyway)
                if (fragment.activity != null) {
                    // The button is made unclickable to block repeat taps, but only while the
                    // fragment is attached.
                    view.isClickable = false
                    val callback = fragment.callback
                    if (callback != null) {
                        callback.onApplyAnyway(view)
                    } else {
                        Log.w("AppealToSubmitDocumentDialogFragment", "callback is null")
                        // Without a callback the dialog is dismissed so the user is not left on
                        // it.
                        fragment.dismiss()
                    }
                }
                return
            }
            4 -> {
                val dialog = target as BookmarkFeedbackReasonDialog
                // Type 4 only forwards the cancel action to the dialog's view model.
                dialog.viewModel.onAction(
                    BookmarkFeedbackReasonDialogViewModel.Action.CancelReasonAction
                )
                return
            }
            5 -> {
                val fragment = target as InterviewRegisterConfirmDialogFragment
                val viewModel = fragment.viewModel
                // Type 5: the negative-button handler runs in a coroutine, and the flag reset and
                // dismiss below do not wait for it.
                viewModel.viewModelScope.launch { viewModel.onClickNegativeButton() }
                ScreenFlags.getInstance().interviewRegisterFlag = false
                fragment.dismiss()
                return
            }
            6 -> {
                val dialog = target as MailDetailJobOfferURLDialog
                // Type 6: onOpenUrl is called only when arguments, the "jobOfferUri" entry and the
                // listener are all present. The dialog is dismissed in every case.
                val arguments = dialog.arguments
                if (arguments != null) {
                    val jobOfferUri = arguments.getString("jobOfferUri")
                    if (jobOfferUri != null) {
                        dialog.listener?.onOpenUrl(jobOfferUri)
                    }
                }
                dialog.dismiss()
                return
            }
            7 -> {
                val fragment = target as PushDialogFragment
                // Type 7: each positive listener receives the request code in list order, then the
                // dialog is dismissed.
                for (listener in fragment.positiveButtonDialogListeners) {
                    listener.onPositiveButtonClicked(fragment.requestCode)
                }
                fragment.dismiss()
                return
            }
            8 -> {
                val fragment = target as DetailRetrieveFragment
                // Type 8: with no listener set the click does nothing.
                val listener = fragment.listener
                if (listener != null) {
                    listener.onRetry()
                }
                return
            }
            9 -> {
                val fragment = target as JobSearchConditionSaveFragment
                // Type 9: both flags are cleared before reloading. requireContext throws
                // IllegalStateException if the fragment is not attached.
                fragment.isSaving = false
                fragment.isUpdating = false
                fragment.viewModel.load(fragment.requireContext(), fragment)
                fragment.viewModel.refresh(fragment.requireContext())
                return
            }
            else -> {
                // Any type outside 0..9 lands here and shows the progress view with the
                // "pulltorefresh" tag.
                val header = target as JobOfferNonApplyListAdapter
                header.viewModel.showProgressView(view, "pulltorefresh")
                return
            }
        }
    }
}
