/*
 * Abstract binding for a row holding a title text and a divider view, with no observable fields
 * registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleRowBase
  extends ViewDataBinding
{
  public final View divider;
  public final TextView title;
  
  public SimpleRowBase(Object bindingComponent, View root, View divider, TextView title)
  {
    super(0, root, bindingComponent);
    this.divider = divider;
    this.title = title;
  }
}
