/*
 * Routes clicks from many screens through one listener: the integer kind picks a branch, and
 * target is cast to the object that branch expects, so a mismatched kind and target throws
 * ClassCastException. Several branches forward one action to a view model or dialog, while kind 1
 * toggles a bookmark on the job offer map with analytics, kind 2 sends a one-time password
 * request, kind 8 asks to confirm a mail deletion and kind 9 clears the job category selection.
 * Any other kind treats target as a no-argument function and calls it.
 */
package app.reception

import analytics.AnalyticsEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.text3.SearchParamFormatter
import jp.co.solnevan.agent.pdt.android.activity.JobOfferCompareActivity
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.InterviewRegisterTimePickerDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailSendConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionFragment
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mail.viewmodel.MailDetailViewModel
import app.mail.viewmodel.ShowMailDeleteConfirmEmitter
import app.core.UserInfoResponseCallback
import app.joboffer.cache.AppPreferences
import request.OneTimePassRequest
import app.contracts.AccountInfo
import jp.co.solnevan.agent.pdt.android.viewModel.pwIssueButtonClick
import app.viewmodel2.JobOfferCompareViewModel
import app.viewmodel2.GalsaNexViewModel
import app.viewmodel2.changeBookmark
import java.time.format.DateTimeFormatter
import java.util.Locale

