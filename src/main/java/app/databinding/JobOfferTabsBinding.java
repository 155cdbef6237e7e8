/*
 * Binds a LinearLayout, six nested bindings of six different binding classes, and a mutable
 * GalsaNexViewModel field. The static inflate method is how an instance is created:
 * DataBindingUtil inflates view_joboffer_detail_tab_information and returns the binding generated
 * for it. Subclasses implement setGalsaNex to accept the model, which may be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;

import app.viewmodel2.GalsaNexViewModel;

public abstract class JobOfferTabsBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FiveViewBinding tabOne;
    @NonNull
    public final ItemCardBinding tabTwo;
    @NonNull
    public final ModelItemBindingBase tabThree;
    @NonNull
    public final ModelViewBinding tabFour;
    @NonNull
    public final GalsaNexSectionBinding tabFive;
    @NonNull
    public final OfferActionBase tabSix;

    public GalsaNexViewModel galsaNex;

    public JobOfferTabsBinding(final Object o, final View root, final LinearLayout root2, final FiveViewBinding tabOne, final ItemCardBinding tabTwo, final ModelItemBindingBase tabThree, final ModelViewBinding tabFour, final GalsaNexSectionBinding tabFive, final OfferActionBase tabSix) {
        // The third argument, 7, is the number of observable local fields the base class tracks
        // for this binding.
        super(o, root, 7);
        // root is the binding root handed to the base class. The separate root2 LinearLayout is
        // what ends up in the root field.
        this.root = root2;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabFive = tabFive;
        this.tabSix = tabSix;
    }

    /**
     * Accepts null. The galsaNex field is not set by the constructor and stays null until
     * assigned.
     */
    public abstract void setGalsaNex(@Nullable final GalsaNexViewModel galsaNex);

    /** Inflates view_joboffer_detail_tab_information (into parent when attachToParent). */
    public static JobOfferTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns a generic binding type, so the result is cast at this
        // call. If the layout does not generate a JobOfferTabsBinding subclass, the call fails
        // with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.view_joboffer_detail_tab_information, parent, attachToParent);
    }
}
