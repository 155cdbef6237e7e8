/*
 * Retries a failed page load in the job offer post list when the error message is clicked. It
 * hides the message, shows a layout and has the owning fragment load the failed page again.
 */
package app.chart;

import androidx.fragment.app.FragmentManager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment;

public final class JobOfferPostClickListener implements View.OnClickListener {

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null view is ignored, so nothing changes.
        if (view != null) {
            ((LinearLayout) view.findViewById(R.id.listMessage)).setVisibility(8);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(16908301);
            relativeLayout.setVisibility(0);
            // FragmentManager.findFragment throws IllegalStateException when the view has no
            // fragment; that fragment must be a JobOfferPostListFragment or the cast fails.
            JobOfferPostListFragment jobOfferPostListFragment = (JobOfferPostListFragment) FragmentManager.findFragment(view);
            // Both fields are set before onLoadMore, which then requests the page after the last one
            // loaded: the page that failed.
            jobOfferPostListFragment.setPageNo(jobOfferPostListFragment.getPreviousPageNo());
            jobOfferPostListFragment.setAllRead(false);
            jobOfferPostListFragment.onLoadMore();
        }
    }
}
