/*
 * Opens JobSearchGalsaNexListActivity for a result with request code 100, carrying the given pager
 * as an extra under a fixed key.
 */
package app.jobOffer

import android.content.Intent

import bookmark.JobOfferPager

import jp.co.solnevan.agent.pdt.android.activity.JobSearchGalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment

class OpenGalsaNexAction(private val fragment: JobOfferPostJFListFragment) : (JobOfferPager?) -> Unit {

    override fun invoke(listData: JobOfferPager?) {
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), JobSearchGalsaNexListActivity::class.java).apply {
                // The pager must be non-null here; a null argument throws before the activity
                // starts.
                putExtra("ARG_KEY_JOB_SEARCH_JOB_OFFER_DETAIL_PAGER_LIST_DATA", listData!!)
            },
            100
        )
    }
}
