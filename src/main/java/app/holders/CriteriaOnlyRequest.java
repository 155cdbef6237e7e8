/*
 * Immutable pair of a transform type and a job offer list request. It has no flags and stores the
 * request by reference.
 */
package app.holders;

import analytics.JobSearchTransform.TransformType;

import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto;

public final class CriteriaOnlyRequest {
    public final TransformType criteria;
    public final JobSearchJobOfferListRequestDto requestDto;

    public CriteriaOnlyRequest(TransformType criteria, JobSearchJobOfferListRequestDto requestDto) {
        this.criteria = criteria;
        this.requestDto = requestDto;
    }
}
