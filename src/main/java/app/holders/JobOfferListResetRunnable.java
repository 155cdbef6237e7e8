/*
 * Runnable that, each time it runs, calls set(false) on the fragment's loading field, clearing
 * that in-progress marker.
 */
package app.holders;

import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferListFragment;

public final class JobOfferListResetRunnable implements Runnable {
    public final JobSearchJobOfferListFragment fragment;

    public JobOfferListResetRunnable(JobSearchJobOfferListFragment listFragment) {
        fragment = listFragment;
    }

    @Override
    public void run() {
        int i = JobSearchJobOfferListFragment.DEFAULT_POSITION;
        fragment.loading.set(false);
    }
}
