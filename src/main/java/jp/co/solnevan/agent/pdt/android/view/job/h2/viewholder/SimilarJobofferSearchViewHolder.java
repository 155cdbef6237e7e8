/*
 * Holds the views of the similar-job search form. It has an icon and list layout for each of
 * places, job types and industries, a salary row and five flag rows, plus a submit button. The
 * generated binding fills the outer fields first. bindFlagViews then binds each row view into its
 * own SimilarJobofferSearchItemViewHolder, so every row's check image, text and tag container can
 * be reached through the matching item field.
 */
package jp.co.solnevan.agent.pdt.android.view.job.h2.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import jp.co.solnevan.agent.pdt.android.R;
import butterknife.ButterKnife;

import java.util.ArrayList;

import jp.co.solnevan.agent.pdt.android.view.AverageWidthLayout;

public class SimilarJobofferSearchViewHolder {

    @BindView(R.id.places_icon)
    public ImageView mPlaceIcon;
    @BindView(R.id.places_list)
    public AverageWidthLayout mPlaceListLayout;
    /**
     * Raw list that no binding fills; it stays null unless other code assigns it. The same holds
     * for jobTypeItems and industryItems.
     */
    public ArrayList placeItems;
    @BindView(R.id.job_types_icon)
    public ImageView mJobTypesIcon;
    @BindView(R.id.job_types_list)
    public AverageWidthLayout mJobTypesListLayout;
    public ArrayList jobTypeItems;
    @BindView(R.id.industries_icon)
    public ImageView mIndustriesIcon;
    @BindView(R.id.industries_list)
    public AverageWidthLayout mIndustriesListLayout;
    public ArrayList industryItems;
    @BindView(R.id.search_salary_icon)
    public ImageView mSearchSalaryIcon;
    @BindView(R.id.search_salary_from)
    public View mSearchSalaryFromView;
    @BindView(R.id.flag_icon)
    public ImageView mFlagIcon;
    @BindView(R.id.employment_flag)
    public View mEmploymentFlagView;
    @BindView(R.id.holiday_flag)
    public View mHolidayFlagView;
    @BindView(R.id.noRelocation_flag)
    public View mNoRelocationFlagView;
    @BindView(R.id.expNoneSpecific_flag)
    public View mExpNoneSpecificFlagView;
    @BindView(R.id.industryNoneSpecific_flag)
    public View mIndustryNoneSpecificFlagView;
    @BindView(R.id.button_submit)
    public View mSubmitButton;

    /**
     * Row holders are created up front so that bindFlagViews always has a target for each row
     * view.
     */
    public SimilarJobofferSearchItemViewHolder salaryFromItem = new SimilarJobofferSearchItemViewHolder();

    public SimilarJobofferSearchItemViewHolder employmentItem = new SimilarJobofferSearchItemViewHolder();
    public SimilarJobofferSearchItemViewHolder holidayItem = new SimilarJobofferSearchItemViewHolder();
    public SimilarJobofferSearchItemViewHolder noRelocationItem = new SimilarJobofferSearchItemViewHolder();
    public SimilarJobofferSearchItemViewHolder expNoneSpecificItem = new SimilarJobofferSearchItemViewHolder();
    public SimilarJobofferSearchItemViewHolder industryNoneSpecificItem = new SimilarJobofferSearchItemViewHolder();

    /**
     * The outer binding must run first, because the row views passed here are its results. Each
     * bind searches only inside one row view, so all six rows can reuse the same child ids without
     * clashing. Binding alone does not call setUpViews on the rows.
     */
    public final void bindFlagViews() {
        ButterKnife.bind(salaryFromItem, mSearchSalaryFromView);
        ButterKnife.bind(employmentItem, mEmploymentFlagView);
        ButterKnife.bind(holidayItem, mHolidayFlagView);
        ButterKnife.bind(noRelocationItem, mNoRelocationFlagView);
        ButterKnife.bind(expNoneSpecificItem, mExpNoneSpecificFlagView);
        ButterKnife.bind(industryNoneSpecificItem, mIndustryNoneSpecificFlagView);
    }
}
