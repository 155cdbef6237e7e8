/*
 * Runnable that, each time it runs, calls reload(false) on the fragment it was built with, keeping
 * a strong reference to that fragment.
 */
package app.holders;

import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment;

public final class CorpListReloadRunnable implements Runnable {
    public final JobSearchJobOfferCorpListFragment fragment;

    public CorpListReloadRunnable(JobSearchJobOfferCorpListFragment corpListFragment) {
        fragment = corpListFragment;
    }

    @Override
    public void run() {
        int i = JobSearchJobOfferCorpListFragment.DEFAULT_POSITION;
        fragment.reload(false);
    }
}
