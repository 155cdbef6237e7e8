/*
 * Binds a location selection layout with no data expressions: a select button with an icon, title,
 * text and chevron, plus an all-flag title and a switch. mapBindings fills eight slots from
 * VIEW_IDS. The private constructor passes six views to the base class, tags the root and
 * invalidates, and executeBindings only clears the dirty flags.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.agent.pdt.android.R;

public final class SelectLocationBinding extends JobOfferSwitchBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * All bits are set at first, so a pending rebind is reported from the start, and invalidateAll
   * then sets the value to 0x1.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.select_location_button, 1);
    VIEW_IDS.put(R.id.select_location_icon, 2);
    VIEW_IDS.put(R.id.select_location_title, 3);
    VIEW_IDS.put(R.id.select_location_text, 4);
    VIEW_IDS.put(R.id.select_location_chevron, 5);
    VIEW_IDS.put(R.id.all_flag_title, 6);
    VIEW_IDS.put(R.id.switch_checkbox, 7);
  }

  public SelectLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private SelectLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base order, not slot order: button 1, chevron 5, icon 2, text 4, title
    // 3, switch 7. Slot 0 must be a LinearLayout.
    super(bindingComponent, root, (Button) bindings[1], (ImageView) bindings[5], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (SwitchCompat) bindings[7]);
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