// Shared click handler; kind selects the screen the target belongs to.
class MultiClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as JobOfferCompareActivity
                activity.viewModel.handleAction(JobOfferCompareViewModel.Action.CloseAppeal)
            }
            1 -> {
                val activity = target as JobOfferLocationMapActivity
                // Ignores repeated taps until the flag is reset after a second
                if (activity.inProgress.compareAndSet(false, true)) {
                    // The reset is posted before the early returns below, so the guard lifts after
                    // one second even when the click is dropped.
                    activity.mainHandler.postDelayed(
                        {
                            activity.inProgress.set(false)
                        },
                        1000L
                    )
                    // Without a loaded job offer, or a tab index in the arguments, the click does
                    // nothing more; the tab index supplies the tab label sent as c24.
                    val jobOffer = activity.getViewModel().jobOfferResponse.value ?: return
                    val tabIndex = (activity.getViewModel().arguments.value
                        ?.getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT")) ?: return
                    // Both c11 and v11 carry the management number, or an empty string when it is
                    // null.
                    val params = HashMap<String, Any>().apply {
                        put("&&c11", jobOffer.jobofferManagementNo ?: "")
                        put("&&v11", jobOffer.jobofferManagementNo ?: "")
                        put("&&c24", activity.getTabLabel(tabIndex))
                    }
                    // A selected view is treated as already bookmarked, so this tap sends the
                    // remove event; only an add also sends the Karte event.
                    if (view!!.isSelected) {
                        activity.mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_DETAIL_MAP_BOOKMARK_REMOVE, params)
                    } else {
                        // Only a newFlag equal to "1" yields "1"; every other value yields "0".
                        val new = if (app.net.StringUtils.equals(jobOffer.newFlag, "1")) "1" else "0"
                        params["&&c41"] = new
                        params["&&v165"] = new
                        activity.mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_DETAIL_MAP_BOOKMARK_ADD, params)
                        // The Karte event's data object is filled with the management number,
                        // labels and tags before it is tracked.
                        val karteEvent = KarteCustomEventTracker.AddBookmark
                        val eventData = karteEvent.data
                        jobOffer.jobofferManagementNo?.let { eventData.joboffer_management_no = listOf(it) }
                        val isRecommended = activity.intent.getBooleanExtra("ARG_KEY_RECOMMENDED_LABEL", false)
                        val labelText = SearchParamFormatter.detailBadgeTagsIfUnpaired(
                            activity.getViewModel().getSectionInfo(),
                            jobOffer,
                            activity.applicationContext,
                            isRecommended
                        )
                        if (labelText != null && labelText.length > 0) {
                            // Labels are colon-separated and trailing empty pieces are dropped, so
                            // "A:B:" yields [A, B]; nothing is set when the text is null or empty.
                            val labels = labelText.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            eventData.joboffer_labels = listOf(*labels)
                        }
                        val tagText = SearchParamFormatter.detailFeatureTags(
                            activity.applicationContext,
                            jobOffer
                        )
                        if (tagText != null && tagText.length > 0) {
                            // Tags are split the same way as the labels but stored as a mutable
                            // list.
                            val tags = tagText.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                            eventData.joboffer_tags = mutableListOf(*tags)
                        }
                        KarteTracker.trackCustomEvent(karteEvent)
                    }
                    val viewModel = activity.getViewModel()
                    val tag = view.tag as String
                    val referrer = activity.getViewModel().deliveryEmployeeCode.value
                    val callback = JobOfferLocationMapActivity.FolderChangeListener(activity)
                    // The flag is the opposite of the current state: "0" when selected (remove),
                    // "1" otherwise (add).
                    val flag = "${if (view.isSelected) 0 else 1}"
                    // The change runs on the Default dispatcher inside the view model's scope,
                    // which cancels it if the view model is cleared; FolderChangeListener receives
                    // the outcome.
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.changeBookmark(tag, flag, referrer, callback)
                    }
                }
            }
            2 -> {
                val activity = target as OneTimePassCreateActivity
                val vm = activity.viewModel
                // The request is sent only for a valid form when no submission is in flight; this
                // branch sets submitInFlight but never clears it.
                if (vm.isFormValid() && vm.submitInFlight.compareAndSet(false, true)) {
                    // The same timestamp is passed to UserInfoResponseCallback below.
                    vm.timestamp = System.currentTimeMillis()
                    vm.viewModelScope.launch { vm.pwIssueButtonClick() }
                    val authModel = vm.authModel
                    val tempPasswordMail = vm.tempPasswordMail.value
                    val tempPasswordName = vm.tempPasswordName.value
                    // Formats as yyyy/MM/dd with a US locale, so 7 April 1990 becomes
                    // "1990/04/07"; it stays null when no date is chosen.
                    val birthDate = vm.birthDate.value?.format(DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.US))
                    val timestamp = vm.timestamp
                    val request = OneTimePassRequest()
                    val context = authModel.context
                    // The identifier is the app's version code string, read from the package info.
                    request.identifier = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
                    request.mail = tempPasswordMail
                    request.name = tempPasswordName
                    request.birthDate = birthDate
                    val callback = UserInfoResponseCallback(timestamp, authModel, AccountInfo())
                    // A Retrofit service is created on each click and the call is enqueued, so the
                    // callback gets the response asynchronously.
                    authModel.apiClient.retrofit.create(AuthRestService::class.java)
                        .callOneTimePassApi(request.identifier, request.mail, request.name, request.birthDate)
                        .enqueue(callback)
                    // The send event is tracked right after enqueueing, without waiting for the
                    // response.
                    vm.siteCatalystModel.track(AnalyticsEvent.TEMP_PASSWORD_SEND, null)
                }
            }
            3 -> {
                (target as BookmarkFeedbackRatingDialog).viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ClickFavorite(2))
            }
            4 -> {
                (target as BookmarkFeedbackReasonDialog).viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.SkillItem))
            }
            5 -> {
                (target as InterviewRegisterTimePickerDialogFragment).dismiss()
            }
            6 -> {
                (target as MailSendConfirmDialogFragment).dialog?.let { (target as MailSendConfirmDialogFragment).onDismiss(it) }
            }
            7 -> {
                (target as GalsaNexFragment).openLocationMap(GalsaNexViewModel.TabType.ONE, true)
            }
            8 -> {
                val vm = (target as MailDetailFragment).viewModel
                // The tag must be a String; it is passed to the delete confirmation emitter.
                val tag = view!!.tag as String
                // startIsRunOnClick gates the click: when it returns false the tap is ignored.
                if (vm.startIsRunOnClick()) {
                    vm.viewModelScope.launch { ShowMailDeleteConfirmEmitter(vm, tag).emit() }
                    // Analytics are sent only once mail details are loaded; c33 is added only when
                    // the job offer management number is not empty.
                    vm.mailDetail?.let { mailDetail ->
                        val params = MailDetailViewModel.buildAnalyticsParams(mailDetail, vm.getApplication())
                        if (app.net.StringUtils.isNotEmpty(vm.jobOfferManagementNo)) {
                            params["&&c33"] = vm.jobOfferManagementNo!!
                        }
                        vm.siteCatalystModel.track(AnalyticsEvent.MAIL_DETAIL_DELETE, params as Map<String, Any>)
                    }
                }
            }
            9 -> {
                (target as JobSearchConditionFragment).apply {
                    // Clears the job codes in both the search condition and AppPreferences, then
                    // resets and refreshes the category before redrawing the condition views and
                    // the search button, so both show the empty selection.
                    searchCondition.jobCodes.clear()
                    val preferences = AppPreferences
                    preferences.selectedJobCodes.clear()
                    val category = JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY
                    preferences.resetCategory(category)
                    preferences.refreshCategory(category)
                    refreshConditionViews(null, null)
                    updateSearchButton()
                }
            }
            else -> {
                (target as () -> Unit).invoke()
            }
        }
    }
}
