package app.chart;

import androidx.fragment.app.FragmentManager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment;

/**
 * Retry handler: hides the message, shows the layout, and reloads the list from its current page.
 */
public final class JobOfferNonApplyClickListener implements View.OnClickListener {

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((LinearLayout) view.findViewById(R.id.listMessage)).setVisibility(8);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(16908301);
        relativeLayout.setVisibility(0);
        // The view must sit inside a JobOfferNonApplyListFragment, or this cast throws.
        JobOfferNonApplyListFragment jobOfferNonApplyListFragment = (JobOfferNonApplyListFragment) FragmentManager.findFragment(view);
        // Both fields are set before onLoadMore, which then requests the page after the last one
        // loaded: the page that failed.
        jobOfferNonApplyListFragment.setPageNo(jobOfferNonApplyListFragment.getPreviousPageNo());
        jobOfferNonApplyListFragment.setAllRead(false);
        jobOfferNonApplyListFragment.onLoadMore();
    }
}
