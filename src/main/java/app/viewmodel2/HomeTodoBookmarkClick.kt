/*
 * Emits a CareerSheetReadEvent into the view model's career-sheet event flow. Because emit
 * suspends, this must be invoked from a coroutine.
 */
package app.viewmodel2

// ════════════════════════════════════════════════════════════════
// ホームやるTODO で 注目タブクリックで呼び出される
// ════════════════════════════════════════════════════════════════
class HomeTodoBookmarkClick(
	private val viewModel: HomeTodoListViewModel
) {
	suspend operator fun invoke() {
		// 注目タブクリックのタップイベント発行
		val event   = HomeTodoListViewModel.CareerSheetReadEvent()
		viewModel._createCareerSheetEventFlow.emit(event)
	}
}
