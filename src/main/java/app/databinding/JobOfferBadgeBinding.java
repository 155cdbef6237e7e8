/*
 * Wraps a badge layout with an icon and offers a static inflate helper that returns the binding
 * DataBindingUtil creates for one fixed layout.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class JobOfferBadgeBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final ImageView badgeIcon;
   public final ConstraintLayout badgeLayout;

   static {
      // Because it is assigned in a static block, DEFAULT_VALUE is not a compile-time constant, so
      // code that reads it loads this class rather than inlining 0.
      DEFAULT_VALUE = 0;
   }

   public JobOfferBadgeBinding(View root, ImageView badgeIcon, ConstraintLayout badgeLayout, Object bindingComponent) {
      super(0, root, bindingComponent);
      this.badgeLayout = badgeLayout;
      this.badgeIcon = badgeIcon;
   }

    /** Inflates view_job_offer_post_jf_cassette_error (into parent when attachToParent). */
    public static JobOfferBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is inferred as this binding type; when attachToParent is false the
        // root is not added to parent, though parent may still supply layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.view_job_offer_post_jf_cassette_error, parent, attachToParent);
    }
}
