/*
 * Gives typed access to the views of a recommended job offer cell. Company name, job heading and
 * salary use EllipsizingTextView, alongside an icon, place text, bookmark button and a money area
 * container. The class declares no variables or binding logic; RecommendJobOfferBinding extends it
 * with the dirty-flag methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import calvizo.core.view.EllipsizingTextView;

public abstract class RecommendCellBinding extends ViewDataBinding {
   public final ImageView bizPlaceIcon;
   public final TextView bizPlaceRecommend;
   public final ImageButton bookmarkRecommend;
   public final EllipsizingTextView corpNameRecommend;
   public final EllipsizingTextView jobHeadingRecommend;
   public final LinearLayout moneyArea;
   public final EllipsizingTextView salaryRecommend;

   /**
    * Argument order differs from field order, so callers must pass views by parameter position,
    * with corpNameRecommend second and bookmarkRecommend third.
    */
   public RecommendCellBinding(Object bindingComponent, View root, ImageView bizPlaceIcon, EllipsizingTextView corpNameRecommend, ImageButton bookmarkRecommend, EllipsizingTextView jobHeadingRecommend, EllipsizingTextView salaryRecommend, LinearLayout moneyArea, TextView bizPlaceRecommend) {
      super(0, root, bindingComponent);
      this.bizPlaceIcon = bizPlaceIcon;
      this.corpNameRecommend = corpNameRecommend;
      this.bookmarkRecommend = bookmarkRecommend;
      this.jobHeadingRecommend = jobHeadingRecommend;
      this.salaryRecommend = salaryRecommend;
      this.moneyArea = moneyArea;
      this.bizPlaceRecommend = bizPlaceRecommend;
   }
}
