/*
 * Fills a lazy column for the applied job list. It adds one header item built by AppliedListHeader
 * from the UI state, then one item per entry of uiState.jobCards, each rendered by
 * JobCardItemContent.
 */
package app.joboffer.ui

import jobofferlist.JobOfferCallbacks
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel.UiState

class JobOfferAppliedListBuilder(

    val viewModel: UiState,

    val callbacks: JobOfferCallbacks,

    val flags: Int,

    ) : Function1<b0.f0_2, Unit> {

    override fun invoke(lazyColumn: b0.f0_2) {

        val uiState = viewModel

        lazyColumn.a(

            null, null,

            androidx.compose.ui.platform.g0_2.j(

                -561207548,

                AppliedListHeader(uiState),

                true,

            ),

        )

        val jobCards = uiState.jobCards

        // The item count, the content-type mapper and the item content all use the same jobCards
        // list, so the count matches the lists the other two index into. An empty list yields only
        // the header.
        lazyColumn.b(

            jobCards.size,

            IndexedContentType(jobCards, NullItemKey),

            androidx.compose.ui.platform.g0_2.j(

                -632812321,

                JobCardItemContent(jobCards, callbacks, flags),

                true,

            ),
        )

    }

}
