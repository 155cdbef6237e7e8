/*
 * ApiCallback for a job offer list call. onCompleted posts a
 * JobSearchRepository.JobOfferListResult that pairs the response with the TransformType given at
 * construction, so the posted result carries the transform type the call was made for.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import app.contracts.JobofferListResponse;
import analytics.JobSearchTransform;


public final class ResultEventTask extends ApiCallback<JobofferListResponse> {
    public final JobSearchTransform.TransformType source;

    public ResultEventTask(JobofferListResponse response, long timestamp, JobSearchTransform.TransformType source) {
        super(response, timestamp);
        this.source = source;
    }

    @Override
    public final void onCompleted() {
        EventBus.getDefault().post(new JobSearchRepository.JobOfferListResult(this.response, this.source));
    }
}
