/*
 * A no-argument callback that forwards a resume tab click to the view model.
 */
package app.viewmodel2

import app.text3.HomeTab

internal class ResumeAction(
    private val viewModel: HomeTodoListViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onItemClick(HomeTab.RESUME)
    }
}
