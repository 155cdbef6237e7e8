/*
 * Abstract binding holding two nested JobOfferHeaderBinding objects, first and second, and passing
 * 2 as its field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PairBinding
  extends ViewDataBinding
{
  public final JobOfferHeaderBinding first;
  public final JobOfferHeaderBinding second;
  
  public PairBinding(Object bindingComponent, View root, JobOfferHeaderBinding first, JobOfferHeaderBinding second)
  {
    super(2, root, bindingComponent);
    this.first = first;
    this.second = second;
  }
}
