/*
 * Shows the applied job offer list as a Compose screen backed by two fragment-scoped view models,
 * one for list UI state and one for filter flags. onCreate adds the list view model's lifecycle
 * observer and starts two collectors: one sends transition events through the activity result
 * launcher, the other reloads the list when the filter reports an update. onCreateView applies
 * filter flags from the arguments, or without arguments loads the registered filter, then builds
 * the ComposeView and asks for the initial list. When state is saved, the current list goes to the
 * view model's helper and only a generated key goes into the Bundle.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.draw.SaveStateKeyUtil
import app.dto2.JobSearchListDto
import app.jobOffer.JobOfferAppliedRefreshLambda
import app.jobOffer.AppliedListItemClickHandler
import app.jobOffer.AppliedListLoadMoreHandler
import app.jobOffer.AppliedListInitialLoader
import app.jobOffer.AppliedListErrorRetryHandler
import app.jobOffer.NoOpAction
import app.jobOffer.AppliedListRefreshAction
import app.jobOffer.AppliedListLoadAction
import app.jobOffer.AppliedListSyncAction
import app.jobOffer.AppliedListRefresh
import callbacks.AppliedListCallbacks
import callbacks.FilterHeaderCallbacks
import app.joboffer.ui.JobOfferAppliedListView
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferFilterViewModel

class JobOfferAppliedListFragment : Fragment() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        @JvmStatic
        @Composable
        private fun RenderContent(fragment: JobOfferAppliedListFragment) {
            // The LiveData value stays null until the view model sets state, and the composable
            // shows nothing until then; observeAsState recomposes this function on each change.
            val uiState = fragment.viewModel.uiState.observeAsState().value ?: return

            val isFirstView = fragment.viewModel.isFirstView
            val isOnResume = fragment.viewModel.isOnResume
            // Keyed on both flag values, so the callback bundle is rebuilt only when one of them
            // changes; the retry handler gets the isOnResume state object itself, not its current
            // value.
            val appliedListCallbacks = remember(isFirstView.value, isOnResume.value) {
                AppliedListCallbacks(
                    isFirstView.value,
                    isOnResume.value,
                    JobOfferAppliedRefreshLambda(fragment),
                    AppliedListItemClickHandler(fragment),
                    AppliedListLoadMoreHandler(fragment),
                    AppliedListInitialLoader(fragment),
                    AppliedListErrorRetryHandler(fragment, isOnResume),
                    NoOpAction
                )
            }

            val isClosedFilterChecked = fragment.filterViewModel.isClosedFilterChecked
            val isUnreadFilterChecked = fragment.filterViewModel.isUnreadFilterChecked
            val isLabelFilterChecked = fragment.filterViewModel.isLabelFilterChecked
            val isFilterDialogVisible = fragment.filterViewModel.isFilterDialogVisible
            // Rebuilt only when one of the four filter flags changes, so recompositions caused by
            // uiState alone reuse the same callbacks.
            val filterCallbacks = remember(
                isClosedFilterChecked.value,
                isUnreadFilterChecked.value,
                isLabelFilterChecked.value,
                isFilterDialogVisible.value
            ) {
                FilterHeaderCallbacks(
                    isClosedFilterChecked.value,
                    isUnreadFilterChecked.value,
                    isLabelFilterChecked.value,
                    isFilterDialogVisible.value,
                    AppliedListRefreshAction(fragment),
                    AppliedListLoadAction(fragment),
                    AppliedListSyncAction(fragment),
                    AppliedListRefresh(fragment)
                )
            }

            JobOfferAppliedListView(
                listData = uiState,
                appliedListState = appliedListCallbacks,
                filterBarState = filterCallbacks
            )
        }
    }

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so it
     * survives configuration changes, as filterViewModel does.
     */
    internal val viewModel: JobOfferAppliedListViewModel by lazy {
        ViewModelProvider(this).get(JobOfferAppliedListViewModel::class.java)
    }
    val filterViewModel: JobOfferFilterViewModel by lazy {
        ViewModelProvider(this).get(JobOfferFilterViewModel::class.java)
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is STARTED; each result goes straight to the list view model.
     */
    internal val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.onActivityResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bundle.getString returns null for an absent key, so any of the three flags may reach the
        // filter view model as null.
        arguments?.let { bundle ->
            filterViewModel.clearCloseOfferFilterFromArguments(
                closeFilterFlag = bundle.getString("CLOSED_FILTER_FLAG_KEY"),
                unreadFilterFlag = bundle.getString("UNREAD_FILTER_FLAG_KEY"),
                labelFilterEnumeration = bundle.getString("LABEL_FILTER_ENUMERATION_KEY")
            )
        }
        // 引数がない場合は検索モードだけを設定して検索条件を取得する
        if (arguments == null) {
            filterViewModel.searchMode = "2"
            filterViewModel.isFilterChanged = false
            filterViewModel.getOfferSearchFilterRegistered()
        }
        val view = ComposeView(requireContext()).apply {
            setContent {
                RenderContent(this@JobOfferAppliedListFragment)
            }
        }
        // Runs on every view creation; savedInstanceState is the Bundle that onSaveInstanceState
        // wrote its key into, and it is null on first creation.
        viewModel.getInitListData(savedInstanceState, JobOfferAppliedListViewModel.LoadType.INITIAL_SEARCH)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer follows the fragment's lifecycle, not the view lifecycle.
        lifecycle.addObserver(viewModel.lifecycleObserver)

        lifecycleScope.launch {
            // collectLatest cancels the handling of the previous transition event if a new one
            // arrives while it is still suspended.
            viewModel.transitionEvent.collectLatest { item ->
                viewModel.onTransitionEvent(item, lifecycleScope, resultLauncher)
            }
        }

        lifecycleScope.launch {
            filterViewModel.filterUpdated.collectLatest {
                // A filter update reloads with a null Bundle, so saved list data is never reused
                // on this path.
                viewModel.getInitListData(null, JobOfferAppliedListViewModel.LoadType.INITIAL_SEARCH)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the registered filter on every resume; without arguments the first display
        // therefore fetches it both in onCreateView and here.
        filterViewModel.getOfferSearchFilterRegistered()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val tmp = viewModel

        val currentContext = tmp.saveInstanceStateHelper
        // jobCardListをModelから取得する
        val searchResult = tmp.uiState.value ?: return
        val jobCardList = searchResult.list
        if (jobCardList == null) {
            return
        }
        // 一覧データを保存し、そのキーをoutStateに格納する
        val key = SaveStateKeyUtil.createKey()
        SaveStateKeyUtil.putKey(outState, key)
        val dto = JobSearchListDto()
        dto.items = jobCardList
        currentContext.updateSaveInstanceStateData(tmp.getApplication(), key, dto)
    }
}
