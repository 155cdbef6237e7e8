/*
 * Fulfils the FragmentPresenter contract by forwarding each fetch to a SearchConditionController
 * built from the fragment activity, returning its Observables unchanged. Showing the dialog is
 * handed to JobCategoryHelper together with the controller's activity.
 */
package app.component;

import androidx.fragment.app.FragmentActivity;

import app.contracts.ActionResultResponse;
import app.contracts.MailSettingResponse;
import app.contracts.SavedSearchResponse;
import app.dto.JobSearchCondition;
import app.presenter.FragmentPresenter;
import request.DeleteConditionRequest;
import request.MailSettingRequest;
import io.reactivex.Observable;
import app.usecase.delegate.SearchConditionController;
import app.utils.JobCategoryHelper;

public final class FragmentPresenterComponent implements FragmentPresenter {

    public final SearchConditionController activityDelegate;

    public FragmentPresenterComponent(FragmentActivity fragmentActivity) {
        this.activityDelegate = new SearchConditionController(fragmentActivity);
    }

    @Override
    public Observable<ActionResultResponse> fetchSearchConditions(DeleteConditionRequest request) {
        // No work happens here beyond delegation; the returned Observable comes from the
        // controller as is.
        return this.activityDelegate.fetchSearchConditions(request);
    }

    @Override
    public Observable<SavedSearchResponse> fetchSegments() {
        return this.activityDelegate.fetchSegments();
    }

    @Override
    public Observable<MailSettingResponse> fetchMasterData(MailSettingRequest request) {
        return this.activityDelegate.fetchMasterData(request);
    }

    @Override
    public void showDialog(JobSearchCondition searchCondition) {
        // Reads the activity from the controller's field, so this class keeps no activity
        // reference of its own.
        JobCategoryHelper.applyCategories(this.activityDelegate.activity, searchCondition);
    }
}
