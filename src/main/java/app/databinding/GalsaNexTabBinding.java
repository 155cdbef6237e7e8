/*
 * Holds a tab's icon and container and a GalsaNexViewModel variable that a concrete subclass sets;
 * the 1 passed to the ViewDataBinding constructor reserves one observable local field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.GalsaNexViewModel;

public abstract class GalsaNexTabBinding extends ViewDataBinding {
   public final LinearLayout tabContainer;
   public final ImageView tabIcon;
   public GalsaNexViewModel viewModel;

   public GalsaNexTabBinding(View root, ImageView tabIcon, LinearLayout tabContainer, Object bindingComponent) {
      super(bindingComponent, root, 1);
      this.tabContainer = tabContainer;
      this.tabIcon = tabIcon;
   }

   public abstract void setViewModel(GalsaNexViewModel viewModel);
}
