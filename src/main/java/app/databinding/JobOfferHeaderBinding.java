/*
 * Keeps a header's divider, icon and arrow views as final references assigned once in the
 * constructor, with no bound variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class JobOfferHeaderBinding extends ViewDataBinding {
   public final ImageView headerArrow;
   public final View headerDivider;
   public final ImageView headerIcon;

   public JobOfferHeaderBinding(Object bindingComponent, View root, View headerDivider, ImageView headerIcon, ImageView headerArrow) {
      super(0, root, bindingComponent);
      this.headerDivider = headerDivider;
      this.headerIcon = headerIcon;
      this.headerArrow = headerArrow;
   }
}
