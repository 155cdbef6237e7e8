/*
 * Defines an abstract data-binding class that keeps final references to the views of one layout,
 * with a static inflate method that creates the binding through DataBindingUtil.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView;

/**
 * Holds the filter bar, the swipe refresh layout and its recycler view under a ConstraintLayout
 * root. It declares no variables.
 */
public abstract class JobofferListBinding extends ViewDataBinding {

    /**
     * Receives views that have already been located in the inflated hierarchy; each final view
     * field below is assigned exactly once here.
     */
    public JobofferListBinding(Object bindingComponent, View root, JobofferListFilterBarView filterBar,
                           ConstraintLayout rootLayout, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(0, root, bindingComponent);
        this.filterBar = filterBar;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        // The recyclerView argument is stored under the field name jobOfferPostJfListView.
        this.jobOfferPostJfListView = recyclerView;
    }

    // fields
    public static final int defaultState = 0x0;
    // views
    public final JobofferListFilterBarView filterBar;
    public final ConstraintLayout rootLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView jobOfferPostJfListView;

    /** Inflates fragment_job_offer_post_jf_list (into parent when attachToParent). */
    public static JobofferListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is inferred as JobofferListBinding, so a binding of another type for
        // this layout would fail with ClassCastException here; when attachToParent is false,
        // LayoutInflater uses parent only for layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_job_offer_post_jf_list, parent, attachToParent);
    }
}
