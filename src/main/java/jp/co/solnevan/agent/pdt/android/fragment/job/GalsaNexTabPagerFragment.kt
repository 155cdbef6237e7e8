/*
 * Builds the view for one page of a tabbed job-offer detail screen, and the page's position
 * argument picks the layout. Position 0 inflates the information layout, gives its three map icons
 * click listeners and registers each icon, with tracking attributes, in the shared ViewModel's
 * mapButtonTargets. Any other position inflates a list container bound to the same ViewModel.
 * Buttons this fragment registers are also kept in mapButtonsAdded, so onDestroyView can remove
 * exactly those entries from the shared list when the view is torn down.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.JobOfferTabsBinding
import app.databinding.ListContainerBinding
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import app.reception.ActionClickListener
import app.reception.DialogClickListener
import app.reception.ViewClickHandler
import app.viewmodel2.GalsaNexViewModel

/**
 * Fragment to show each tab.
 */
class GalsaNexTabPagerFragment : Fragment() {

    /**
     * Lazy, so the arguments and parent fragments are read on first access rather than at
     * construction. With ARG_KEY_IS_PAGER true, the instance is scoped to the grandparent
     * fragment, so every page in the pager shares it; requireParentFragment throws unless the
     * fragment is nested two levels deep. Otherwise it is scoped to the activity.
     */
    val viewModel: GalsaNexViewModel by lazy {
        if (arguments?.getBoolean("ARG_KEY_IS_PAGER", false) == true) {
            ViewModelProvider(requireParentFragment().requireParentFragment())[GalsaNexViewModel::class.java]
        } else {
            ViewModelProvider(requireActivity())[GalsaNexViewModel::class.java]
        }
    }

