/*
 * Abstract binding that keeps three RelativeLayout rows, a content ConstraintLayout and an icon as
 * final fields, with no observable fields registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeRowBase
  extends ViewDataBinding
{
  public static final int defaultId = 0;
  public final ConstraintLayout content;
  public final ImageView icon;
  public final RelativeLayout row1;
  public final RelativeLayout row2;
  public final RelativeLayout row3;
  
  /**
   * The three rows share a type, so passing them out of order still compiles but puts the views in
   * the wrong fields.
   */
  public ThreeRowBase(Object bindingComponent, View root, RelativeLayout row1, RelativeLayout row2, RelativeLayout row3, ConstraintLayout content, ImageView icon)
  {
    super(0, root, bindingComponent);
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.content = content;
    this.icon = icon;
  }
}
