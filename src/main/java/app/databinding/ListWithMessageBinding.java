/*
 * Binds a list layout with a pull-to-refresh divider, a list message, an error message, a reload
 * message and the platform progress view, none of them driven by data. mapBindings fills six slots
 * from VIEW_IDS. The private constructor passes four views on, tags the root and invalidates, and
 * executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.agent.pdt.android.R;

public final class ListWithMessageBinding extends JobOfferCardHeaderBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.pulltorefresh_diviver, 1);
    VIEW_IDS.put(R.id.listMessage, 2);
    VIEW_IDS.put(R.id.errorMessage, 3);
    VIEW_IDS.put(R.id.reloadMessage, 4);
    // Uses the platform id android.R.id.progress rather than an app id, so the layout's progress
    // view must carry that id to land in slot 5.
    VIEW_IDS.put(android.R.id.progress, 5);
  }

  public ListWithMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private ListWithMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 holds the root and must be a LinearLayout, or this cast throws.
    super(bindingComponent, root, (TextView) bindings[3], (LinearLayout) bindings[2], (RelativeLayout) bindings[5], (View) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
