/*
 * Emits one AllResumeReadEvent into the to-do list view model's resume-creation event flow.
 */
package app.viewmodel2

class CareerSheetCreateSectionAction(
    private val viewModel: HomeTodoListViewModel,
) {
    suspend fun run() {
        viewModel._createAllResumeEventFlow.emit(HomeTodoListViewModel.AllResumeReadEvent())
    }
}
