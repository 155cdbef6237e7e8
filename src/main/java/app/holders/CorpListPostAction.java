/*
 * IdentifyListener callback that builds a JobOfferTask from the code 2, the fragment and the
 * folder, and posts it to the given Handler. The task runs from that handler's queue after invoke
 * has returned, not inside invoke, and invoke always returns null.
 */
package app.holders;

import android.os.Handler;

import app.contracts.JobofferFolder;
import app.jobOffer.JobOfferTask;

import callbacks.IdentifyListener;

import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment;

public final class CorpListPostAction implements IdentifyListener {
    public final JobSearchJobOfferCorpListFragment fragment;
    public final Handler handler;
    public final JobofferFolder folder;

    public CorpListPostAction(JobSearchJobOfferCorpListFragment fragment, Handler handler,
                              JobofferFolder folder) {
        this.fragment = fragment;
        this.handler = handler;
        this.folder = folder;
    }

    @Override
    public Object invoke() {
        int i = JobSearchJobOfferCorpListFragment.DEFAULT_POSITION;
        JobSearchJobOfferCorpListFragment fragment = this.fragment;
        JobOfferTask task = new JobOfferTask(2, fragment, folder);
        // post only queues the task, so any work it does on the fragment happens after this
        // callback finishes.
        handler.post(task);
        return null;
    }
}
