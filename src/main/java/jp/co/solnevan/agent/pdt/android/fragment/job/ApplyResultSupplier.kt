/*
 * Wraps an apply result in a no-argument function that returns that same object, typed as Any.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import app.viewmodel2.GalsaNexViewPageViewModel as JobOfferDetailViewPageViewModel

class ApplyResultSupplier(private val result: JobOfferDetailViewPageViewModel.ApplyResult) :
    () -> Any {
    override fun invoke(): Any {
        return result
    }
}
