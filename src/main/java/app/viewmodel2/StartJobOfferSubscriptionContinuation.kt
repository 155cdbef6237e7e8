/*
 * Submits an application for job offers from the job search list and shows the resulting dialog.
 * The request runs in an async block on the given scope and is awaited at once; when the segment
 * has a jsno, the browsing history model also gets the result. Afterwards the presenter is
 * notified, open subscription dialogs are dismissed, and the response selects one outcome: an
 * expired-session event, an error dialog, or a completion dialog.
 */
package app.viewmodel2

import analytics.ActionEvent
import analytics.PageId
import analytics.ViewTransitionType
import android.os.Bundle
import app.net.StringUtils
import app.reception.OnLoginTokenExpiredEvent
import app.text3.SubscriptionMessages
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus
import helpers.ContentStripper

/**
 * startJobSearchJobOfferSubscription のコルーチン本体。
 * 応募 API を非同期で呼び出し、結果に応じて応募完了・エラーダイアログを表示する。
 *
 * @param parent async を起動するコルーチンスコープ
 * @param listener 結果の通知先（求人検索一覧画面）
 * @param settingsStore 依存ストア群
 * @param subscriptionNos 応募する求人番号
 * @param firstResponseTime 応募 API に渡す時間値
 * @param actionButtonSiteCatalyst アクションボタンの計測値
 * @param isSendMail 応募 API に渡すフラグ
 */
