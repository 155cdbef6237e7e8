package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.core.ErrorResult
import app.core.ResultHolder
import bookmark.BrowsingHistoryList

class BrowsingHistoryViewModel : ViewModel() {
	/**
	 * Tags list data with its fragment so receivers can match fragmentId.
	 */
	data class BrowsingHistoryListDataEvent(
		val fragmentId: Long,
		val listData: BrowsingHistoryList,
	)

	var lastFragmentId: Long = 0

	/**
	 * Each corp click passes the corp id and a ResultHolder.
	 */
	interface CorpActionListener {
		fun onCorpDetailClick(corpId: String, setter: ResultHolder)
		fun onCorpSearchClick(corpId: String, setter: ResultHolder)
		fun onCorpSectionClick(section: ResultHolder)
	}

	interface OfferActionListener {
		fun onOfferDetailClick(corpId: String, object3d: ErrorResult)
		fun onOfferApplyClick(corpId: String, object3d: ErrorResult)
		fun onOfferSectionClick(object3d: ErrorResult)
	}
}
