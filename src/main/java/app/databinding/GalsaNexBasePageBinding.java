/*
 * Holds final references to the detail page's views and its three nested bindings, all assigned
 * once by the constructor from the positions the implementation casts. mGalsaNex is the only field
 * that changes afterwards: the implementation writes it in setGalsaNex and reads it at the start
 * of each binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel2.GalsaNexViewModel;

import jp.co.solnevan.agent.pdt.android.view.job.GalsaNexTabLayout;

/**
 * Detail screen with a header, tabs, a pager and bottom bars. Three of the fields are nested
 * bindings, and subclasses receive the view model through setGalsaNex.
 */
public abstract class GalsaNexBasePageBinding extends ViewDataBinding {
    /**
     * Declared final but assigned in the static block at the end of the class, so it reads 0 once
     * the class is initialised.
     */
    public static final int DEFAULT_VALUE;
    /**
     * The implementation pushes the model, arguments, corp count, parent item, job offer and
     * search conditions into this nested binding.
     */
    @NonNull
    public final MainBinding jobOfferHeader;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final GalsaNexTabLayout tabLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Receives only the view model during a pass.
     */
    @NonNull
    public final FilterBarBinding bottomBar;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout actionLayout;
    /**
     * Receives the view model through setOfferModel and the job offer through setDetailModel.
     */
    @NonNull
    public final DetailPanelBinding bottomActionBar;
    /**
     * Null until setGalsaNex runs, and a null value is still pushed into the nested bindings.
     */
    public GalsaNexViewModel mGalsaNex;

    public GalsaNexBasePageBinding(Object _bindingComponent, View _root, MainBinding jobOfferHeader, LinearLayout headerLayout, GalsaNexTabLayout tabLayout, LinearLayout contentLayout, ViewPager2 viewPager, FilterBarBinding bottomBar, LinearLayout footerLayout, LinearLayout actionLayout, DetailPanelBinding bottomActionBar) {
        // Passes 7 where the layouts without a view model pass 0.
        super(_bindingComponent, _root, 7);
        this.jobOfferHeader = jobOfferHeader;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.bottomBar = bottomBar;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.bottomActionBar = bottomActionBar;
    }

    /**
     * The argument may be null.
     */
    public abstract void setGalsaNex(@Nullable GalsaNexViewModel galsaNexViewModel);

    static {
        DEFAULT_VALUE = 0;
    }
}
