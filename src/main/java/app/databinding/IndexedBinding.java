package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Passes its three arguments straight to ViewDataBinding.
 */
public abstract class IndexedBinding
  extends ViewDataBinding
{
  public static final int defaultId = 0;
  
  public IndexedBinding(int fieldCount, View root, Object bindingComponent)
  {
    super(fieldCount, root, bindingComponent);
  }
}
