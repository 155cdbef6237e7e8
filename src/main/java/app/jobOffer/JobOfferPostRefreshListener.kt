/*
 * Handles a swipe-to-refresh on the post list by clearing the fragment's view model sections, then
 * starting a list reload that is handed the fragment.
 */
package app.jobOffer

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.EmptyUnitLambda

/**
 * The fragment is used only to reach its viewModel and to build the reload action.
 */
class JobOfferPostRefreshListener(val fragment: JobOfferPostJFListFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Clears the sections first, then reloads the list with ReloadListAction.
     */
    override fun onRefresh() {
        fragment.viewModel.clearSections(EmptyUnitLambda.instance)
        fragment.viewModel.loadList(JobOfferPostJFListFragment.ReloadListAction(fragment))
    }
}
