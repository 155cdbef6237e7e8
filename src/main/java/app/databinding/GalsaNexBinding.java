/*
 * Binds a screen built from six included tag-check bindings, five icons, a flow layout and three
 * average-width layouts under one constraint layout root. Besides the final view references it
 * carries three public, mutable data variables: a GalsaNexViewModel, a SearchConditionsResponse
 * and a CorpCountResponse. The constructor never assigns them, so they start as null. A concrete
 * subclass implements the three abstract setters that fill them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contracts.CorpCountResponse;
import app.contracts.SearchConditionsResponse;
import app.viewmodel2.GalsaNexViewModel;
import jp.co.solnevan.agent.pdt.android.view.AverageWidthLayout;
import jp.co.solnevan.agent.pdt.android.view.FlowLayout;

public abstract class GalsaNexBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final ImageView headerIcon;
    public final TextView titleText;
    public final View divider;
    /**
     * Each filter slot is a nested binding for an included layout rather than a single view, so
     * its child views are reached through that binding's own fields.
     */
    public final TagCheckBaseBinding firstFilter;
    public final TagCheckBaseBinding secondFilter;
    public final ImageView firstIcon;
    public final FlowLayout flowLayout;
    public final TagCheckBaseBinding thirdFilter;
    public final ImageView secondIcon;
    public final AverageWidthLayout firstWidthLayout;
    public final TagCheckBaseBinding fourthFilter;
    public final ImageView thirdIcon;
    public final AverageWidthLayout secondWidthLayout;
    public final TagCheckBaseBinding fifthFilter;
    public final ImageView fourthIcon;
    public final AverageWidthLayout thirdWidthLayout;
    public final TagCheckBaseBinding sixthFilter;
    public final ImageView fifthIcon;
    public final ConstraintLayout rootLayout;
    /**
     * Public and mutable, but assigning it directly bypasses whatever the subclass's setViewModel
     * does.
     */
    public GalsaNexViewModel viewModel;
    public SearchConditionsResponse searchModel;
    public CorpCountResponse recruitModel;

    /**
     * Arguments fill fields strictly by position, and the names do not carry over: favoriteButton
     * is firstFilter, jobOfferTags is secondFilter, recruit is thirdFilter, number is
     * fourthFilter, scoutButton is fifthFilter and converse is sixthFilter.
     */
    public GalsaNexBinding(Object C, View root, LinearLayout imageOutLinear, ImageView imageIcon, TextView title, View divider, TagCheckBaseBinding favoriteButton, TagCheckBaseBinding jobOfferTags, ImageView leftIcon, FlowLayout jobOfferTagsView, TagCheckBaseBinding recruit, ImageView rightIcon, AverageWidthLayout inTag, TagCheckBaseBinding number, ImageView rightIcon1, AverageWidthLayout jobDetailBenefit, TagCheckBaseBinding scoutButton, ImageView rightIcon2, AverageWidthLayout inTag1, TagCheckBaseBinding converse, ImageView nextIcon, ConstraintLayout fragmentNewDetail) {
        // The superclass gets 6 here, while every other binding in this package that passes an
        // integer passes 0 or 1.
        super(6, root, C);
            this.headerLayout = imageOutLinear;
            this.headerIcon = imageIcon;
            this.titleText = title;
            this.divider = divider;
            this.firstFilter = favoriteButton;
            this.secondFilter = jobOfferTags;
            this.firstIcon = leftIcon;
            this.flowLayout = jobOfferTagsView;
            this.thirdFilter = recruit;
            this.secondIcon = rightIcon;
            this.firstWidthLayout = inTag;
            this.fourthFilter = number;
            this.thirdIcon = rightIcon1;
            this.secondWidthLayout = jobDetailBenefit;
            this.fifthFilter = scoutButton;
            this.fourthIcon = rightIcon2;
            this.thirdWidthLayout = inTag1;
            this.sixthFilter = converse;
            this.fifthIcon = nextIcon;
            this.rootLayout = fragmentNewDetail;
    }
    public abstract void setViewModel(GalsaNexViewModel viewModel);
    public abstract void setSearchModel(SearchConditionsResponse searchModel);
    public abstract void setRecruitModel(CorpCountResponse recruitModel);
}
