/*
 * Holds the views of an empty-state layout, a message text, its container and a spacer, and offers
 * a static inflate that builds the binding through DataBindingUtil.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class JobOfferEmptyBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final TextView emptyMessage;
   public final ConstraintLayout emptyLayout;
   public final Space emptySpace;

   static {
      // The static block assignment keeps DEFAULT_VALUE out of compile-time constant folding; its
      // value is 0.
      DEFAULT_VALUE = 0;
   }

   public JobOfferEmptyBinding(Object bindingComponent, View root, TextView emptyMessage, ConstraintLayout emptyLayout, Space emptySpace) {
      // The 0 tells ViewDataBinding that no observable local fields are tracked.
      super(bindingComponent, root, 0);
      this.emptyMessage = emptyMessage;
      this.emptyLayout = emptyLayout;
      this.emptySpace = emptySpace;
   }

    /** Inflates view_balloon_text (into parent when attachToParent). */
    public static JobOfferEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the binding DataBindingUtil builds for the layout, typed by inference to this
        // class.
        return DataBindingUtil.inflate(inflater, R.layout.view_balloon_text, parent, attachToParent);
    }
}
