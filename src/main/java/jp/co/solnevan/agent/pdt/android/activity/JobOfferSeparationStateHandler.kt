/*
 * Turns each SubscriptionResult into a dialog on the separation activity. The ordinal of
 * viewModelResult picks the branch, and the result's event supplies the request and response data.
 * On success a SubscriptionDialogFragment is opened whose type, texts and labels all come from
 * SubscriptionMessages applied to the response. Errors go to the shared error dialog, and a
 * failure opens a dialog built from string resources.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.os.Bundle
import bookmark.SubscriptionResult
import app.contracts.ApplicationListResponse
import app.dto.request.SubscriptionRequestDto
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import app.text3.SubscriptionMessages

/**
 * Implemented as a plain function type so that an instance can be wrapped directly in an Observer
 * and registered on LiveData.
 */
class JobOfferSeparationStateHandler(
    private val activity: JobOfferSeparationActivity
) : Function1<SubscriptionResult, Unit> {
    override fun invoke(r: SubscriptionResult) {
        val e = r.event
        // 0: 応募完了ダイアログ, 1: エラーダイアログ, 2: 応募失敗ダイアログ
        when (r.viewModelResult.ordinal) {
            0 -> {
                val dto: SubscriptionRequestDto = e.requestDto
                // Counts the comma-separated management numbers, so "A1,B2,C3" gives 3. A null
                // value becomes an empty string, and split still returns one element for it, so
                // the count is 1.
                val jobOfferCount: Int = dto.secondCode.orEmpty().split(",").size
                val bundle = Bundle()
                bundle.putString("jobofferManagementNo", e.requestDto.secondCode)
                bundle.putInt("subscriptionCount", jobOfferCount)
                bundle.putSerializable("subscriptionRequestDto", dto)
                val res: ApplicationListResponse = e.responseDto
                bundle.putSerializable("subscriptionResponseDto", res)
                SubscriptionDialogFragment.Builder(activity).apply {
                    type = SubscriptionMessages.resolveDialogType(null, res)
                    dismissType = SubscriptionMessages.resolveStatusCode(null, res)
                    title = SubscriptionMessages.getDialogTitle(activity, null, res)
                    message = SubscriptionMessages.getSubscriptionMessage(activity, null, res)
                    // Request code 300 marks this completion dialog, while the failure branch uses
                    // 200.
                    requestCode = 300
                    positiveLabel = SubscriptionMessages.getOkMessage(activity, null, res)
                    negativeLabel = SubscriptionMessages.getCancelMessage(activity, null, res)
                    cancelable = false
                    applyParams(bundle)
                    labels = r.labels
                    tags = r.tags
                    pageName = "JOBOFFER_CARD_APPLY_COMPLETE_P"
                    tag = "DISP_DIALOG_TYPE_APPLY_COMP"
                }.show()
            }

            1 -> {
                ActivityHelper.showErrorDialog(activity, activity.supportFragmentManager, e.responseDto)
            }

            2 -> {
                val dto: SubscriptionRequestDto = e.requestDto
                val bundle = Bundle()
                // Unlike the success branch, the number is stored with putSerializable, and no
                // count or DTOs are passed.
                bundle.putSerializable("jobofferManagementNo", dto.secondCode)
                SubscriptionDialogFragment.Builder(activity).apply {
                    type = 5
                    // The qualified this picks the handler's activity from inside the Builder's
                    // apply receiver.
                    title = this@JobOfferSeparationStateHandler.activity.getString(R.string.job_offer_separation_subscription_failed_dialog_message)
                    requestCode = 200
                    positiveLabel = this@JobOfferSeparationStateHandler.activity.getString(R.string.dialog_subscription_ok)
                    cancelable = false
                    applyParams(bundle)
                    pageName = "JOBOFFER_CARD_APPLY_ERROR_P"
                    tag = "DISP_DIALOG_TYPE_APPLY_ERROR"
                }.show()
            }

            else -> Unit
        }
    }
}
