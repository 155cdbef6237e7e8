/*
 * Immutable bundle of a string key, a transform type and a job offer list request. The request is
 * kept by reference.
 */
package app.holders;

import analytics.JobSearchTransform.TransformType;

import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto;

public final class JobOfferRequest {
    public final String key;
    public final TransformType criteria;
    public final JobSearchJobOfferListRequestDto requestDto;

    public JobOfferRequest(String key, TransformType criteria, JobSearchJobOfferListRequestDto requestDto) {
        this.key = key;
        this.criteria = criteria;
        this.requestDto = requestDto;
    }
}
