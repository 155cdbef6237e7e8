/*
 * Click handler for the resume guidance card: it finds the hosting JobOfferPostListFragment from
 * the stored view, logs an analytics event, and then opens ProfileActivity for a result.
 */
package app.chart

import android.view.View
import analytics.AnalyticsEvent
import androidx.fragment.app.FragmentManager
import jp.co.solnevan.agent.pdt.android.activity.ProfileActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment

/**
 * 履歴書ガイダンスカードのボタン押下時のリスナー
 */
class GuidanceClickListener(
    val view: View,
    val owner: JobOfferPostListAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Uses the view given at construction, not the clicked v, so the fragment lookup depends
        // on that stored view.
        val fragment = FragmentManager.findFragment<JobOfferPostListFragment>(view)
        fragment.analyticsTracker.track(AnalyticsEvent.JOBOFFER_PROFILE_CASSETTE_CLICK, null)
        // 101 brings the result back to the fragment, which then reloads the resume guidance.
        fragment.startActivityForResult(
            ProfileActivity.IntentFactory.createIntent(
                fragment.requireActivity()
            ), 101
        )
    }
}
