/*
 * Groups five views as public final fields: a custom button bar, a custom filter bar, a divider, a
 * ListView and a ProgressBar. The constructor passes the root to the data binding base class and
 * copies each view into its field. Callers can then reach the views directly, without looking them
 * up by ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView;
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView;

public abstract class JobOfferListBinding6 extends ViewDataBinding {
    public static final int defaultIndex = 0;
    @NonNull
    public final JobOfferListButtonBarView buttonBar;
    @NonNull
    public final JobofferListFilterBarView filterBar;
    @NonNull
    public final View divider;
    @NonNull
    public final ListView listView;
    @NonNull
    public final ProgressBar progressBar;

    public JobOfferListBinding6(final Object o, @NonNull final View root, final JobOfferListButtonBarView buttonBar, final JobofferListFilterBarView filterBar, final View divider, final ListView listView, final ProgressBar progressBar) {
        super(0, root, o);
        this.buttonBar = buttonBar;
        this.filterBar = filterBar;
        this.divider = divider;
        this.listView = listView;
        this.progressBar = progressBar;
    }
}
