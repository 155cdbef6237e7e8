package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the empty-state message, its layout and a spacer.
 */
public abstract class JobOfferEmptyBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final TextView emptyMessage;
   public final ConstraintLayout emptyLayout;
   public final Space emptySpace;

   static {
      // Assigned here rather than inline, so it is not a compile-time constant.
      DEFAULT_VALUE = 0;
   }

   public JobOfferEmptyBinding(Object bindingComponent, View root, TextView emptyMessage, ConstraintLayout emptyLayout, Space emptySpace) {
      super(0, root, bindingComponent);
      this.emptyMessage = emptyMessage;
      this.emptyLayout = emptyLayout;
      this.emptySpace = emptySpace;
   }
}
