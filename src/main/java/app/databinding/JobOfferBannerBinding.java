/*
 * Keeps the five views of a banner, namely its layout, icon, image, title and message, as final
 * references set once in the constructor. The class declares no bound variables or methods, so any
 * content is written to these views by the code holding the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class JobOfferBannerBinding extends ViewDataBinding {
   public final ImageView bannerIcon;
   public final ImageView bannerImage;
   public final ConstraintLayout bannerLayout;
   public final TextView bannerMessage;
   public final TextView bannerTitle;

   public JobOfferBannerBinding(Object bindingComponent, View root, ImageView bannerIcon, ConstraintLayout bannerLayout, ImageView bannerImage, TextView bannerTitle, TextView bannerMessage) {
      super(0, root, bindingComponent);
      this.bannerIcon = bannerIcon;
      this.bannerLayout = bannerLayout;
      this.bannerImage = bannerImage;
      this.bannerTitle = bannerTitle;
      this.bannerMessage = bannerMessage;
   }
}
