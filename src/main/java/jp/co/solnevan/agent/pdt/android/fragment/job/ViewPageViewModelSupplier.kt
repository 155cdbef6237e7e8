package jp.co.solnevan.agent.pdt.android.fragment.job

import app.viewmodel2.GalsaNexViewPageViewModel as JobOfferDetailViewPageViewModel

/**
 * Returns the same view model on every call, typed as Any.
 */
class ViewPageViewModelSupplier(private val viewModel: JobOfferDetailViewPageViewModel) : () -> Any {
    override fun invoke(): Any {
        return viewModel
    }
}
