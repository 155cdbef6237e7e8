/*
 * Binding for a layout with one mapped view id, sent to index 1. It observes nothing and binds no
 * values, so its only state is dirtyFlags: invalidateAll sets it to 1 and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import jp.co.solnevan.agent.pdt.android.R;

public final class CorpJobOfferAllBinding extends SingleLayoutBinding {
  public static final SparseIntArray viewIdMap;

  /**
   * This field has no initializer, and the constructor does not call invalidateAll. So
   * hasPendingBindings returns false until invalidateAll first runs.
   */
  public long dirtyFlags;

  public CorpJobOfferAllBinding(Object bindingComponent, View root, LinearLayout rootView) {
    super(bindingComponent, root, rootView);

  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.corp_joboffer_all, 1);
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0L;
    }
  }
}
