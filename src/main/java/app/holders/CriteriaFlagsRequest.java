/*
 * Immutable bundle of a transform type, a job offer list request and two flags, forceRefresh and
 * keepPosition. The request object is stored by reference, not copied, so later changes to it show
 * through.
 */
package app.holders;

import analytics.JobSearchTransform.TransformType;

import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto;

public final class CriteriaFlagsRequest {
    public final TransformType criteria;
    public final JobSearchJobOfferListRequestDto requestDto;
    public final boolean forceRefresh;
    public final boolean keepPosition;

    public CriteriaFlagsRequest(TransformType criteria, JobSearchJobOfferListRequestDto requestDto,
                                boolean forceRefresh, boolean keepPosition) {
        this.criteria = criteria;
        this.requestDto = requestDto;
        this.forceRefresh = forceRefresh;
        this.keepPosition = keepPosition;
    }
}
