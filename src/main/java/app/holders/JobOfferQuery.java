/*
 * Holds a transform type and a pager. The constructor also takes four strings but stores none of
 * them.
 */
package app.holders;

import analytics.JobSearchTransform.TransformType;

import bookmark.JobOfferPager;

public final class JobOfferQuery {
    public final TransformType criteria;
    public final JobOfferPager filter;

    public JobOfferQuery(String option1, String option2, String option3, TransformType criteria, String option4, JobOfferPager filter) {
        this.criteria = criteria;
        this.filter = filter;
    }
}
