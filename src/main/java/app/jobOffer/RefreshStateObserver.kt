/*
 * Ties the pull-to-refresh indicator and the filter bar to the view model's isLoading flow while
 * the fragment is at least started, collecting again each time it returns to STARTED.
 */
package app.jobOffer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RefreshStateObserver(private val fragment: JobOfferPostJFListFragment) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, RefreshStateLauncher(fragment)::invokeSuspend)
    }

    private class RefreshStateLauncher(private val fragment: JobOfferPostJFListFragment) {
        suspend fun invokeSuspend(scope: CoroutineScope) {
            fragment.viewModel.isLoading.collect(RefreshStateCollector(fragment))
        }

        private class RefreshStateCollector(private val fragment: JobOfferPostJFListFragment) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // While loading is true the spinner shows and the filter area cannot be clicked;
                // false reverses both, so each emission sets the two together.
                fragment.binding.refreshLayout.isRefreshing = value
                fragment.binding.filterBar.setClickableFilterArea(!value)
            }
        }
    }
}
