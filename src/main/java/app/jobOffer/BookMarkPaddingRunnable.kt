/*
 * Running it replaces the bookmark list's padding: left, top and right become zero, and the bottom
 * becomes the value given.
 */
package app.jobOffer

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment

internal class BookMarkPaddingRunnable(
    private val fragment: JobOfferBookMarkListFragment,
    private val bottomPadding: Int
) : Runnable {

    override fun run() {
        fragment.binding.list.setPadding(0, 0, 0, bottomPadding)
    }
}
