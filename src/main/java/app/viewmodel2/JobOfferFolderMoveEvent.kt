/*
 * Moves a job offer to a folder. invoke starts the nested block with async on the given scope and
 * returns the Deferred without waiting, so the caller decides when to await the API result.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// ════════════════════════════════════════════════════════════════
// 求人票フォルダ移動イベント
// ただ移動するだけです。
// ════════════════════════════════════════════════════════════════
class JobOfferFolderMoveEvent(
	private val scope: CoroutineScope
	, private val viewModel: HomeBrowsingHistoryListViewModel
	, private val jobOfferManagementNo: String
	, private val folderTypeCode: String
) {
	/**
	 * The API result, typed Any?, is only reachable by awaiting this Deferred.
	 */
	suspend operator fun invoke() = scope.async { FolderMoveAsyncBlock(viewModel, jobOfferManagementNo, folderTypeCode)() }

	// ────────────────────────────────────────────────
	// イベント本体
	// ────────────────────────────────────────────────
	class FolderMoveAsyncBlock(
		private val viewModel: HomeBrowsingHistoryListViewModel
		, private val jobOfferManagementNo: String
		, private val folderTypeCode: String
	) {
		suspend operator fun invoke(): Any? {
			val repository = viewModel.jobOfferFolderMoveRepository.value
			// The fourth argument is always null here, unlike JobSearchFolderMoveEvent, which
			// passes a folder option code.
			return repository.api.moveJobOfferFolder(70, jobOfferManagementNo, folderTypeCode, null)
		}
	}
}
