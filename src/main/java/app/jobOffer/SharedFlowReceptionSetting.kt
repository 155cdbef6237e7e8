/*
 * Routes filter events from the applied-list fragment's filter view model while the fragment is at
 * least STARTED. A REFRESH event asks the list view model for a FILTER_REFRESH load. A
 * START_ACTIVITY event opens the filter setting screen through the fragment's result launcher.
 * Other event types are ignored.
 */
package app.jobOffer

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferListFilterSettingActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferFilterViewModel

suspend fun sharedFlowReceptionSetting(fragment: JobOfferAppliedListFragment) {
    // repeatOnLifecycle cancels collection below STARTED and restarts it on return, and it
    // suspends the caller until the lifecycle is destroyed.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.filterViewModel.events.collect { event ->
            when(event.type) {
                JobOfferFilterViewModel.FilterEvent.Type.REFRESH -> {
                    fragment.viewModel.sendEvent(JobOfferAppliedListViewModel.LoadType.FILTER_REFRESH, null)
                }
                JobOfferFilterViewModel.FilterEvent.Type.START_ACTIVITY -> {
                    fragment.resultLauncher.launch(
                        Intent(
                            fragment.requireActivity(),
                            JobOfferListFilterSettingActivity::class.java
                        ).apply {
                            // Folder type goes as the string "2" and matching as false.
                            putExtra("ARG_KEY_FOLDER_TYPE_CODE", "2")
                            putExtra("ARG_KEY_IS_MATCHING", false)
                        }
                    )
                }
                else -> {}
            }
        }
    }
}
