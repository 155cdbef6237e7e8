/*
 * Turns taps on a post list cassette into view model actions: each adapter action is mapped to the
 * JobOfferPostJFListViewModel.Action of the same name and passed to handleAction. The view model
 * is looked up through the fragment on every tap. The listener therefore keeps no state apart from
 * that fragment reference.
 */
package app.jobOffer

import app.joboffer.detail.JobOfferPostCassetteAdapter as JobOfferPostListAdapter
import bookmark.SectionState.SectionId
import app.dto.JobOfferPostJFCassetteItemDto
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostJFListViewModel

class JobOfferPostSectionListener(
    val fragment: JobOfferPostJFListFragment
) : JobOfferPostListAdapter.Listener {
    override fun onAction(
        action: JobOfferPostListAdapter.Listener.Action,
        sectionId: SectionId,
        data: JobOfferPostJFCassetteItemDto
    ) {
        // Each branch builds a fresh action from the tapped item, and the section id is forwarded
        // only where the view model action takes it.
        when (action) {
            JobOfferPostListAdapter.Listener.Action.ClickContent -> {
                fragment
                    .viewModel
                    .handleAction(
                        JobOfferPostJFListViewModel.Action.ClickContent(
                            sectionId = sectionId,
                            data = data
                        )
                    )
            }

            // Only the item data goes along; sectionId is dropped for label help.
            JobOfferPostListAdapter.Listener.Action.ClickLabelHelp -> {
                fragment
                    .viewModel
                    .handleAction(
                        JobOfferPostJFListViewModel.Action.ClickLabelHelp(data = data)
                    )
            }

            JobOfferPostListAdapter.Listener.Action.ClickBookmark -> {
                fragment
                    .viewModel
                    .handleAction(
                        JobOfferPostJFListViewModel.Action.ClickBookmark(
                            sectionId = sectionId,
                            data = data
                        )
                    )
            }

            // As with label help, the apply-not action carries just the item, whatever section it
            // sits in.
            JobOfferPostListAdapter.Listener.Action.ClickApplyNot -> {
                fragment
                    .viewModel
                    .handleAction(
                        JobOfferPostJFListViewModel.Action.ClickApplyNot(
                            data = data
                        )
                    )
            }
        }
    }
}
