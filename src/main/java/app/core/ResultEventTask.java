package app.core;

import app.api.ApiResultTask;
import app.contracts.JobofferListResponse;
import analytics.JobSearchTransform;

import org.greenrobot.eventbus.EventBus;

/**
 * Pairs the list response with the transform type of its request, so subscribers can tell which
 * search it answers.
 */
public final class ResultEventTask extends ApiResultTask<JobofferListResponse> {
    public final JobSearchTransform.TransformType source;

    public ResultEventTask(JobofferListResponse response, long timestamp, JobSearchTransform.TransformType source) {
        super(response, timestamp);
        this.source = source;
    }

    @Override
    public final void dispatch() {
        EventBus.getDefault().post(new JobSearchRepository.JobOfferListResult(this.response, this.source));
    }
}
