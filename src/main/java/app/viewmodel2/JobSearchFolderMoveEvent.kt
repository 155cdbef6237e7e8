/*
 * Moves a job offer between job search folders, passing an optional folder option code through to
 * the API. invoke starts the nested block with async on the given scope and returns the Deferred,
 * so awaiting the result is left to the caller.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// ════════════════════════════════════════════════════════════════
// 求人票フォルダ移動イベント
// ただ移動するだけです。
// ════════════════════════════════════════════════════════════════
class JobSearchFolderMoveEvent(
	private val scope: CoroutineScope
	, private val viewModel: HomeBrowsingHistoryListViewModel
	, private val jobOfferManagementNo: String
	, private val folderTypeCode: String
	, private val folderOptionCode: String?
) {

	suspend operator fun invoke() = scope.async {
		JobSearchFolderMoveAsync(viewModel, jobOfferManagementNo, folderTypeCode, folderOptionCode)()
	}

	// ────────────────────────────────────────────────
	// イベント本体
	// ────────────────────────────────────────────────
	class JobSearchFolderMoveAsync(
		private val viewModel: HomeBrowsingHistoryListViewModel
		, private val jobOfferManagementNo: String
		, private val folderTypeCode: String
		, private val folderOptionCode: String?
	) {
		suspend operator fun invoke(): Any? {
			val appCore = viewModel.jobSearchFolderMoveRepository.value
			// folderOptionCode may be null and is passed through unchanged; the API result comes
			// back untyped as Any?.
			return appCore.api.moveJobSearchFolder(70, jobOfferManagementNo, folderTypeCode, folderOptionCode)
		}
	}
}
