/*
 * Binds a filter layout of five checkboxes with no data expressions. The public constructor builds
 * a six-slot view array from VIEW_IDS through mapBindings. The private constructor hands the
 * checkboxes to the base class, tags the root and calls invalidateAll, so a first rebind is
 * scheduled. executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.agent.pdt.android.R;

public final class CheckboxFilterBinding extends FilterCheckBoxesBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Starts with all bits set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.interview_checkbox, 1);
    VIEW_IDS.put(R.id.recommend_checkbox, 2);
    VIEW_IDS.put(R.id.scout_checkbox, 3);
    VIEW_IDS.put(R.id.ca_select_checkbox, 4);
    VIEW_IDS.put(R.id.speciality_checkbox, 5);
  }

  public CheckboxFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private CheckboxFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base order, not slot order, so slot 4 goes first. Slot 0 holds the root
    // and must be a LinearLayout, or the cast throws.
    super(bindingComponent, root, (CheckBox) bindings[4], (CheckBox) bindings[1], (CheckBox) bindings[2], (CheckBox) bindings[3], (CheckBox) bindings[5]);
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
