/*
 * Binds a SimilarJobofferSearchViewHolder to a view tree. The constructor looks up 15 views by id
 * under source. Icons are cast to ImageView and the three lists to AverageWidthLayout, while rows,
 * flags and the submit button are kept as plain View. unbind nulls the same 15 fields and does not
 * touch the row holders or their child views, which the outer holder binds separately.
 */
package jp.co.solnevan.agent.pdt.android.view.job.h2.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.AverageWidthLayout;

import butterknife.internal.Utils;

public class SimilarJobofferSearchViewHolder_ViewBinding implements Unbinder {

    public SimilarJobofferSearchViewHolder target;

    /**
     * A missing id, or an icon or list of the wrong type, throws here with the field name in the
     * message, so the form layout must define every id listed.
     */
    public SimilarJobofferSearchViewHolder_ViewBinding(SimilarJobofferSearchViewHolder target,
                                                       View source) {
        this.target = target;

        target.mPlaceIcon = Utils.castView(Utils.findRequiredView(source, R.id.places_icon, "field 'mPlaceIcon'"), R.id.places_icon, "field 'mPlaceIcon'", ImageView.class);
        target.mPlaceListLayout = Utils.castView(Utils.findRequiredView(source, R.id.places_list, "field 'mPlaceListLayout'"), R.id.places_list, "field 'mPlaceListLayout'", AverageWidthLayout.class);
        target.mJobTypesIcon = Utils.castView(Utils.findRequiredView(source, R.id.job_types_icon, "field 'mJobTypesIcon'"), R.id.job_types_icon, "field 'mJobTypesIcon'", ImageView.class);
        target.mJobTypesListLayout = Utils.castView(Utils.findRequiredView(source, R.id.job_types_list, "field 'mJobTypesListLayout'"), R.id.job_types_list, "field 'mJobTypesListLayout'", AverageWidthLayout.class);
        target.mIndustriesIcon = Utils.castView(Utils.findRequiredView(source, R.id.industries_icon, "field 'mIndustriesIcon'"), R.id.industries_icon, "field 'mIndustriesIcon'", ImageView.class);
        target.mIndustriesListLayout = Utils.castView(Utils.findRequiredView(source, R.id.industries_list, "field 'mIndustriesListLayout'"), R.id.industries_list, "field 'mIndustriesListLayout'", AverageWidthLayout.class);
        target.mSearchSalaryIcon = Utils.castView(Utils.findRequiredView(source, R.id.search_salary_icon, "field 'mSearchSalaryIcon'"), R.id.search_salary_icon, "field 'mSearchSalaryIcon'", ImageView.class);
        // No cast is needed because the field is a plain View. Later, bindFlagViews uses this view
        // as the search root for the salary row's children.
        target.mSearchSalaryFromView = Utils.findRequiredView(source, R.id.search_salary_from, "field 'mSearchSalaryFromView'");
        target.mFlagIcon = Utils.castView(Utils.findRequiredView(source, R.id.flag_icon, "field 'mFlagIcon'"), R.id.flag_icon, "field 'mFlagIcon'", ImageView.class);
        target.mEmploymentFlagView = Utils.findRequiredView(source, R.id.employment_flag, "field 'mEmploymentFlagView'");
        target.mHolidayFlagView = Utils.findRequiredView(source, R.id.holiday_flag, "field 'mHolidayFlagView'");
        target.mNoRelocationFlagView = Utils.findRequiredView(source, R.id.noRelocation_flag, "field 'mNoRelocationFlagView'");
        target.mExpNoneSpecificFlagView = Utils.findRequiredView(source, R.id.expNoneSpecific_flag, "field 'mExpNoneSpecificFlagView'");
        target.mIndustryNoneSpecificFlagView = Utils.findRequiredView(source, R.id.industryNoneSpecific_flag, "field 'mIndustryNoneSpecificFlagView'");
        target.mSubmitButton = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmitButton'");
    }

    @Override
    public final void unbind() {
        SimilarJobofferSearchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind is rejected by the check above instead of
        // nulling fields a second time.
        this.target = null;

        target.mPlaceIcon = null;
        target.mPlaceListLayout = null;
        target.mJobTypesIcon = null;
        target.mJobTypesListLayout = null;
        target.mIndustriesIcon = null;
        target.mIndustriesListLayout = null;
        target.mSearchSalaryIcon = null;
        target.mSearchSalaryFromView = null;
        target.mFlagIcon = null;
        target.mEmploymentFlagView = null;
        target.mHolidayFlagView = null;
        target.mNoRelocationFlagView = null;
        target.mExpNoneSpecificFlagView = null;
        target.mIndustryNoneSpecificFlagView = null;
        target.mSubmitButton = null;
    }
}
