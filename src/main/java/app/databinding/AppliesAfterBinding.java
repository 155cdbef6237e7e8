/*
 * Binds a static layout of four check boxes with no variables or expressions, so a rebind only
 * clears the dirty flags. The public constructor finds five views with mapBindings, passes the
 * four boxes to CheckBoxGroupBinding, tags the root with this binding and schedules the first pass
 * through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class AppliesAfterBinding extends CheckBoxGroupBinding {
  /**
   * Maps each check box id to its slot in the bindings array. Slot 0 holds the root LinearLayout,
   * so mapBindings is asked for 5 slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.applies_after_document_checkbox, 1);
    sViewsWithIds.put(R.id.applies_after_interview_checkbox, 2);
    sViewsWithIds.put(R.id.applies_after_decision_checkbox, 3);
    sViewsWithIds.put(R.id.applies_after_selection_end_checkbox, 4);
  }

  public AppliesAfterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AppliesAfterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The boxes are passed in slot order 3, 1, 2, 4, so the first CheckBox argument is the
    // decision box, not the document box.
    super(bindingComponent, root, (CheckBox) bindings[3]
        , (CheckBox) bindings[1]
        , (CheckBox) bindings[2]
        , (CheckBox) bindings[4]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    invalidateAll();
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
}
