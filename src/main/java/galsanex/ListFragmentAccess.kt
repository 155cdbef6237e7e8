/*
 * These extension getters give the collectors in this package get-prefixed access to properties of
 * the list fragment, the non-apply view model and the cell data. Each one only returns the
 * property, so its value and nullability follow that property. getJobOfferId is the one getter
 * that can return null.
 */
package galsanex

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import app.contracts.JobofferListResponse
import bookmark.JobOfferListCassetteData
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel
import kotlinx.coroutines.flow.SharedFlow

/** The list fragments' view model, read as the getter the collectors of this package call. */
internal fun BaseJobOfferListFragment<*, *, *, *>.getViewModel(): JobOfferListViewModel = viewModel

/** The non-apply list's opened cells, read as the getters SharedFlowReceptionSettingCollector calls. */
internal fun JobOfferNonApplyListViewModel.getMessageEventsView(): SharedFlow<JobOfferNonApplyListViewModel.StateWrapper> = messageEvents

/**
 * Reads the cassette data that each emitted wrapper carries.
 */
internal fun JobOfferNonApplyListViewModel.StateWrapper.getState(): JobOfferListCassetteData = state

internal fun JobOfferListCassetteData.getJobOfferManagementNo(): String = jobOfferManagementNo

internal fun JobOfferListCassetteData.getContractGenerationNo(): String = contractGenerationNo

internal fun JobOfferListCassetteData.getFolderTypeCode(): String = folderTypeCode

/** An offer's id is its management number. */
internal fun JobofferListResponse.JobofferItem.getJobOfferId(): String? = jobofferManagementNo
