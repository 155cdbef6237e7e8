package galsanex

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel

/** The list fragments' view model, read as the getter the collectors of this package call. */
internal fun BaseJobOfferListFragment<*, *, *, *>.getViewModel(): JobOfferListViewModel = viewModel
