/*
 * Abstract binding that keeps a container layout and its progress bar as final fields and
 * registers no observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressContainerBase
  extends ViewDataBinding
{
  public final LinearLayout container;
  public final ProgressBar progress;
  
  public ProgressContainerBase(Object bindingComponent, View root, LinearLayout container, ProgressBar progress)
  {
    super(0, root, bindingComponent);
    this.container = container;
    this.progress = progress;
  }
}
