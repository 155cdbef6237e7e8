/*
 * Builds the bookmarked job offer list binding from an inflated root. The public constructor gets
 * a six-element array from V0 using the id table, and the private constructor casts its entries
 * into JobOfferListBaseBinding. O0 clears mDirtyFlags and R0 reports whether it is non-zero. T0
 * sets it to 1 and then calls Y0. W0 ignores every change, since nothing is observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds no variables. It finds its five views by id and hands them to the base class.
 */
public final class FragmentJobOfferBookMarkListBindingImpl extends JobOfferListBaseBinding {
  /**
   * Maps a view id to its index in the bindings array. The root is index 0 and has no entry.
   */
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.filterBarMargin, 1);
    // This is the platform android.R.id.list, not an app id.
    sViewsWithIds.put(android.R.id.list, 2);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.filterBar, 3);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.buttonBar, 4);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.progress, 5);
  }

  public FragmentJobOfferBookMarkListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 6 = highest index 5 + 1.
    this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentJobOfferBookMarkListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Super wants its arguments in its own order (4, 3, 1, 2, 5), not index order. Keep each cast
    // paired with its own slot.
    super(bindingComponent, root
        , (jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView) bindings[4]
        , (jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView) bindings[3]
        , (android.view.View) bindings[1]
        , (android.widget.ListView) bindings[2]
        , (android.widget.ProgressBar) bindings[5]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    // The tag lets the binding be fetched back from the root view later.
    root.setTag(tags.BindingTags.dataBinding, this);
    // T0 goes last so the tag and fields are already in place when Y0 is reached.
    T0();
  }

  @Override
  public final void O0() {
    synchronized (this) {
      mDirtyFlags = 0;
    }

  }

  /**
   * Reads under the same lock that O0 and T0 write under, so it never sees a half-updated flag.
   */
  @Override
  public final boolean R0() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void T0() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    Y0();
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  /**
   * Starts at -1 so R0 reports work before the first T0.
   */
  public long mDirtyFlags = -1L;
}
