/*
 * Applies a bookmark-list response to a JobOfferBookMarkListFragment when the fragment posts it
 * and invokes it with true; with false it does nothing. It scrolls the list to the top and
 * replaces the adapter rows with the response's job offers, sorted by SortByCode. It then stores
 * the count in loaded and has the fragment refresh its list state, folder lists and banners.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.view.View
import app.core.ApiRepository
import app.dto.BookmarkListItem as JobofferBookMarkItemDto
import app.jobOffer.ItemComparator as SortByCode
import java.util.Collections

class BookmarkLoadCallback(
    private val fragment: JobOfferBookMarkListFragment,
    private val result: ApiRepository.TaggedResponse
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            fragment.binding.list.setSelection(0)
            val binding = fragment.binding
            val adapter = fragment.adapter
            adapter.clear()

            // A null response or list gives an empty list, so the adapter is left cleared and
            // loaded becomes 0; Collections.sort reorders the response's own list in place.
            val itemList = result.response?.jobofferList ?: emptyList()
            Collections.sort(itemList, SortByCode())

            for (jobOffer in itemList) {
                val listItem = JobofferBookMarkItemDto()
                listItem.listDto = jobOffer
                listItem.dataType = 0
                listItem.isSelectDate = false
                listItem.visibility = View.VISIBLE
                listItem.message = ""
                adapter.add(listItem)
            }

            fragment.loaded = itemList.size

            fragment.isPendingRefresh = true
            adapter.notifyDataSetChanged()
            binding.list.adapter = adapter
            fragment.updateListState()

            if (fragment.isBookmarkLoaded()) {
                fragment.refreshAdapter()
            }

            fragment.viewModel
                .addClipFolderList(fragment.requireContext(), fragment)
            fragment.viewModel
                .refreshFolderList(fragment.requireContext(), fragment)

            fragment.handler.postDelayed({
                fragment.updateScoutBannerVisibility()
                fragment.trackMatchingBannerDisplay()
            }, 500L)

            fragment.tabViewModel.getFlag()
                .removeObservers(fragment)
        }
    }
}
