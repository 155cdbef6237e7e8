/*
 * Concrete progress container binding. It receives its two views ready-made and tracks one dirty
 * flag under this object's lock, and a rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import jp.co.solnevan.agent.pdt.android.R;

public final class ProgressContainerBinding
  extends ProgressContainerBase
{
  /**
   * Maps the toolbar, container and progress ids to slots 1, 2 and 3.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    VIEW_IDS.put(R.id.toolbar, 1);
    VIEW_IDS.put(R.id.container, 2);
    VIEW_IDS.put(R.id.progress, 3);
  }
  
  public ProgressContainerBinding(Object bindingComponent, View root, LinearLayout container, ProgressBar progress)
  {
    super(bindingComponent, root, container, progress);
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
    // Called outside the synchronized block, so the lock is not held while the rebind is
    // scheduled.
    requestRebind();
  }
  
  @Override
  public final boolean W0(int fieldId, int propertyId, Object source)
  {
    return false;
  }
}
