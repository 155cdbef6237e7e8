/*
 * Turns an inflated root into the non-apply list binding. mapBindings fills six slots from
 * VIEW_IDS, and the private constructor casts them into the base fields, clears the root
 * FrameLayout's tag and tags the root with this binding. dirtyFlags then tracks one pending pass:
 * invalidateAll sets it to 1 and schedules a rebind, executeBindings clears it, and W0 treats
 * every observed change as unhandled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView;
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView;

/**
 * Binds the job offer list screen. It has no layout variables and only hands the bars, list and
 * progress to FragmentJobofferNonApplyListBinding.
 */
public final class FragmentJobofferNonApplyListBindingImpl
  extends FragmentJobofferNonApplyListBinding
{
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  /**
   * Starts at -1, so a pending pass is reported even before the constructor's invalidateAll
   * replaces it with 1.
   */
  public long dirtyFlags = -1L;
  
  static
  {
    VIEW_IDS.put(R.id.filterBarMargin, 1);
    // The list uses the platform id android.R.id.list, not an app id.
    VIEW_IDS.put(android.R.id.list, 2);
    VIEW_IDS.put(R.id.filterBar, 3);
    VIEW_IDS.put(R.id.buttonBar, 4);
    VIEW_IDS.put(R.id.progress, 5);
  }
  
  public FragmentJobofferNonApplyListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root FrameLayout at 0 and the five ids at 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private FragmentJobofferNonApplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views follow the super constructor's order: button bar (4), filter bar (3), margin (1), list
    // (2), progress (5).
    super(bindingComponent, root, (JobOfferListButtonBarView)bindings[4], (JobofferListFilterBarView)bindings[3], (View)bindings[1], (ListView)bindings[2], (ProgressBar)bindings[5]);
    ((FrameLayout)bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    // Called last, once the root is tagged, so the rebind it schedules sees a complete binding.
    invalidateAll();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Copied under the lock, so the test works on one consistent value.
      long l = dirtyFlags;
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
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  /**
   * There are no observed fields, so no combination of arguments marks anything dirty.
   */
  @Override
  public final boolean W0(int fieldId, int propertyId, Object source)
  {
    return false;
  }
}
