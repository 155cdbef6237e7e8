/*
 * Shows the home screen's applied-job status section as a Compose view, backed by two view models
 * scoped to the activity. On creation the fragment starts two coroutine jobs in its lifecycle
 * scope, and each job is given the fragment itself. The composable observes HomeViewModel's
 * browsingHistoryLiveData and turns it into five SectionCard counts that share one LoadState. Each
 * card's click is forwarded to RelatedJobViewModel. Because both view models come from the
 * activity's ViewModelProvider, other fragments of that activity that request these types get the
 * same instances.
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
import app.holder.AppliedJobStatusNavigationSetupJob
import app.holder.AppliedJobStatusReceptionSettingJob
import app.joboffer.ui.AppliedJobsSection
import app.joboffer.ui.LoadState
import app.joboffer.ui.SectionCard
import app.viewmodel2.HomeViewModel
import app.viewmodel2.RelatedJobViewModel
import kotlinx.coroutines.launch

class HomeAppliedJobStatusFragment : Fragment() {

    /**
     * Resolved lazily on first access, because requireActivity throws until the fragment is
     * attached; relatedViewModel works the same way.
     */
    val statusViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }
    val relatedViewModel: RelatedJobViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RelatedJobViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two launches run independently, so neither job waits for the other, and
        // lifecycleScope cancels both when the fragment is destroyed.
        lifecycleScope.launch {
            AppliedJobStatusReceptionSettingJob(this@HomeAppliedJobStatusFragment)()
        }
        lifecycleScope.launch {
            AppliedJobStatusNavigationSetupJob(this@HomeAppliedJobStatusFragment)()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A new ComposeView is built on every view creation, so after returning from the back
        // stack the content starts again from the LiveData's current value.
        return ComposeView(requireContext()).apply {
            setContent {
                AppliedJobStatusContent()
            }
        }
    }

    @Composable
    private fun AppliedJobStatusContent() {
        // observeAsState starts from the current value and recomposes this function whenever a new
        // value is posted.
        val statusData = statusViewModel.browsingHistoryLiveData.observeAsState()
        // Counts are shown as failed while no data has been loaded
        val status = if (statusData.value != null) {
            LoadState.SUCCESS
        } else {
            LoadState.ERROR
        }

        // Every missing count falls back to 0, so a null value gives SectionCard(0, ERROR) for all
        // five cards.
        AppliedJobsSection.showAppliedStatus(
            seminarClickHandler = { relatedViewModel.onSeminarClick() },
            seminarData = SectionCard(
                statusData.value?.seminarNumber ?: 0,
                status
            ),
            passingDocumentClickHandler = { relatedViewModel.onPassingDocumentClick() },
            passingDocumentData = SectionCard(
                statusData.value?.passingDocNumber ?: 0,
                status
            ),
            applicationClickHandler = { relatedViewModel.onApplicationClick() },
            applicationData = SectionCard(
                statusData.value?.interviewNumber ?: 0,
                status
            ),
            interviewClickHandler = { relatedViewModel.onInterviewClick() },
            interviewData = SectionCard(
                statusData.value?.prospectiveNumber ?: 0,
                status
            ),
            prospectiveClickHandler = { relatedViewModel.onProspectiveClick() },
            prospectiveData = SectionCard(
                statusData.value?.selectionEndNumber ?: 0,
                status
            ),
            selectionEndClickHandler = { relatedViewModel.onSelectionEndClick() },
        )
    }

    companion object {
        /** relatedViewModel in the static form the card-click handlers (app.holder) call */
        @JvmStatic
        fun getRelatedViewModel(fragment: HomeAppliedJobStatusFragment): RelatedJobViewModel = fragment.relatedViewModel
    }
}
