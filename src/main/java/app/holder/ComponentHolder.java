/*
 * Immutable bundle of an int type tag with a search condition, an application status and jobseeker
 * info, all set once by the constructor.
 */
package app.holder;

import app.contracts.ApplicationStatusResponse;
import app.contracts.JobseekerInfo;
import app.contracts.SearchConditionResponse;

public final class ComponentHolder {
    public final int type;
    public final SearchConditionResponse searchCondition;
    public final ApplicationStatusResponse applicationStatus;
    public final JobseekerInfo jobseekerInfo;
    /**
     * Arguments are stored in the order given, with no null checks, so any of the three responses
     * may be null.
     */
    public ComponentHolder(int n, SearchConditionResponse dtUtilizationTaskModel, ApplicationStatusResponse dtJobApplicationOverviewModel, JobseekerInfo dtJobOfferModel) {
        this.type = n;
        this.searchCondition = dtUtilizationTaskModel;
        this.applicationStatus = dtJobApplicationOverviewModel;
        this.jobseekerInfo = dtJobOfferModel;
    }
}
