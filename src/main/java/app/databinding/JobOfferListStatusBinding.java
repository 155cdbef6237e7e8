/*
 * Binds a list status section of message, progress and divider views with no variables or
 * expressions, so executeBindings only clears the dirty flags. The constructor passes the four
 * views it receives straight to RelativeSectionBinding. It neither tags the root nor schedules a
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;

public final class JobOfferListStatusBinding extends RelativeSectionBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at 0, so hasPendingBindings stays false until invalidateAll sets it to 1.
   */
  public long mDirtyFlags;

  static {
    // Slot numbers start at 1. One entry uses the platform progress id instead of an app id.
    sViewsWithIds.put(R.id.listMessage, 1);
    sViewsWithIds.put(R.id.errorMessage, 2);
    sViewsWithIds.put(R.id.reloadMessage, 3);
    sViewsWithIds.put(R.id.listMessage_space, 4);
    sViewsWithIds.put(android.R.id.progress, 5);
    sViewsWithIds.put(R.id.progress_space, 6);
    sViewsWithIds.put(R.id.joboffer_divivier_lastline, 7);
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

  public JobOfferListStatusBinding(Object bindingComponent, View root, LinearLayout linearLayout,
      TextView textView, LinearLayout secondLinearLayout, RelativeLayout relativeLayout) {
    super(bindingComponent, root, linearLayout, textView, secondLinearLayout, relativeLayout);
  }
}
