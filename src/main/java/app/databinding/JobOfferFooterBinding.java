/*
 * Stores the footer's divider, text and two buttons as final references fixed at construction;
 * with no bound variables declared, click handlers and text are set by code that holds this
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class JobOfferFooterBinding extends ViewDataBinding {
   public final Button footerButtonFirst;
   public final Button footerButtonSecond;
   public final View footerDivider;
   public final TextView footerText;

   public JobOfferFooterBinding(Object bindingComponent, View root, View footerDivider, TextView footerText, Button footerButtonFirst, Button footerButtonSecond) {
      super(0, root, bindingComponent);
      this.footerDivider = footerDivider;
      this.footerText = footerText;
      this.footerButtonFirst = footerButtonFirst;
      this.footerButtonSecond = footerButtonSecond;
   }
}
