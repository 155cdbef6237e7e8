/*
 * Bookmarkable item wrapping one job offer from an offer list response.
 */
package app.dto;

import app.contracts.JobOfferListResponse;

public final class ResultItem extends BookmarkBase {
    private static final long serialVersionUID = 1L;
    public final JobOfferListResponse.JobOffer resultInfo;

    public ResultItem(final JobOfferListResponse.JobOffer resultInfo) {
        this.resultInfo = resultInfo;
    }
}
