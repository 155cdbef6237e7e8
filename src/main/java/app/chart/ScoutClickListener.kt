/*
 * Handles a scout tap by finding the hosting JobOfferPostListFragment from the stored view,
 * tracking a scout event, and opening the profile screen for a result.
 */
package app.chart

import android.view.View
import analytics.AnalyticsEvent
import jp.co.solnevan.agent.pdt.android.activity.ProfileActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import androidx.fragment.app.FragmentManager

/**
 * スカウト押下時のリスナー
 *
 */
class ScoutClickListener(
    val view: View,
    val owner: JobOfferPostListAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Searches from the constructor's view, not the clicked v.
        val fragment = FragmentManager.findFragment<JobOfferPostListFragment>(view)
        fragment.analyticsTracker.track(AnalyticsEvent.JOBOFFER_POST_SCOUT_ONCLICK, null)
        // Request code 103; cassette taps use 101.
        fragment.startActivityForResult(
            ProfileActivity.IntentFactory.createIntent(
                fragment.requireActivity()
            ), 103
        )
    }

}
