/*
 * Running this sets the bookmark fragment's list padding to the given bottom value, with the other
 * three sides set to zero.
 */
package app.jobOffer

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment

internal class BookMarkPaddingResetRunnable(
    private val fragment: JobOfferBookMarkListFragment,
    private val bottomPadding: Int
) : Runnable {

    override fun run() {
        fragment.binding.list.setPadding(0, 0, 0, bottomPadding)
    }
}
