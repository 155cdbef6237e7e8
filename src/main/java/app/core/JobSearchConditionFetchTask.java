/*
 * Runnable that serves a cached condition master. It gets the master for conditionKey from
 * JobSearchRepository, stamps it with the request timestamp and posts it in a MasterHolder on the
 * default EventBus.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto;


public final class JobSearchConditionFetchTask implements Runnable {
    public final JobSearchRepository repository;
    public final String conditionKey;
    public final long timestamp;

    public JobSearchConditionFetchTask(JobSearchRepository repository, String conditionKey, long timestamp) {
        this.repository = repository;
        this.conditionKey = conditionKey;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        JobSearchConditionMasterResponseDto master = repository.getMasterByKind(this.conditionKey);
        // getMasterByKind must return non-null for this key. The stamp is written onto the object
        // the repository returned, not onto a copy made here.
        master.timestamp = this.timestamp;
        EventBus.getDefault().post(new JobSearchRepository.MasterHolder(master));
    }
}
