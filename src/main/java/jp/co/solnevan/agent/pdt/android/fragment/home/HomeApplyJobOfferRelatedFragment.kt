/*
 * Shows the home screen's applied job offer card as a Compose view. onCreate launches two jobs in
 * the lifecycle scope, and both are given the fragment: one is invoked directly and the other is
 * run through start(). The composable reads applicationNumber from HomeViewModel's
 * browsingHistoryLiveData into a single SectionCard. It passes click handler objects, built from
 * this fragment, for the card and for the non-applied action. Both view models come from the
 * activity's ViewModelProvider.
 */
package jp.co.solnevan.agent.pdt.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.holder.ApplyJobOfferReceptionSetting
import app.holder.JobOfferAppliedClickHandler
import app.holder.JobOfferNoApplyClickHandler
import app.holder.JobOfferRelatedReceptionJob
import app.joboffer.ui.JobOfferCard
import app.joboffer.ui.LoadState
import app.joboffer.ui.SectionCard
import app.viewmodel2.FlowViewModel
import app.viewmodel2.HomeViewModel
import kotlinx.coroutines.launch

class HomeApplyJobOfferRelatedFragment : Fragment() {

    /**
     * Lazy so that requireActivity is called only on first use, after the fragment is attached;
     * jobOfferViewModel below works the same way and shares the activity's instance.
     */
    val statusViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    val jobOfferViewModel: FlowViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FlowViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two jobs run concurrently, and both are cancelled when the fragment's lifecycle
        // scope ends.
        lifecycleScope.launch {
            JobOfferRelatedReceptionJob(this@HomeApplyJobOfferRelatedFragment)()
        }
        lifecycleScope.launch {
            ApplyJobOfferReceptionSetting(this@HomeApplyJobOfferRelatedFragment).start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ApplyJobOfferContent()
            }
        }
    }

    @Composable
    private fun ApplyJobOfferContent() {
        val statusData = statusViewModel.browsingHistoryLiveData.observeAsState()
        // The count is shown as failed while no data has been loaded
        val status = if (statusData.value != null) {
            LoadState.SUCCESS
        } else {
            LoadState.ERROR
        }

        // A null value gives SectionCard(0, ERROR), and both handler objects are built again with
        // this fragment on every recomposition.
        JobOfferCard(
            cardViewData = SectionCard(
                statusData.value?.applicationNumber ?: 0,
                status,
            ),
            onClickCard = JobOfferAppliedClickHandler(this),
            onClickNonApplied = JobOfferNoApplyClickHandler(this),
        )
    }
}
