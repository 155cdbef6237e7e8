/*
 * Binds the post job offer list screen, whose views are passed in ready-made to
 * JobofferListBinding. sViewsWithIds records which binding slot each id occupies. The methods only
 * track one pending-pass bit, which invalidateAll sets and executeBindings clears, and W0 treats
 * no observed change as handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView;

/**
 * A list screen binding with no variables. Bit 0x1 only marks a pending pass.
 */
public final class FragmentJobOfferPostJfListBindingImpl extends JobofferListBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * No initializer, so it starts at 0 until invalidateAll sets it to 1.
   */
  public long mDirtyFlags;

  static {
    // These ids fill binding slots 1 to 3: the filter bar, the swipe refresh and the list.
    sViewsWithIds.put(R.id.filterBar, 1);
    sViewsWithIds.put(R.id.job_offer_post_jf_list_swipe_refresh, 2);
    sViewsWithIds.put(R.id.job_offer_post_jf_list_view, 3);
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound here, so a pass only clears the pending bit.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    // Read under the same lock as the writes, so the long is never seen half-written.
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

  /**
   * Stores nothing itself and leaves mDirtyFlags at 0, so hasPendingBindings is false until
   * invalidateAll is called.
   */
  public FragmentJobOfferPostJfListBindingImpl(Object bindingComponent, View root, JobofferListFilterBarView filterBar,
      ConstraintLayout jobofferListLayout, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
    super(bindingComponent, root, filterBar, jobofferListLayout, swipeRefreshLayout, recyclerView);
  }
}
