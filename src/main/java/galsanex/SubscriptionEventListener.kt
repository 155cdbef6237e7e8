/*
 * Handles the three outcomes of a subscription recommendation request for a GalsaNex fragment.
 * Each callback launches in the fragment's lifecycle scope and works inside
 * repeatOnLifecycle(STARTED), so its UI steps run only while the fragment is at least started. It
 * then passes the launching coroutine to CoroutineReleaser.release. On success it closes dialogs,
 * reports completion, turns each recommendation into a SubscriptionJobOfferData and hands the list
 * to SubscriptionDialogCoroutine. An empty result or a general error restarts the subscription
 * flow. A 403 restarts the apply flow and shows the access-token-expired dialog.
 */
package galsanex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.contracts.RecommendResponse
import app.core.JobOfferSubscriptionModel.SubscriptionRequest as Request
import app.coroutines.CoroutineReleaser
import app.net.StringUtils
import app.viewmodel2.GalsaNexViewModel
import bookmark.SubscriptionJobOfferData
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import kotlinx.coroutines.launch

/**
 * The constructor's event is what gets resent when the subscription flow restarts, while each
 * callback's subscriptionEvent argument is what gets reported as completed.
 */
class SubscriptionEventListener(
    val fragment: GalsaNexFragment,
    val event:Request
): GalsaNexViewModel.SubscriptionCallback {

    override fun onSuccessProcess(response:RecommendResponse, subscriptionEvent:Request){
        fragment.lifecycleScope.launch {

            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {

                val recommendedJobOfferList = response.jobofferRecommendList

                // A null or empty list counts as no result: the flow starts again at once and the
                // block returns before any dialog is closed or completion reported.
                if (recommendedJobOfferList.isNullOrEmpty()) {
                    // 即再度実行
                    fragment.startSubscriptionFlow(event)
                    CoroutineReleaser.release(this@launch)
                    return@repeatOnLifecycle
                }

                //ダイアログを閉じる.
                fragment.mProgressDialog.dismissAfterStart()

                //表示していた画面をすべて閉じる.
                fragment.closeAllDialogs()

                //apply finish report.
                fragment.reportApplyCompletion(subscriptionEvent)

                // 表示データ作成
                val subscriptions = ArrayList<SubscriptionJobOfferData>(
                    recommendedJobOfferList.size
                )

                // Records each entry's position in response order, starting at 0.
                var index = 0
                for (recommendedJobOffer in recommendedJobOfferList) {

                    // Read from the arguments bundle on every iteration, so all entries get the
                    // same flags; a missing or non-GalsaNex value leaves both detail flags false,
                    // and a missing boolean defaults to false.
                    val jobofferResponseData =
                        fragment.requireArguments().getSerializable("JobofferResponseDto") as? GalsaNex

                    val displaySimilarJobofferSearch =
                        fragment.requireArguments().getBoolean(
                            "ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH",
                            false
                        )

                    // 給与表示文字列（下限〜上限）
                    val unitTenThousand = fragment.resources.getString(R.string.unit_ten_thousand)
                    val delimiterWave = fragment.resources.getString(R.string.delimeter_wave)
                    // A closed-salary flag of "1" replaces the range with the closed label;
                    // otherwise any bound that does not parse as an Int is skipped.
                    val salaryContents = if (StringUtils.equals("1", recommendedJobOffer.salaryClosedFlag)) {
                        fragment.resources.getString(R.string.label_joboffer_income_close)
                    } else {
                        val salaryBuilder = StringBuilder()
                        // Example: low 20 and high 35 give "20", unit, wave, "35", unit; %,d
                        // groups digits, so 1200 prints as 1,200.
                        recommendedJobOffer.salaryLowMin?.toIntOrNull()?.let { salaryLowMin ->
                            salaryBuilder.append("%,d".format(salaryLowMin))
                            salaryBuilder.append(unitTenThousand)
                            salaryBuilder.append(delimiterWave)
                        }
                        // With only a high bound the wave goes first, giving wave, "35", unit;
                        // with neither bound the salary text is empty.
                        recommendedJobOffer.salaryHighMax?.toIntOrNull()?.let { salaryHighMax ->
                            if (salaryBuilder.isEmpty()) {
                                salaryBuilder.append(delimiterWave)
                            }
                            salaryBuilder.append("%,d".format(salaryHighMax))
                            salaryBuilder.append(unitTenThousand)
                        }
                        salaryBuilder.toString()
                    }

                    // 勤務地表示文字列
                    val workPlaceBuilder = StringBuilder()
                    // The upper comma is added only from the second place on and only if text
                    // already exists; a city gets a half space before it whenever text precedes
                    // it. Example: Tokyo/Minato then Osaka with no city gives Tokyo, space,
                    // Minato, comma, Osaka.
                    recommendedJobOffer.bizPlaceList?.forEachIndexed { placeIndex, bizPlace ->
                        if (placeIndex > 0 && StringUtils.isNotEmpty(workPlaceBuilder)) {
                            workPlaceBuilder.append(fragment.resources.getString(R.string.upper_comma))
                        }
                        if (StringUtils.isNotEmpty(bizPlace.prefName)) {
                            workPlaceBuilder.append(bizPlace.prefName)
                        }
                        if (StringUtils.isNotEmpty(bizPlace.cityName)) {
                            if (StringUtils.isNotEmpty(workPlaceBuilder)) {
                                workPlaceBuilder.append(fragment.resources.getString(R.string.half_space))
                            }
                            workPlaceBuilder.append(bizPlace.cityName)
                        }
                    }
                    val workPlaceContents = workPlaceBuilder.toString()

                    // Missing text fields become empty strings, and bizPlaceOtherFlag is true only
                    // when more than one place is listed.
                    subscriptions.add(
                        SubscriptionJobOfferData(
                            jobofferManagementNo = recommendedJobOffer.jobofferManagementNo ?: "",
                            contactGenerationNo = recommendedJobOffer.contractGenerationNo ?: "",
                            corpName = recommendedJobOffer.corpNameAbbreviation ?: "",
                            folderTypeCode = recommendedJobOffer.folderTypeCode,
                            jobHeading = recommendedJobOffer.jobHeading ?: "",
                            salaryContents = salaryContents,
                            bizPlaceContents = workPlaceContents,
                            bizPlaceOtherFlag = (recommendedJobOffer.bizPlaceList?.size
                                ?: 0) > 1,
                            isJobSearch = jobofferResponseData?.isJobSearchDetail
                                ?: false,
                            isJobRecommend = jobofferResponseData?.isJobRecommendDetail
                                ?: false
                            ,
                            isSimilarJoboffer = displaySimilarJobofferSearch,
                            index = index
                        )
                    )
                    index++
                }

                // The dialog runs in its own coroutine on the lifecycle scope, so stopping this
                // repeatOnLifecycle block does not cancel it.
                fragment.lifecycleScope.launch {
                    SubscriptionDialogCoroutine(
                        fragment,
                        subscriptions,
                    ).run()
                }
                CoroutineReleaser.release(this@launch)
            }
        }
    }

    /**
     * A general error only resends the constructor's request, without closing the progress dialog
     * or reporting completion.
     */
    override fun onErrorProcess(subscriptionEvent:Request){
        fragment.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.startSubscriptionFlow(event)
                CoroutineReleaser.release(this@launch)
            }
        }
    }

    /**
     * On 403 the order is: close the progress dialog, restart the apply flow, report completion
     * for subscriptionEvent, then show the expired-token dialog built from the response.
     */
    override fun onError403Process(
        response: RecommendResponse,
        subscriptionEvent: Request
    ){
        fragment.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                //ダイアログを閉じる.
                fragment.mProgressDialog.dismissAfterStart()
                fragment.startApplyFlow()

                fragment.reportApplyCompletion(subscriptionEvent)

                 fragment.showAccessTokenExpiredDialog(response)
                CoroutineReleaser.release(this@launch)
            }
        }
    }
}
