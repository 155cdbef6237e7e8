/*
 * Abstract binding for a layout of numbered steps: nine step icons, eight step layouts, a frame
 * and a label. All are final fields set once in the constructor, and no observable fields are
 * registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MainLayoutBase
  extends ViewDataBinding
{
  public final FrameLayout frame;
  public final TextView label;
  public final ImageView stepIcon1;
  public final ImageView stepIcon2;
  public final ImageView stepIcon3;
  public final ImageView stepIcon4;
  public final ImageView stepIcon5;
  public final ImageView stepIcon6;
  public final ImageView stepIcon7;
  public final ImageView stepIcon8;
  /**
   * Step 9 has an icon but no matching layout field.
   */
  public final ImageView stepIcon9;
  public final ConstraintLayout stepLayout1;
  public final ConstraintLayout stepLayout2;
  public final ConstraintLayout stepLayout3;
  public final ConstraintLayout stepLayout4;
  public final ConstraintLayout stepLayout5;
  public final ConstraintLayout stepLayout6;
  public final ConstraintLayout stepLayout7;
  public final ConstraintLayout stepLayout8;
  
  /**
   * The parameters are not grouped by step. Icon and layout alternate for steps 1 to 4, step 5
   * gives its layout before its icon, the frame sits between icon 7 and layout 7, and the label
   * sits between icon 8 and layout 8, so callers must follow this exact order.
   */
  public MainLayoutBase(Object bindingComponent, View root, ImageView stepIcon1, ConstraintLayout stepLayout1, ImageView stepIcon2, ConstraintLayout stepLayout2, ImageView stepIcon3, ConstraintLayout stepLayout3, ImageView stepIcon4, ConstraintLayout stepLayout4, ConstraintLayout stepLayout5, ImageView stepIcon5, ImageView stepIcon6, ConstraintLayout stepLayout6, ImageView stepIcon7, FrameLayout frame, ConstraintLayout stepLayout7, ImageView stepIcon8, TextView label, ConstraintLayout stepLayout8, ImageView stepIcon9)
  {
    super(0, root, bindingComponent);
    this.stepIcon1 = stepIcon1;
    this.stepLayout1 = stepLayout1;
    this.stepIcon2 = stepIcon2;
    this.stepLayout2 = stepLayout2;
    this.stepIcon3 = stepIcon3;
    this.stepLayout3 = stepLayout3;
    this.stepIcon4 = stepIcon4;
    this.stepLayout4 = stepLayout4;
    this.stepLayout5 = stepLayout5;
    this.stepIcon5 = stepIcon5;
    this.stepIcon6 = stepIcon6;
    this.stepLayout6 = stepLayout6;
    this.stepIcon7 = stepIcon7;
    this.frame = frame;
    this.stepLayout7 = stepLayout7;
    this.stepIcon8 = stepIcon8;
    this.label = label;
    this.stepLayout8 = stepLayout8;
    this.stepIcon9 = stepIcon9;
  }
}
