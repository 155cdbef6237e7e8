/*
 * Starts browsing history work from the screen: each public method launches a coroutine in
 * viewModelScope that invokes a coroutine object built from its arguments, so the work is
 * cancelled when the view model is cleared. The listener interfaces are handed unchanged to the
 * bookmark work.
 */
package app.viewmodel2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ApiRepository.ResultHolder
import app.core.JobSearchRepository.ErrorResult
import bookmark.BrowsingHistoryList
import bookmark.GalsaNexBrowsingHistoryRowData
import kotlinx.coroutines.launch

class BrowsingHistoryViewModel : ViewModel() {
	/**
	 * Pairs a loaded history list with a fragment id.
	 */
	data class BrowsingHistoryListDataEvent(
		val fragmentId: Long,
		val listData: BrowsingHistoryList,
	)

	var lastFragmentId: Long = 0

	/** 閲覧履歴を読み, BrowsingHistoryListDataEvent で流す */
	fun requestList(activity: Activity) {
		// The loader receives this view model and the launched scope as its arguments.
		viewModelScope.launch { BrowsingHistoryListLoadCoroutine(activity, this@BrowsingHistoryViewModel)(this) }
	}

	/** 行のブックマークを folderTypeCode のフォルダへ移し, 結果を listener に返す */
	fun changeBookmark(row: GalsaNexBrowsingHistoryRowData, context: Context, folderTypeCode: String, folderId: Int,
			offerListener: OfferActionListener, corpListener: CorpActionListener) {
		// The view model is not passed here, so results reach the caller only through the two
		// listeners.
		viewModelScope.launch { BrowsingHistoryBookmarkCoroutine(row, context, folderTypeCode, folderId, offerListener, corpListener)(this) }
	}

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
