/*
 * Immutable bundle of a transform type, a job offer list request and a forceRefresh flag. The
 * request is kept by reference, not copied.
 */
package app.holders;

import analytics.JobSearchTransform.TransformType;

import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto;

public final class CriteriaRequest {
    public final TransformType criteria;
    public final JobSearchJobOfferListRequestDto requestDto;
    public final boolean forceRefresh;

    public CriteriaRequest(TransformType criteria, JobSearchJobOfferListRequestDto requestDto, boolean forceRefresh) {
        this.criteria = criteria;
        this.requestDto = requestDto;
        this.forceRefresh = forceRefresh;
    }
}
