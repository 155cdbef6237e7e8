/*
 * A no-argument callback that forwards a career sheet tab click to the view model.
 */
package app.viewmodel2

import app.text3.HomeTab

internal class CareerSheetAction(
    val viewModel: HomeTodoListViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onItemClick(HomeTab.CAREER_SHEET)
    }
}
