package jp.co.solnevan.agent.pdt.android.fragment.job

import bookmark.GalsaNexPagerListData

/**
 * Returns the same page data on every call, typed as Any.
 */
class JobOfferPageDataHolderSupplier(private val pageData: GalsaNexPagerListData) :
    () -> Any {
    override fun invoke(): Any {
        return pageData
    }
}
