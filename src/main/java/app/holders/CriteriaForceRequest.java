/*
 * Immutable bundle of a transform type, a job offer list request and a forceRefresh flag. It has
 * the same shape as CriteriaRequest, and the request is stored by reference.
 */
package app.holders;

import analytics.JobSearchTransform.TransformType;

import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto;

public final class CriteriaForceRequest {
    public final TransformType criteria;
    public final JobSearchJobOfferListRequestDto requestDto;
    public final boolean forceRefresh;

    public CriteriaForceRequest(TransformType criteria, JobSearchJobOfferListRequestDto requestDto,
                                boolean forceRefresh) {
        this.criteria = criteria;
        this.requestDto = requestDto;
        this.forceRefresh = forceRefresh;
    }
}
