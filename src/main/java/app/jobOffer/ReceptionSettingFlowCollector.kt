/*
 * Collects the applied-list view model's event flow while the fragment is at least STARTED and
 * turns each event into a UI action. ERROR shows a 403 dialog, VIEW opens the detail screen, and
 * TYPE_DESCRIPTION_LABEL opens the description-label screen. The class is a suspend function
 * object, so it must be invoked from a coroutine. repeatOnLifecycle restarts collection on each
 * start and cancels it on stop.
 */
package app.jobOffer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.contracts.BaseResponse
import app.contracts.JobofferListResponse
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.activity.DescriptionLabelActivity
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class ReceptionSettingFlowCollector(private val fragment: JobOfferAppliedListFragment) : suspend () -> Unit {
 override suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.events.onEach { event ->
                when (event.type) {
                    EventMsg.ERROR -> {
                        @Suppress("DEPRECATION")
                        (event.extras.get("ERROR_403") as? BaseResponse)?.let { dto ->
                            ActivityHelper.showError403Dialog(
                                fragment.requireActivity(),
                                fragment.childFragmentManager,
                                dto
                            )
                        }
                    }
                    EventMsg.VIEW -> {
                        @Suppress("DEPRECATION")
                        val item =
                            event.extras.get("CLICK_CELL") as? JobofferListResponse.JobofferItem ?:
                                return@onEach
                        fragment.startActivity(
                            GalsaNexActivity.createListDetailIntent(
                                "2".toInt(),
                                fragment.requireActivity(),
                                item.jobofferManagementNo,
                                item.contractGenerationNo,
                                item.sendDate,
                                item.folderTypeCode,
                                if (item.readFlag == "0") "1" else "0",
                                false
                            )
                        )
                    }
                    EventMsg.TYPE_DESCRIPTION_LABEL -> {
                        fragment.startActivity(DescriptionLabelActivity.createIntent(fragment.activity))
                    }
                }
            }.collect()
        }
    }
}
