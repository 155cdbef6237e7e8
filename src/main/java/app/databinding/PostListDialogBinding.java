/*
 * Builds the post-list prompt dialog binding from a slot array. Five layout ids are paired with
 * slots 1 to 5, the public constructor requests six slots, and the private one casts three of them
 * into the views ButtonBarBinding stores. The root is then tagged with this binding and marked
 * dirty; flags start at -1 and T0 sets them to 1.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class PostListDialogBinding extends ButtonBarBinding {
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.navigate_to_post_list_dialog, 1);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.close_dialog_button, 2);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.navigate_to_post_list_dialog_main_text, 3);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.navigate_to_post_list_dialog_sub_text, 4);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.navigate_to_post_list_button, 5);
  }

  public PostListDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 6 is one more than the highest slot number, 5; slot 0 is the root ConstraintLayout.
    this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PostListDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The close button (slot 2) is passed first, the navigate button (slot 5) second and the
    // dialog container (slot 1) third.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[2]
        , (android.widget.Button) bindings[5]
        , (android.widget.ImageView) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(tags.BindingTags.dataBinding, this);
    T0();
  }

  @Override
  public final void O0() {
    synchronized (this) {
      mDirtyFlags = 0;
    }

  }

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

  public long mDirtyFlags = -1L;
}
