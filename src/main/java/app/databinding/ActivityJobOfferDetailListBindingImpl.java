/*
 * Concrete binding for the detail list layout. The static table gives three layout ids their
 * binding indices, and the constructor resolves the views and passes anchor and container to the
 * base class. The dirty-flag methods track one value: T0 sets it, R0 reports it and O0 clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds no variables. It resolves its views through sViewsWithIds and hands two of them to the
 * base class.
 */
public final class ActivityJobOfferDetailListBindingImpl extends ActivityJobOfferDetailListBinding {
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.toolbar, 1);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.anchor_view, 2);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.container, 3);
  }

  public ActivityJobOfferDetailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 = highest index 3 + 1.
    this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityJobOfferDetailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This base constructor takes root first and bindingComponent last, unlike the other bindings
    // here.
    super(root
        , (android.view.View) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , bindingComponent
        );
    // Reads the field that super just stored, so it must run after the super call.
    this.container.setTag(null);
    root.setTag(tags.BindingTags.dataBinding, this);
    // T0 runs last, once the tag on root points at this binding.
    T0();
  }

  @Override
  public final void O0() {
    // Locking on this makes the cleared flag visible to R0 and T0 on other threads.
    synchronized (this) {
      mDirtyFlags = 0;
    }

  }

  @Override
  public final boolean R0() {
    synchronized (this) {
      // Any nonzero value counts, the starting -1 included.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Once O0 has cleared the flag to 0, this returns false until T0 sets it to 1 again.
    return false;
  }

  @Override
  public final void T0() {
    synchronized (this) {
      // The flag is set under the lock, and Y0 is called only after the lock is released.
      mDirtyFlags = 1;
    }
    Y0();
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    // With no variables or observable fields, no field change ever marks this binding dirty.
    return false;
  }

  /**
   * Starts at -1 so R0 reports work before the first T0.
   */
  public long mDirtyFlags = -1L;
}
