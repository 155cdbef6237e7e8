/*
 * Starts GalsaNexListActivity for result from the post list fragment, passing the pager data and a
 * false matching flag.
 */
package app.jobOffer

import android.content.Intent

import bookmark.GalsaNexPagerListData
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment

class JobOfferPostDetailLauncher(
    val fragment: JobOfferPostJFListFragment
) : (GalsaNexPagerListData?) -> Unit {
    override fun invoke(pagerListData: GalsaNexPagerListData?) {
        val intent = Intent(
            fragment.requireContext(),
            GalsaNexListActivity::class.java
        ).apply {
            putExtra(
                "ARG_KEY_JOB_OFFER_DETAIL_PAGER_LIST_DATA",
                pagerListData!!
            )
            putExtra(
                "ARG_KEY_IS_MATCHING",
                false
            )
        }
        // The result returns to this fragment's onActivityResult under request code 100.
        fragment.startActivityForResult(
            intent,
            100
        )
    }
}