    /**
     * Map buttons this fragment added to the shared ViewModel for its current view.
     */
    private val mapButtonsAdded = mutableListOf<GalsaNexViewModel.MapButton>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A bundle without the key yields 0, which is the information tab. A null arguments bundle
        // yields null, which matches no constant and falls to the list layout.
        val position = arguments?.getInt("ARG_KEY_POSITION")
        return when (position) {
            INFORMATION_TAB_POSITION -> {
                JobOfferTabsBinding.inflate(inflater, container, false).apply {
                    setGalsaNex(viewModel)

                    // Lets LiveData used in the layout's bindings update the views while this
                    // fragment is alive.
                    lifecycleOwner = this@GalsaNexTabPagerFragment

                    // Each icon gets a different listener class and integer code, with this
                    // fragment passed as the second argument.
                    with(tabFive) {
                        locationOneMapIcon.setOnClickListener(ActionClickListener(10, this@GalsaNexTabPagerFragment))
                        locationTwoMapIcon.setOnClickListener(ViewClickHandler(6, this@GalsaNexTabPagerFragment))
                        locationThreeMapIcon.setOnClickListener(DialogClickListener(7, this@GalsaNexTabPagerFragment))

                        // Run on the ViewModel so that detailArguments, isFlagged, c24Value,
                        // c35Value, isFromHistory and mapButtonTargets resolve against it;
                        // fragment members need the qualified this.
                        this@GalsaNexTabPagerFragment.viewModel.run {
                            // Throws if detailArguments is null or the key does not hold a
                            // GalsaNex.
                            val jobofferResponseDto = detailArguments?.getSerializable("JobofferResponseDto") as GalsaNex
                            val isJobSearchDetail = jobofferResponseDto.isJobSearchDetail
                            val dispSimilarJobofferSearch =
                                detailArguments?.getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false) ?: false

                            // Tracking attributes attached to each map button
                            val attributesMap = LinkedHashMap<String, String>()
                            // Branches are tried in order and the first match wins. A flagged
                            // offer gets jobofferMapButton01 even if it is a recommend detail, and
                            // then no c24 or c35 attributes are added. A search detail with the
                            // similar flag false but isFromHistory true gets the history code, not
                            // the search code.
                            var conditionCode = when {
                                isFlagged() -> "jobofferMapButton01"
                                jobofferResponseDto.isJobRecommendDetail -> {
                                    // c24 and c35 are added only on the recommend branch, and each
                                    // only when its value is non-null.
                                    c24Value?.let {
                                        attributesMap["&&c24"] = it
                                    }
                                    c35Value?.let {
                                        attributesMap["&&c35"] = it
                                    }
                                    "underRecomMapButton01"
                                }
                                isJobSearchDetail && dispSimilarJobofferSearch -> {
                                    "similarJobofferMapButton01"
                                }
                                isFromHistory -> "jobofferHistoryMapButton01"
                                isJobSearchDetail -> "jobofferSearchMapButton01"
                                else -> "jobofferMapButton01"
                            }
                            // c32 is set on every path. conditionCode is a var because it is
                            // reassigned for the second and third buttons.
                            attributesMap["&&c32"] = conditionCode
                            // toMap stores a copy, so clearing attributesMap for the next button
                            // leaves this button's attributes intact.
                            mapButtonTargets.add(
                                GalsaNexViewModel.MapButton(
                                    targetView = locationOneMapIcon,
                                    attributesForMap = attributesMap.toMap()
                                ).also { this@GalsaNexTabPagerFragment.mapButtonsAdded.add(it) }
                            )

                            // Clearing matters because c24 and c35 are added only on the recommend
                            // branch. Without it, values from button one would stay on button two
                            // whenever the second evaluation takes a different branch.
                            attributesMap.clear()
                            // Same order of conditions as for the first button, with suffix 02;
                            // isFlagged is called again rather than reused.
                            conditionCode = when {
                                isFlagged() -> "jobofferMapButton02"
                                jobofferResponseDto.isJobRecommendDetail -> {
                                    c24Value?.let {
                                        attributesMap["&&c24"] = it
                                    }
                                    c35Value?.let {
                                        attributesMap["&&c35"] = it
                                    }
                                    "underRecomMapButton02"
                                }
                                isJobSearchDetail && dispSimilarJobofferSearch -> {
                                    "similarJobofferMapButton02"
                                }
                                isFromHistory -> "jobofferHistoryMapButton02"
                                isJobSearchDetail -> "jobofferSearchMapButton02"
                                else -> "jobofferMapButton02"
                            }
                            attributesMap["&&c32"] = conditionCode
                            // Also recorded in mapButtonsAdded so onDestroyView can remove it.
                            mapButtonTargets.add(GalsaNexViewModel.MapButton(targetView = locationTwoMapIcon, attributesForMap = attributesMap.toMap()).also { this@GalsaNexTabPagerFragment.mapButtonsAdded.add(it) })

                            attributesMap.clear()
                            // Same order of conditions again, with suffix 03.
                            conditionCode = when {
                                isFlagged() -> "jobofferMapButton03"
                                jobofferResponseDto.isJobRecommendDetail -> {
                                    c24Value?.let {
                                        attributesMap["&&c24"] = it
                                    }
                                    c35Value?.let {
                                        attributesMap["&&c35"] = it
                                    }
                                    "underRecomMapButton03"
                                }
                                isJobSearchDetail && dispSimilarJobofferSearch -> {
                                    "similarJobofferMapButton03"
                                }
                                isFromHistory -> "jobofferHistoryMapButton03"
                                isJobSearchDetail -> "jobofferSearchMapButton03"
                                else -> "jobofferMapButton03"
                            }
                            attributesMap["&&c32"] = conditionCode
                            mapButtonTargets.add(GalsaNexViewModel.MapButton(targetView = locationThreeMapIcon, attributesForMap = attributesMap.toMap()).also { this@GalsaNexTabPagerFragment.mapButtonsAdded.add(it) })
                        }
                    }
                }.root
            }
            else -> {
                // Reached for every position other than 0, including a missing arguments bundle.
                ListContainerBinding.inflate(inflater, container, false).apply {
                    setViewModel(this@GalsaNexTabPagerFragment.viewModel)
                    lifecycleOwner = this@GalsaNexTabPagerFragment
                }.root
            }
        }
    }

    /**
     * Runs on every view teardown and removes only the entries this fragment added, so the shared
     * list does not build up stale buttons for views that no longer exist. The local list is
     * cleared so a later onCreateView starts tracking from empty.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mapButtonsAdded.isNotEmpty()) {
            viewModel.mapButtonTargets.removeAll(mapButtonsAdded)
            mapButtonsAdded.clear()
        }
    }

    companion object {

        /**
         * Position value that selects the information layout; every other value gets the list
         * layout.
         */
        const val INFORMATION_TAB_POSITION = 0
    }
}
