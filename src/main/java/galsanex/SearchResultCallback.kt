/*
 * Handles the three outcomes of a job offer request by starting work in the fragment's lifecycle
 * scope and running it only while the fragment is at least STARTED. Every path first dismisses the
 * progress dialog and restarts the apply flow. On success, up to ten filtered offers become
 * display records that go to a subscription dialog coroutine, and an empty result goes to
 * onApplyResult. A 403 reports completion and shows the expired-token dialog, and a generic error
 * goes to onApplyResult. Each block then releases its outer launch.
 */
package galsanex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import bookmark.SubscriptionJobOfferData
import app.contracts.JobofferListResponse
import app.core.JobOfferSubscriptionModel
import app.coroutines.CoroutineReleaser
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import kotlinx.coroutines.launch
import scope.LifecycleScopes
import app.net.StringUtils
import viewmodel.JobOfferDetailViewModel

/**
 * Keeps no state of its own beyond the fragment, which every callback uses to reach the UI, the
 * arguments and the resources.
 */
class SearchResultCallback(private val fragment: GalsaNexFragment) : JobOfferDetailViewModel.Callback {
    override fun onSuccess(response: JobofferListResponse, subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest) {
        LifecycleScopes.scopeOf(fragment).launch {
            // repeatOnLifecycle suspends until the fragment reaches STARTED and runs the block
            // again each time it does, so dialog and navigation work never runs while the fragment
            // is stopped.
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.mProgressDialog.dismissAfterStart()

                fragment.startApplyFlow()

                // A null or empty list takes the else branch below and is handled like a generic
                // error.
                if (response.jobofferList != null && response.jobofferList.isNotEmpty()) {
                    // Keeps offers whose folderTypeCode is null, "0" or "1". For example, codes
                    // [null, "2", "1"] keep the first and third offers.
                    val filterList = response.jobofferList.filter { it.folderTypeCode == null || it.folderTypeCode == "0" || it.folderTypeCode == "1" }

                    // Caps the dialog at ten offers. If the filter removed every offer, the result
                    // is treated the same as an empty response.
                    val subscriptionList = filterList.take(10)
                    if (subscriptionList.isEmpty()) {
                        fragment.onApplyResult(subscriptionEvent)
                    } else {
                        // Completion is reported only when at least one offer survives, before the
                        // display records are built.
                        GalsaNexFragment.reportApplyCompletion(fragment, subscriptionEvent)

                        val completionDataList =
                            subscriptionList.mapIndexed { index, jobOffer ->
                                val galsaNex = fragment.requireArguments().getSerializable("JobofferResponseDto") as? GalsaNex
                                val bizPlaceOtherFlag = fragment.requireArguments().getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false)
                                // Missing identifiers and text become empty strings so the record
                                // receives non-null values.
                                val jobofferManagementNo = jobOffer.jobofferManagementNo ?: ""
                                val contractGenerationNo = jobOffer.contractGenerationNo ?: ""
                                val corpName = jobOffer.corpNameAbbreviation ?: ""
                                val jobHeading = jobOffer.jobHeading ?: ""
                                val unitTenThousand = fragment.resources.getString(R.string.unit_ten_thousand)
                                val delimeterWave = fragment.resources.getString(R.string.delimeter_wave)
                                // A closed-salary flag of "1" replaces the whole range with the
                                // closed label.
                                val salaryContents = if (StringUtils.equals("1", jobOffer.salaryClosedFlag)) {
                                    fragment.resources.getString(R.string.label_joboffer_income_close)
                                } else {
                                    // Builds the range from whichever bounds parse as Int, with
                                    // default-locale digit grouping. Low "300" and high "500" give
                                    // 300, unit, wave, 500, unit. Low alone gives a trailing wave.
                                    // Neither bound gives an empty string.
                                    StringBuilder().apply {
                                        jobOffer.salaryLowMin?.let {
                                            it.toIntOrNull()?.let { salary ->
                                                append(String.format("%,d", salary.toInt()))
                                                append(unitTenThousand)
                                                append(delimeterWave)
                                            }
                                        }
                                        jobOffer.salaryHighMax?.let {
                                            it.toIntOrNull()?.let { salary ->
                                                if (isEmpty()) {
                                                    append(delimeterWave)
                                                }
                                                append(String.format("%,d", salary.toInt()))
                                                append(unitTenThousand)
                                            }
                                        }
                                    }.toString()
                                }

                                // Joins places as prefecture, then a half space, then city, with
                                // an upper comma between places. The comma is added only after
                                // something has been written, so leading empty places add no
                                // separator.
                                val bizPlaceContents = StringBuilder().apply {
                                    jobOffer.bizPlaceList?.let {
                                        // An empty list, or one whose first element is null,
                                        // leaves the text empty.
                                        if (it.firstOrNull() != null) {
                                            it.forEachIndexed { i, bizPlace ->
                                                if (i > 0 && StringUtils.isNotEmpty(this)) {
                                                    append(fragment.resources.getString(R.string.upper_comma))
                                                }
                                                if (StringUtils.isNotEmpty(bizPlace.prefName)) {
                                                    append(bizPlace.prefName)
                                                }
                                                if (StringUtils.isNotEmpty(bizPlace.cityName)) {
                                                    if (StringUtils.isNotEmpty(this)) {
                                                        append(fragment.resources.getString(R.string.half_space))
                                                    }
                                                    append(bizPlace.cityName)
                                                }
                                            }
                                        }
                                    }
                                }.toString()
                                // The arguments are positional. The multiple-place flag is true
                                // only for more than one place, and index is the offer's position
                                // among the ten.
                                SubscriptionJobOfferData(
                                    jobofferManagementNo,
                                    contractGenerationNo,
                                    corpName,
                                    jobOffer.folderTypeCode,
                                    jobHeading,
                                    salaryContents,
                                    bizPlaceContents,
                                    jobOffer.bizPlaceList?.size?.let { it > 1 } ?: false,
                                    galsaNex?.isJobSearchDetail ?: false,
                                    galsaNex?.isJobRecommendDetail ?: false,
                                    bizPlaceOtherFlag,
                                    index,
                                )
                            }
                        // Launched separately rather than run inline, so this block goes on to
                        // release the outer launch without waiting for the dialog.
                        LifecycleScopes.scopeOf(fragment).launch {
                            SubscriptionDialogCoroutine(fragment, completionDataList).run()
                        }
                    }
                } else {
                    fragment.onApplyResult(subscriptionEvent)
                }

                // ends the outer launch once the result has been handled
                CoroutineReleaser.release(this@launch)
            }
        }
    }

    /**
     * Handles the list response for a 403 without reading its offers. Completion is reported
     * before the expired-token dialog receives the response.
     */
    override fun onError403(response: JobofferListResponse, subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest) {
        LifecycleScopes.scopeOf(fragment).launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.mProgressDialog.dismissAfterStart()

                fragment.startApplyFlow()

                GalsaNexFragment.reportApplyCompletion(fragment, subscriptionEvent)
                fragment.showAccessTokenExpiredDialog(response)

                // ends the outer launch once the result has been handled
                CoroutineReleaser.release(this@launch)
            }
        }
    }

    /**
     * Handles a failure that has no response by going straight to onApplyResult, the same path as
     * an empty success.
     */
    override fun onError(subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest) {
        LifecycleScopes.scopeOf(fragment).launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.mProgressDialog.dismissAfterStart()

                fragment.startApplyFlow()

                fragment.onApplyResult(subscriptionEvent)

                // ends the outer launch once the result has been handled
                CoroutineReleaser.release(this@launch)
            }
        }
    }
}
