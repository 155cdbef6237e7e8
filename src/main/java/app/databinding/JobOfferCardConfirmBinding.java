/*
 * Binds a job offer confirm dialog with a message, an icon inside a parent, a counter label, a
 * badge count and apply and cancel buttons, and no data expressions. mapBindings fills an
 * eight-slot array from VIEW_IDS. The private constructor passes four of those views to the base
 * class, tags the root and invalidates, and executeBindings only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.agent.pdt.android.R;

public final class JobOfferCardConfirmBinding extends ViewJobofferCardConfirmDialogBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * All bits are set at first, so a pending rebind is reported from the start until invalidateAll
   * sets 0x1.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.joboffer_card_confirm_message, 1);
    VIEW_IDS.put(R.id.joboffer_card_confirm_icon_parent, 2);
    VIEW_IDS.put(R.id.joboffer_card_confirm_icon, 3);
    VIEW_IDS.put(R.id.joboffer_counter_label, 4);
    VIEW_IDS.put(R.id.specific_label_badge_count, 5);
    VIEW_IDS.put(R.id.joboffer_card_confirm_apply, 6);
    VIEW_IDS.put(R.id.joboffer_card_confirm_cancel, 7);
  }

  public JobOfferCardConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private JobOfferCardConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class gets the apply button, cancel button, icon and badge count from slots 6, 7, 3
    // and 5. The root in slot 0 must be a LinearLayout, or the cast throws.
    super(bindingComponent, root, (Button) bindings[6], (Button) bindings[7], (ImageView) bindings[3], (TextView) bindings[5]);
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
