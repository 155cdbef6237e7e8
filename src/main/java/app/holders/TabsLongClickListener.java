package app.holders;

import android.view.View;

import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionTabsFragment;

/**
 * Long-click listener that always returns true. This consumes every long press, so no further
 * long-click handling runs, and it takes no other action.
 */
public final class TabsLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        int i = JobSearchConditionTabsFragment.DEFAULT_POSITION;
        return true;
    }
}
