/*
 * Abstract holder for the post list screen's views and its nested scout banner binding, all filled
 * once by the constructor into final fields. Subclasses supply the views and the
 * ScoutBannerBinding in the constructor's parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView;
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView;

public abstract class FragmentJobOfferPostListBinding extends ViewDataBinding{
    /**
     * Being a constant expression, it can be used in switch labels and is copied into any class
     * that reads it.
     */
    public static final int BINDING_MODE = 0;
    public final JobOfferListButtonBarView buttonBar;
    public final JobofferListFilterBarView filterBar;
    public final View divider;
    public final ListView list;
    /**
     * Three parameters share the type View (divider, emptyView, overlay), so a caller that swaps
     * them still compiles; only the order decides which field gets which view.
     */
    public final View emptyView;
    public final View overlay;
    public final ProgressBar progressBar;
    public final ScoutBannerBinding listItemBinding;

    /**
     * Passes 1 local field. listItemBinding is the only nested binding in this class.
     */
    public FragmentJobOfferPostListBinding(Object bindingComponent, View root,
            JobOfferListButtonBarView buttonBar,
            JobofferListFilterBarView filterBar, View divider,
            ListView list,
            View emptyView,
            View overlay, ProgressBar progressBar,
            ScoutBannerBinding listItemBinding) {
        // The order of the assignments matches the parameter list, which callers must follow, with
        // listItemBinding last.
        super(1, root, bindingComponent);
        this.buttonBar = buttonBar;
        this.filterBar = filterBar;
        this.divider = divider;
        this.list = list;
        this.emptyView = emptyView;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.listItemBinding = listItemBinding;
    }

}
