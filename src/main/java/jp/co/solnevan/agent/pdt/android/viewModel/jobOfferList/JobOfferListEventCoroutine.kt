/*
 * Makes a single fetchRecord call with the constructor values, plus the period code and a flag
 * that is true only when the view model's type code is "1". Both of these are read when the call
 * is invoked.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.component.ApplicationRequestFacade as JobOfferRepository

class JobOfferListEventCoroutine(
    private val repository: JobOfferRepository,
    private val mType: Int,
    private val mKeyword: String,
    private val updatedAt: Long,
    private val mFolderCode: String,
    private val jobOfferMatchingViewModel: JobOfferMatchingViewModel) {

    suspend operator fun invoke() = repository.fetchRecord(
        mType,
        mKeyword,
        updatedAt,
        mFolderCode,
        jobOfferMatchingViewModel.getPeriodCode(),
        jobOfferMatchingViewModel.getTypeCode() == "1")
}
