/*
 * Emits a ResumeReadEvent into the view model's resume-read flow. Because emit suspends, callers
 * such as HomeApplyClick run this inside a launched coroutine.
 */
package app.viewmodel2

// ════════════════════════════════════════════════════════════════
// ホームやるTODOで 応募タブクリックで呼び出される
// ════════════════════════════════════════════════════════════════
class HomeTodoApplySectionClick(
	private val viewModel: HomeTodoListViewModel
) {
	suspend operator fun invoke() {
		// 応募タブクリックのタップイベント発行
		val event =  HomeTodoListViewModel.ResumeReadEvent()
		viewModel._resumeReadEventFlow.emit(event)
	}
}
