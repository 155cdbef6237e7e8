/*
 * Abstract binding for a main screen that combines plain views with five nested bindings: header,
 * title, job offer, button bar and single text. Six variables (presenter, arguments, item, user,
 * job offer and filter) live in public fields with one abstract setter each. A subclass therefore
 * controls how a new value is stored and used.
 */
package app.databinding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.contracts.CorpCountResponse;
import app.contracts.SearchConditionsResponse;
import app.dto.ParentItem;
import app.viewmodel2.GalsaNexViewModel;
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

public abstract class MainBinding extends ViewDataBinding {

    public final ImageView logoImage;
    public final RelativeLayout rootLayout;
    public final ImageLinearBinding headerLayout;
    public final Button actionButton;
    public final RecyclerView recyclerView;
    public final TitleOnlyBinding titleBinding;
    public final GalsaNexBinding jobOfferBinding;
    public final ImageButtonBarBinding buttonBarBinding;
    public final View divider;
    public final LinearLayout footerLayout;
    public final SingleTextBinding2 singleTextBinding;



    /**
     * Each variable field is public, non-final and null until assigned; writing it directly skips
     * whatever the matching setter does.
     */
    public GalsaNexViewModel mPresenter;
    public Bundle mArguments;
    public CorpCountResponse mItem;
    public ParentItem mUser;
    public GalsaNex mJobOffer;
    public SearchConditionsResponse mFilter;

    public MainBinding(Object _bindingComponent, View _root
        , ImageView logoImage, RelativeLayout rootLayout, ImageLinearBinding headerLayout
        , Button actionButton, RecyclerView recyclerView, TitleOnlyBinding titleBinding, GalsaNexBinding jobOfferBinding, ImageButtonBarBinding buttonBarBinding
        , View divider, LinearLayout footerLayout, SingleTextBinding2 singleTextBinding
    ) {
        // The base constructor gets 6 here, against 0 in the bindings that hold only plain views.
        super(6, _root, _bindingComponent);
        this.logoImage = logoImage;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.titleBinding = titleBinding;
        this.jobOfferBinding = jobOfferBinding;
        this.buttonBarBinding = buttonBarBinding;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.singleTextBinding = singleTextBinding;
    }


    /**
     * Every setter below is abstract, and the order in which callers invoke them is not enforced
     * here.
     */
    public abstract void setPresenter(GalsaNexViewModel presenter);

    public abstract void setArguments(Bundle arguments);

    public abstract void setItem(CorpCountResponse item);

    public abstract void setUser(ParentItem user);

    public abstract void setJobOffer(GalsaNex jobOffer);

    public abstract void setFilter(SearchConditionsResponse filter);

}
