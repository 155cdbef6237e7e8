/*
 * Replaces the given GalsaNexFragment with a fresh DetailRetrieveFragment. First it resets the
 * tracked entry and restores the ViewModel state. In pager mode it uses the result fragment's
 * child manager and container_page, otherwise the activity's support manager and container. Flags
 * on the bundled GalsaNex choose the factory, and the other arguments are copied from the old
 * fragment's bundle under the same keys. Removal and addition go into one transaction with a
 * single commit, so the container is swapped in one step.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.retriever.DetailRetrieveFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import app.viewmodel2.GalsaNexTrackViewModel

internal class RetryCoroutine(private val fragment: GalsaNexFragment) {
    operator fun invoke() {
        // A missing arguments bundle or key counts as false and takes the non-pager path.
        val isPager = fragment.arguments?.getBoolean("ARG_KEY_IS_PAGER", false) ?: false
        val viewModel = fragment.viewModel
        // Sets the entry for trackedId to an item with an empty list. Nothing is stored if trackedData
        // or its map is null.
        viewModel.trackedData?.trackedMap?.set(
                viewModel.trackedId,
            GalsaNexTrackViewModel.TrackedJobofferManagementNoListData.TrackedJobofferManagementNoListItem()
        )
        fragment.viewModel.restoreState()
        if (isPager) {
            // Without a result fragment the pager path returns here: the reset and restoreState
            // have already run, but no transaction is built.
            val fragmentParent: Fragment = viewModel.resultFragment ?: return
            // Throws if arguments are missing or the key does not hold a GalsaNex.
            val value = fragment.requireArguments().getSerializable(
                "JobofferResponseDto"
            ) as GalsaNex
            // Pager pages are swapped inside the result fragment's child manager, not the
            // activity's.
            val supportFragmentManager: FragmentManager = fragmentParent.childFragmentManager
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.remove(fragment)
            // The pager path checks only isJobSearchDetail. A recommend detail, or any other
            // offer, gets the newInstance form.
            if (value.isJobSearchDetail) {
                val string = fragment.requireArguments().getString("jobofferManagementNo")
                val string2 = fragment.requireArguments().getString("contractGenerationNo")
                val string3 = fragment.requireArguments().getString("initialFolderTypeCode")
                val string4 = fragment.requireArguments().getString("ARG_KEY_LIST_FOLDER_TYPE_CODE")
                val string5 = fragment.requireArguments().getString(
                    "ARG_KEY_TRANSITION_FROM_LIST_TAG"
                )
                val z = fragment.requireArguments().getBoolean(
                    "ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH",
                    false
                )
                val z2 = fragment.requireArguments().getBoolean(
                    "ARG_KEY_SIMILAR_FLG",
                    false
                )
                // Passes -1 first, then the ViewModel's folderType and transitionFlag, false, and
                // the two similar-search booleans; a missing boolean key reads as false.
                beginTransaction.add(
                    R.id.container_page, DetailRetrieveFragment.newPagerSearchInstance(
                        -1,
                        string,
                        string2,
                        string3,
                        string4,
                        string5,
                        fragment.viewModel.folderType,
                        fragment.viewModel.transitionFlag,
                        false,
                        z,
                        z2
                    )
                )
            } else {
                // getInt yields 0 when ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT is absent; missing
                // string keys pass null.
                beginTransaction.add(
                    R.id.container_page, DetailRetrieveFragment.newInstance(
                        fragment.requireArguments().getString("jobofferManagementNo"),
                        fragment.requireArguments().getString("contractGenerationNo"),
                        fragment.requireArguments().getString("sendDate"),
                        fragment.requireArguments().getString("ARG_KEY_LIST_FOLDER_TYPE_CODE"),
                        fragment.requireArguments().getString("ARG_KEY_TRANSITION_FROM_LIST_TAG"),
                        fragment.requireArguments().getInt(
                            "ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT"
                        ),
                        fragment.requireArguments().getString("ARG_KEY_IS_UN_READ_FLAG"),
                        fragment.viewModel.transitionFlag
                    )
                )
            }
            // commit throws IllegalStateException if the manager has already saved its state.
            beginTransaction.commit()
        } else {
            val value = fragment.requireArguments().getSerializable(
                "JobofferResponseDto"
            ) as GalsaNex
            // Outside a pager, the swap happens in the activity's container.
            val supportFragmentManager: FragmentManager = fragment.requireActivity().supportFragmentManager
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.remove(fragment)
            // Recommend is tested before search, so an offer with both flags set gets the
            // recommend form. The remaining case gets the list form.
            if (value.isJobRecommendDetail) {
                // Unlike the search branch, this one passes the bundle's sendDate (null if
                // absent), an empty string, true and a false last flag, and no ViewModel values.
                beginTransaction.add(
                    R.id.container, DetailRetrieveFragment.newSearchInstance(
                        -1,
                        fragment.requireArguments().getString("jobofferManagementNo"),
                        fragment.requireArguments().getString("contractGenerationNo"),
                        fragment.requireArguments().getString("sendDate", null),
                        fragment.requireArguments().getString("initialFolderTypeCode"),
                        fragment.requireArguments().getString("ARG_KEY_LIST_FOLDER_TYPE_CODE"),
                        fragment.requireArguments().getString("ARG_KEY_TRANSITION_FROM_LIST_TAG"),
                        "",
                        true,
                        fragment.requireArguments().getBoolean(
                            "ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH",
                            false
                        ),
                        false
                    )
                )
            } else if (value.isJobSearchDetail) {
                val string = fragment.requireArguments().getString("jobofferManagementNo")
                val string2 = fragment.requireArguments().getString("contractGenerationNo")
                val string3 = fragment.requireArguments().getString("initialFolderTypeCode")
                val string4 = fragment.requireArguments().getString("ARG_KEY_LIST_FOLDER_TYPE_CODE")
                val string5 = fragment.requireArguments().getString(
                    "ARG_KEY_TRANSITION_FROM_LIST_TAG"
                )
                val z = fragment.requireArguments().getBoolean(
                    "ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH",
                    false
                )
                val z2 = fragment.requireArguments().getBoolean(
                    "ARG_KEY_SIMILAR_FLG",
                    false
                )
                // Passes null where the recommend branch passes sendDate, and adds the ViewModel's
                // folderType.
                beginTransaction.add(
                    R.id.container, DetailRetrieveFragment.newSearchInstance(
                        -1,
                        string,
                        string2,
                        null,
                        string3,
                        string4,
                        string5,
                        fragment.viewModel.folderType,
                        false,
                        z,
                        z2
                    )
                )
            } else {
                val string = fragment.requireArguments().getString("jobofferManagementNo")
                val string2 = fragment.requireArguments().getString("contractGenerationNo")
                val string3 = fragment.requireArguments().getString("sendDate", null)
                val string4 = fragment.requireArguments().getString("ARG_KEY_LIST_FOLDER_TYPE_CODE")
                val string5 = fragment.requireArguments().getString(
                    "ARG_KEY_TRANSITION_FROM_LIST_TAG"
                )
                // Tab layout comes first and reads 0 when missing, followed by the five bundle
                // strings.
                beginTransaction.add(
                    R.id.container, DetailRetrieveFragment.newListInstance(
                        fragment.requireArguments().getInt(
                            "ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT"
                        ),
                        string,
                        string2,
                        string3,
                        string4,
                        string5
                    )
                )
            }
            beginTransaction.commit()
        }
    }
}
