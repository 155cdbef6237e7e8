package jp.co.solnevan.agent.pdt.android.view.job.h2.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import jp.co.solnevan.agent.pdt.android.view.AverageWidthLayout;

/**
 * Holds the search-condition views. Places, job types and industries each get an icon and a list
 * layout. Each flag row gets a view, and bindFlagViews pairs it with the item holder of the same
 * name.
 */
public class SimilarJobofferSearchViewHolder {

    @BindView
    public ImageView mPlaceIcon;
    @BindView
    public AverageWidthLayout mPlaceListLayout;
    public ArrayList placeItems;
    @BindView
    public ImageView mJobTypesIcon;
    @BindView
    public AverageWidthLayout mJobTypesListLayout;
    public ArrayList jobTypeItems;
    @BindView
    public ImageView mIndustriesIcon;
    @BindView
    public AverageWidthLayout mIndustriesListLayout;
    public ArrayList industryItems;
    @BindView
    public ImageView mSearchSalaryIcon;
    @BindView
    public View mSearchSalaryFromView;
    @BindView
    public ImageView mFlagIcon;
    @BindView
    public View mEmploymentFlagView;
    @BindView
    public View mHolidayFlagView;
    @BindView
    public View mNoRelocationFlagView;
    @BindView
    public View mExpNoneSpecificFlagView;
    @BindView
    public View mIndustryNoneSpecificFlagView;
    @BindView
    public View mSubmitButton;

    public SimilarJobofferSearchItemViewHolder salaryFromItem;

    public SimilarJobofferSearchItemViewHolder employmentItem;
    public SimilarJobofferSearchItemViewHolder holidayItem;
    public SimilarJobofferSearchItemViewHolder noRelocationItem;
    public SimilarJobofferSearchItemViewHolder expNoneSpecificItem;
    public SimilarJobofferSearchItemViewHolder industryNoneSpecificItem;

    /**
     * Each row view is passed with its matching item holder. A new flag row therefore needs a view
     * field, an item field and a call here.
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
