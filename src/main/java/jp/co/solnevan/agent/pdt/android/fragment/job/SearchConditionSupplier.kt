package jp.co.solnevan.agent.pdt.android.fragment.job

import app.joboffer.detail.JobOfferFilterState as JobOfferFilterSource

/**
 * Returns the same filter source on every call, typed as Any.
 */
class SearchConditionSupplier(private val source: JobOfferFilterSource) : () -> Any {
    override fun invoke(): Any {
        return source
    }
}
