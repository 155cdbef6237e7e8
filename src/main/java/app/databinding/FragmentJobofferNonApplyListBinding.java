/*
 * Abstract holder for the non-apply job offer list screen. The constructor stores the five given
 * views in final fields and nothing here is rebound. getButtonBar returns the same view as the
 * buttonBarView field.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView;
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView;

/**
 * Holds the list screen's button bar, filter bar, divider, list and progress bar; no observable
 * slots are reserved.
 */
public abstract class FragmentJobofferNonApplyListBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final JobOfferListButtonBarView buttonBarView;
   public final JobofferListFilterBarView filterBarView;
   public final View dividerView;
   public final ListView listView;
   public final ProgressBar progressBar;

   static {
      // Assigned in the static block, so it is not a compile-time constant and is read at run
      // time.
      DEFAULT_VALUE = 0;
   }

   public FragmentJobofferNonApplyListBinding(Object bindingComponent, View root, JobOfferListButtonBarView buttonBarView, JobofferListFilterBarView filterBarView, View dividerView, ListView listView, ProgressBar progressBar) {
      // Each argument is stored as given, including null.
      super(0, root, bindingComponent);
      this.buttonBarView = buttonBarView;
      this.filterBarView = filterBarView;
      this.dividerView = dividerView;
      this.listView = listView;
      this.progressBar = progressBar;
   }

   /**
    * Returns the field directly, with no copy or lookup.
    */
   public JobOfferListButtonBarView getButtonBar() {
      return buttonBarView;
   }
}
