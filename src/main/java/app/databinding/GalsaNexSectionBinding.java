/*
 * Declares the view references and the two bound variables of a section layout whose content comes
 * from a GalsaNex item and a GalsaNexViewModel. The constructor stores the views passed in. The
 * abstract setters leave it to a concrete subclass to store item and viewModel and schedule their
 * binding. Passing 0 to the ViewDataBinding constructor means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;
import app.viewmodel2.GalsaNexViewModel;

public abstract class GalsaNexSectionBinding extends ViewDataBinding {
   public final View sectionBottom;
   public final View sectionDivider1;
   public final View sectionDivider2;
   public final View sectionDivider3;
   public final View sectionDivider4;
   public final View sectionDivider5;
   public final View sectionDivider6;
   public final View sectionDivider7;
   public final ImageView locationOneMapIcon;
   public final ImageView locationThreeMapIcon;
   public final ImageView locationTwoMapIcon;
   public final View sectionSpacer;
   public final View sectionTop;
   /**
    * Both variables stay null until assigned; how they are filled is defined by the
    * implementations of the abstract setters.
    */
   public GalsaNex item;
   public GalsaNexViewModel viewModel;

   /**
    * Parameter names differ from the fields: sectionIcon becomes locationOneMapIcon, sectionImage
    * becomes locationThreeMapIcon and sectionImage2 becomes locationTwoMapIcon, so by field name
    * the icons arrive in one, three, two order.
    */
   public GalsaNexSectionBinding(Object bindingComponent, View root, View sectionTop, ImageView sectionIcon, View sectionBottom, ImageView sectionImage, View sectionSpacer, View sectionDivider1, View sectionDivider2, View sectionDivider3, ImageView sectionImage2, View sectionDivider4, View sectionDivider5, View sectionDivider6, View sectionDivider7) {
      super(bindingComponent, root, 0);
      this.sectionTop = sectionTop;
      this.locationOneMapIcon = sectionIcon;
      this.sectionBottom = sectionBottom;
      this.locationThreeMapIcon = sectionImage;
      this.sectionSpacer = sectionSpacer;
      this.sectionDivider1 = sectionDivider1;
      this.sectionDivider2 = sectionDivider2;
      this.sectionDivider3 = sectionDivider3;
      this.locationTwoMapIcon = sectionImage2;
      this.sectionDivider4 = sectionDivider4;
      this.sectionDivider5 = sectionDivider5;
      this.sectionDivider6 = sectionDivider6;
      this.sectionDivider7 = sectionDivider7;
   }

   public abstract void setViewModel(GalsaNexViewModel viewModel);

   public abstract void setItem(GalsaNex item);
}
