/*
 * Binds a static progress overlay, a progress bar with a message text, with no variables, so a
 * pass only clears the dirty flags. The public constructor maps three views and hands the bar and
 * the text to TwoViewBinding after a literal 0. It then tags the root with this binding and
 * schedules the first pass through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class ProgressOverlayBinding extends TwoViewBinding {
  /**
   * Slot 0 is the root ConstraintLayout and the bar and message sit at 1 and 2, so mapBindings is
   * asked for 3 slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.progress, 1);
    sViewsWithIds.put(R.id.progress_message, 2);
  }

  public ProgressOverlayBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ProgressOverlayBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (TextView) bindings[2]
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
    // Returns true from construction until the first executeBindings, because invalidateAll leaves
    // the flags at 1.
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
