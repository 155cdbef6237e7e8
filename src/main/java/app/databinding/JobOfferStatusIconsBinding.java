/*
 * Holds six status icon views as final references. The constructor takes them in first-to-sixth
 * order while the fields are declared alphabetically, so assignments follow the argument names
 * rather than declaration order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class JobOfferStatusIconsBinding extends ViewDataBinding {
   public final ImageView fifthIcon;
   public final ImageView firstIcon;
   public final ImageView fourthIcon;
   public final ImageView secondIcon;
   public final ImageView sixthIcon;
   public final ImageView thirdIcon;

   public JobOfferStatusIconsBinding(Object bindingComponent, View root, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon) {
      super(0, root, bindingComponent);
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.thirdIcon = thirdIcon;
      this.fourthIcon = fourthIcon;
      this.fifthIcon = fifthIcon;
      this.sixthIcon = sixthIcon;
   }
}
