/*
 * Footer listener for the post list sections that forwards retry and read-more taps, with their
 * section id, to the fragment's view model.
 */
package app.jobOffer

import app.joboffer.detail.JobOfferPostFooterAdapter
import bookmark.SectionState.SectionId
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostJFListViewModel

class JobOfferPostSectionClickListener(
    val fragment: JobOfferPostJFListFragment
) : JobOfferPostFooterAdapter.FooterListener {
    /**
     * Retry sends the same ClickReadMore action as onReadMore, so a failed section reloads through
     * the read-more path.
     */
    override fun onRetry(sectionId: SectionId) {
        fragment
            .viewModel
            .handleAction(
                JobOfferPostJFListViewModel.Action.ClickReadMore(
                    sectionId = sectionId
                )
            )
    }

    override fun onReadMore(sectionId: SectionId) {
        fragment
            .viewModel
            .handleAction(
                JobOfferPostJFListViewModel.Action.ClickReadMore(
                    sectionId = sectionId
                )
            )
    }
}
