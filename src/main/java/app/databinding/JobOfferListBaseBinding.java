/*
 * Binds a list screen with a button bar, a filter bar, a divider view, a ListView and a
 * ProgressBar. A static factory inflates the bookmark matching list layout through
 * DataBindingUtil.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView;
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView;

public abstract class JobOfferListBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final JobOfferListButtonBarView buttonBar;
    public final JobofferListFilterBarView filterBar;
    public final View divider;
    public final ListView listView;
    public final ProgressBar progressBar;

    /**
     * filterBarMargin is stored as divider and progress as progressBar; every other argument keeps
     * its name.
     */
    public JobOfferListBaseBinding(Object C, View root, JobOfferListButtonBarView buttonBar, JobofferListFilterBarView filterBar, View filterBarMargin, ListView listView, ProgressBar progress) {
        super(0, root, C);
            this.buttonBar = buttonBar;
            this.filterBar = filterBar;
            this.divider = filterBarMargin;
            this.listView = listView;
            this.progressBar = progress;
    }

    /** Inflates fragment_job_offer_book_mark_matching_list (into parent when attachToParent). */
    public static JobOfferListBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to JobOfferListBaseBinding through the generic return type, so if the
        // layout is bound to a different binding class, this call fails with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_job_offer_book_mark_matching_list, parent, attachToParent);
    }
}
