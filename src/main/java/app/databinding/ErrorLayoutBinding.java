/*
 * Binding for an error layout that holds an error icon. Its views arrive through the constructor
 * and pass straight to JobOfferBadgeBinding, and it tracks one dirty flag that a rebind just
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.solnevan.agent.pdt.android.R;

public final class ErrorLayoutBinding
  extends JobOfferBadgeBinding
{
  /**
   * Maps the error layout id to slot 1 and the error icon id to slot 2.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    VIEW_IDS.put(R.id.error_layout, 1);
    VIEW_IDS.put(R.id.job_offer_post_jf_error_icon, 2);
  }
  
  public ErrorLayoutBinding(View root, ImageView errorIcon, ConstraintLayout errorLayout, Object bindingComponent)
  {
    // The argument order differs from the other bindings here: the root comes first and the
    // binding component last.
    super(root, errorIcon, errorLayout, bindingComponent);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long l = this.dirtyFlags;
      if (l != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean W0(int fieldId, int propertyId, Object source)
  {
    return false;
  }
}
