/*
 * Binds a static completion layout with no variables, so executeBindings only clears the dirty
 * flags. The public constructor finds three views with mapBindings, passes the check image to
 * ImageBinding, tags the root with this binding and calls invalidateAll to schedule the first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class ProcessCompletedBinding extends ImageBinding {
  /**
   * The process_completed view lands in slot 2 but is not passed to the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * The -1 start is replaced by 1 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.check, 1);
    sViewsWithIds.put(R.id.process_completed, 2);
  }

  public ProcessCompletedBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ProcessCompletedBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