internal suspend fun startJobSearchJobOfferSubscription(
    parent: CoroutineScope,
    listener: JobSearchJobOfferListViewModel.Listener,
    settingsStore: SubscriptionSettings,
    subscriptionNos: String,
    firstResponseTime: Long,
    actionButtonSiteCatalyst: String,
    isSendMail: Boolean,
) {
    // Because await follows async directly, the caller suspends until the request and the history
    // update finish.
    val result = parent.async {
        val requestDto =
            settingsStore.settingsStore.mJobOfferSubscriptionModel.createSubscription(
                settingsStore.settingsStore.mLoginStateModel.getAccessToken(),
                subscriptionNos,
                null,
                firstResponseTime,
                actionButtonSiteCatalyst,
                isSendMail,
                ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_SEARCH_LIST,
                false,
                false
            )
        // Without a segment or jsno, the history update is skipped and the request result is
        // returned as is.
        val segment = settingsStore.settingsStore.segmentRepository.getSegment2()
        val jsno = segment?.jsno
        if (jsno != null) {
            settingsStore.settingsStore.mGalsaNexBrowsingHistoryModel.applyUpdateEvent(jsno, requestDto)
        }
        requestDto
    }.await()

    // A null response ends the flow before the presenter is notified or any dialog is touched.
    val responseDto = result.responseDto ?: return
    // The listener must be the fragment itself and its presenter must be set, or these lines
    // throw.
    val jobSearchJobOfferListFragment = listener as JobSearchJobOfferListFragment
    jobSearchJobOfferListFragment.presenter!!.onSubscriptionFinished()

    // ダイアログを閉じる
    for (fragment in jobSearchJobOfferListFragment.childFragmentManager.fragments) {
        if (fragment is SubscriptionDialogFragment) {
            // Each SubscriptionDialogFragment found must already hold a dialog, because of the
            // non-null assertion.
            fragment.dialog!!.dismiss()
        }
    }

    // セッションエラー時の処理
    if (ActivityHelper.isSessionExpired(responseDto)) {
        // This is checked before success, so an expired session posts the event and shows no error
        // dialog.
        EventBus.getDefault().post(OnLoginTokenExpiredEvent(responseDto))
        return
    }

    // 応募エラー時の処理
    if (!ActivityHelper.isSuccessResponse(responseDto)) {
        val trackingName: String
        val dispDialogType: String

        // Only similar-search mode changes the page name; the dialog tag is the same for both
        // modes.
        if (jobSearchJobOfferListFragment.isSimilarSearch) {
            PageId.SPLASH
            trackingName = "SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_ERROR"
        } else {
            PageId.SPLASH
            trackingName = "JOBOFFER_SEARCH_RESULT_APPLY_ERROR"
        }
        dispDialogType = "DISP_DIALOG_TYPE_APPLY_ERROR"

        val message = ActivityHelper.getErrorMessage(
            jobSearchJobOfferListFragment.activity,
            responseDto,
            jobSearchJobOfferListFragment.getString(R.string.message_api_default_error_internal)
        )

        // An empty message shows no dialog, and the function still returns without reaching the
        // completion path.
        if (StringUtils.isNotEmpty(message)) {
            val builder = SubscriptionDialogFragment.Builder(jobSearchJobOfferListFragment)
            // The error dialog resolves its type, title and OK label without a response, and its
            // request code is ContentStripper.toOrdinal of that same type.
            builder.type = SubscriptionMessages.resolveDialogType(null, null)
            builder.title = SubscriptionMessages.getDialogTitle(jobSearchJobOfferListFragment.activity, null, null)
            builder.message = message
            builder.requestCode = ContentStripper.toOrdinal(SubscriptionMessages.resolveDialogType(null, null))
            builder.positiveLabel = SubscriptionMessages.getOkMessage(jobSearchJobOfferListFragment.activity, null, null)
            builder.cancelable = false
            builder.pageName = trackingName
            builder.tag = dispDialogType
            builder.show()
        }
        return
    }

    // 正常応答時の処理
    var trackingName: String
    // The completion dialog starts with the error page names, which are replaced only when
    // applyCompleteFlg is "1"; for example, a flag of "0" keeps
    // JOBOFFER_SEARCH_RESULT_APPLY_ERROR.
    if (jobSearchJobOfferListFragment.isSimilarSearch) {
        PageId.SPLASH
        trackingName = "SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_ERROR"
    } else {
        PageId.SPLASH
        trackingName = "JOBOFFER_SEARCH_RESULT_APPLY_ERROR"
    }
    val dispDialogType = "DISP_DIALOG_TYPE_APPLY_COMP"
    val bundle = Bundle()
    bundle.putSerializable("subscriptionResponseDto", responseDto)

    if (StringUtils.isEqual(responseDto.applyCompleteFlg, "1")) {
        // No applied list and no expired list means full completion; if either list is present,
        // the partly-complete names are used.
        if (responseDto.appliedList == null && responseDto.expiredList == null) {
            // When isSilent is true, the search-result names split by similar search; otherwise
            // one cassette name serves both modes.
            if (result.isSilent) {
                if (jobSearchJobOfferListFragment.isSimilarSearch) {
                    trackingName = "SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE"
                } else {
                    trackingName = "JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE"
                }
            } else {
                ActionEvent.LOGIN
                trackingName = "jobofferSearchCassetteApplyComplete"
            }
        } else {
            if (result.isSilent) {
                if (jobSearchJobOfferListFragment.isSimilarSearch) {
                    trackingName = "SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE"
                } else {
                    trackingName = "JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE"
                }
            } else {
                ActionEvent.LOGIN
                trackingName = "jobofferSearchCassetteApplyPartlyComplete"
            }
        }
    }

    // The bundle reaches the dialog through applyParams; the response key is written again with
    // the same value.
    bundle.putSerializable("subscriptionRequestDto", result.requestDto)
    bundle.putSerializable("subscriptionResponseDto", responseDto)

    val builder = SubscriptionDialogFragment.Builder(jobSearchJobOfferListFragment)
    // Here every dialog value is resolved from the response, including the dismiss type and the
    // arranged and closed lists.
    builder.type = SubscriptionMessages.resolveDialogType(null, responseDto)
    builder.dismissType = SubscriptionMessages.resolveStatusCode(null, responseDto)
    builder.title = SubscriptionMessages.getDialogTitle(jobSearchJobOfferListFragment.activity, null, responseDto)
    builder.message = SubscriptionMessages.getSubscriptionMessage(jobSearchJobOfferListFragment.activity, null, responseDto)
    builder.requestCode = ContentStripper.toOrdinal(SubscriptionMessages.resolveDialogType(null, responseDto))
    builder.arrangedList = SubscriptionMessages.collectFirstPairs(responseDto)
    builder.closedList = SubscriptionMessages.collectSecondPairs(responseDto)
    builder.positiveLabel = SubscriptionMessages.getOkMessage(jobSearchJobOfferListFragment.activity, null, responseDto)
    builder.negativeLabel = SubscriptionMessages.getCancelMessage(jobSearchJobOfferListFragment.activity, null, responseDto)
    builder.applyParams(bundle)
    // The dialog cannot be cancelled and is tagged as a completion dialog, not an error dialog.
    builder.cancelable = false
    builder.pageName = trackingName
    builder.tag = dispDialogType
    builder.show()
}
